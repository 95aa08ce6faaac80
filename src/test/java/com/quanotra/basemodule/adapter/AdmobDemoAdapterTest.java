/*
 * Checks under Robolectric that AdmobDemoAdapter, given a started activity and a two-item list,
 * creates a holder for view type 0 and binds the item at the given position into that holder's
 * animal-name text view.
 */
package com.quanotra.basemodule.adapter;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevo.gpsmappaid.R;
import com.quanotra.basemodule.activities.AdMobAdsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdmobDemoAdapterTest {

    /**
     * Host returns fixed strings for the four ad ids and ignores navigation changes, so the
     * adapter gets a running AdMobAdsActivity as its context.
     */
    public static class Host extends AdMobAdsActivity {
        @Override public String getInterstitialAdUnitId() { return "interstitial"; }
        @Override public String getNativeAdUnitId() { return "native"; }
        @Override public String getAppAdId() { return "app"; }
        @Override public String getBannerAdUnitId() { return "banner"; }
        @Override
        public void onDestinationChanged(NavController controller, NavDestination destination, @Nullable Bundle arguments) {
        }
    }

    @Test
    public void aNormalRowGetsAHolderAndShowsItsItem() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The empty braces make an anonymous subclass, which Java also allows when the adapter
        // class is abstract.
        AdmobDemoAdapter adapter = new AdmobDemoAdapter(host, Arrays.asList("Lion", "Tiger")) {
        };

        // A plain FrameLayout is enough as the parent for creating the row view.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        // Position 1 selects the second item, so the expected text is "Tiger" and not the first
        // item.
        adapter.onBindViewHolder(holder, 1);

        assertEquals("Tiger", ((TextView) holder.itemView.findViewById(R.id.tvAnimalName)).getText().toString());
    }
}
