/*
 * Stand-in for androidx.navigation:navigation-ui's AppBarConfiguration, which no registry here
 * serves. Only what StartAppAdsActivity uses: the set of top-level destinations, from which "up"
 * does not navigate.
 */
package androidx.navigation.ui;

import androidx.navigation.NavGraph;

import java.util.HashSet;
import java.util.Set;

public final class AppBarConfiguration {

    private final Set<Integer> topLevelDestinations;

    private AppBarConfiguration(Set<Integer> topLevelDestinations) {
        this.topLevelDestinations = topLevelDestinations;
    }

    public Set<Integer> getTopLevelDestinations() {
        return topLevelDestinations;
    }

    public static final class Builder {
        private final Set<Integer> topLevelDestinations = new HashSet<>();

        /** The graph's start destination is the only top-level destination. */
        public Builder(NavGraph navGraph) {
            topLevelDestinations.add(navGraph.getStartDestination());
        }

        public Builder(int... topLevelDestinationIds) {
            for (int id : topLevelDestinationIds) {
                topLevelDestinations.add(id);
            }
        }

        public AppBarConfiguration build() {
            return new AppBarConfiguration(topLevelDestinations);
        }
    }
}
