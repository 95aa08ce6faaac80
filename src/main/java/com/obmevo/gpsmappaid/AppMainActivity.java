package com.obmevo.gpsmappaid;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.quanotra.basemodule.activities.AdsLoader;
import com.quanotra.basemodule.activities.InMobiAdsActivity;
import com.quanotra.basemodule.data.AppStore;
import com.quanotra.basemodule.log.LogActivity;

import app.utils.AppUtils;

/**
 * Base activity for the app's screens, built on the ad-showing base class.
 */
public class AppMainActivity extends InMobiAdsActivity {
    private boolean restarted;
    /**
     * When true, onCreate ends with finishSetup(). A screen that builds its views after
     * super.onCreate sets it false first and calls finishSetup() itself.
     */
    protected boolean autoSetup = true;
    /**
     * The device's fix taken by finishSetup, 0 when there is none.
     */
    protected double currentLat, currentLng;

    /**
     * Last step of creating a screen: takes the device's latest fix as the current location.
     */
    protected void finishSetup() {
        currentLat = latitude;
        currentLng = longitude;
    }

    /**
     * Titles the action bar with the screen's label.
     */
    protected void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getTitle());
        }
    }

    /**
     * Whether showAds may offer this screen's interstitial.
     */
    protected boolean interstitialEnabled = true;

    /**
     * Whether the screen came back from being stopped (onRestart).
     */
    protected boolean restarted() {
        return restarted;
    }

    /**
     * Offers the interstitial again on a later resume, by its count for loadMode.
     */
    protected void showAds() {
        if (interstitialEnabled) {
            setInterstitialState(loadMode);
        }
    }

    /**
     * Returns false, so the click is left unconsumed.
     */
    private boolean openLogActivity(MenuItem menuItem) {
        startActivity(new Intent(this, LogActivity.class));
        return false;
    }

    @Override
    public String getBannerAdUnitId() {
        return getString(R.string.app_name);
    }

    @Override
    public String getNativeAdUnitId() {
        return getString(R.string.admob_native_ad);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Assigned before super.onCreate, so the value is already set while the base class's
        // onCreate runs.
        this.adPlacement = AdsLoader.AdPlacedOn.ON_TOP;
        super.onCreate(bundle);
        // Clears this class's "APP_OPEN_" flag on every create. GPSMapMain sets its own flag to
        // true in onStart.
        AppStore.putBoolean(this, "APP_OPEN_" + getLocalClassName(), false);
        if (autoSetup) {
            finishSetup();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean created = super.onCreateOptionsMenu(menu);
        // The log-viewer entry is added only on test devices.
        if (AppUtils.isTestDevice(this)) {
            menu.add("Log Data").setOnMenuItemClickListener(this::openLogActivity);
        }
        return created;
    }

    @Override
    public void onMoveToBackground() {
        super.onMoveToBackground();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        this.restarted = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestinationChanged(@NonNull NavController navController, @NonNull NavDestination navDestination, @Nullable Bundle bundle) {
    }

    @Override
    public String getInterstitialAdUnitId() {
        return "1000000000001";
    }

    @Override
    public String getAppAdId() {
        return "1000000000002";
    }
}
