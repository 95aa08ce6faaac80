/*
 * Stand-in for androidx.navigation:navigation-ui's NavigationUI, which no registry here serves.
 * Only navigateUp, handing on to the served navigation-runtime's NavController.
 */
package androidx.navigation.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class NavigationUI {

    private NavigationUI() {
    }

    /**
     * Navigates up unless the current destination is top level in the configuration; returns
     * whether the controller moved.
     */
    public static boolean navigateUp(@NonNull NavController navController,
                                     @Nullable AppBarConfiguration configuration) {
        NavDestination current = navController.getCurrentDestination();
        if (configuration != null && current != null
                && configuration.getTopLevelDestinations().contains(current.getId())) {
            return false;
        }
        return navController.navigateUp();
    }
}
