/*
 * Activity base that shows the chosen banner container, initializes the Mobile Ads SDK with a
 * test-device list, and creates one FullScreenAdLoader that lifecycle events drive. onCreate sets
 * adTag to the concrete subclass's simple name, then runs initAds and createAdManager in that
 * order. pauseAds passes displayMode and onResume passes loadMode to the loader's showEveryNth.
 * onActivityFinish resets five shared slot states to -1 only when sharedTag ends with this adTag,
 * so a screen that does not match leaves them unchanged.
 */
package com.quanotra.basemodule.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.quanotra.basemodule.admobads.FullScreenAdLoader;

import app.resources.BoolResources;
import app.utils.AdvertisingIdHelper;
import app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AdMobAdsActivity extends MainActivity {

    protected FullScreenAdLoader adBanner;

    /**
     * With placement NONE, neither container's visibility is changed here.
     */
    private void initAds() {
        if (adPlacement == AdsLoader.AdPlacedOn.ON_BOTTOM) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (adPlacement == AdsLoader.AdPlacedOn.ON_TOP) {
            topLayout.setVisibility(View.VISIBLE);
        }

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, AdMobAdsActivity::onMobileAdsInitialized);
        // The expected value depends on the package prefix; on a tablet it is replaced by the
        // first value, but only when a current hash exists.
        String key = getPackageName().startsWith("com.quanotra") ? "z7jLFCmhsXQb9e05yfd1tBQ/Kso="
                : "kMSRmABrC7Zl/SerPYuIzSHLU1Q=";

        String currentKey = AppUtils.getKeyHash(AdMobAdsActivity.this);
        AppUtils.logWithOptionalDb(AdMobAdsActivity.this, false, "HashKey", currentKey, false);
        boolean actualKey = false;

        boolean isTablet = getResources().getBoolean(BoolResources.is_tablet);

        if (currentKey != null) {
            if (isTablet) {
                key = "z7jLFCmhsXQb9e05yfd1tBQ/Kso=";
            }
            // Both sides are trimmed and compared ignoring case; a null current hash leaves
            // actualKey false.
            actualKey = key.trim().equalsIgnoreCase(currentKey.trim());
        }

        // isTest is true when the hashes match or when the advertising id is listed in
        // AdvertisingIdHelper.deviceIds; a null advertising id only skips the second check.
        boolean isTest = actualKey;
        String adEmulatorId = AdvertisingIdHelper.getInstance(AdMobAdsActivity.this).getAdvertisingId();
        if(adEmulatorId != null && AdvertisingIdHelper.deviceIds.contains(adEmulatorId)) {
            isTest = true;
        }

        List<String> testDeviceIds = new ArrayList<>();
        // One id is picked from isTest and isTablet, then three fixed ids are always appended, so
        // the list always has four entries; for example, isTest on a phone picks the same id that
        // is added again below.
        String id = isTest ? (isTablet ? "EA1BE46F2B87F6C9C11F12887E9BBBF1" :
                                "95BFAC9D1A6C3F05DE900F5F586EAA11" ) :
                "D5733CE8E17A5421CF30259948457F92";
        testDeviceIds.add(id);

        testDeviceIds.add("95BFAC9D1A6C3F05DE900F5F586EAA11");
        testDeviceIds.add("f9acc85e-8c9e-4e89-a9fd-cdb1509f9d02");
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");

        RequestConfiguration configuration = new RequestConfiguration .Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        // The configuration applies to ad requests made after this call.
        MobileAds.setRequestConfiguration(configuration);
    }

    private void logInitStatus(InitializationStatus initializationStatus) {
        AppUtils.logErrorAndNotify(AdMobAdsActivity.this, "MobileAdsInit", "Mobile initialized: " + initializationStatus.toString(), false);
    }

    private static void onMobileAdsInitialized(InitializationStatus status) {

    }

    /**
     * Sets slots 1 to 5 to the same value; onActivityFinish uses -1.
     */
    private void setAdStates(int state){
        adSlotId1 = state;
        adSlotId4 = state;
        adSlotId3 = state;
        adSlotId5 = state;
        adSlotId2 = state;
    }

    @Override
    public void onActivityFinish() {
        super.onActivityFinish();

        // Matching uses endsWith, so a sharedTag of "x:HomeActivity" matches an adTag of
        // "HomeActivity".
        if(sharedTag != null && sharedTag.endsWith(adTag)){
            setAdStates(-1);
        }
    }

    @Override
    public void pauseAds() {
        // Nothing is shown when ads are disabled or the loader has not been created yet.
        if(adBanner != null && adsEnabled) {
            adBanner.showEveryNth(displayMode);
        }
    }

    @SuppressLint("MissingPermission")
    public void createAdManager() {
        // Creates the loader only once, so repeated calls keep the same instance.
        if(adBanner == null) this.adBanner = new FullScreenAdLoader(this);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(AdMobAdsActivity.this, this::logInitStatus);

        // adTag must be set before onActivityFinish can compare it with sharedTag.
        adTag = this.getClass().getSimpleName();

        initAds();
        createAdManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // The check runs before super.onResume, and only when resumedOnce is false, slot 4 is not
        // 2, and ads have loaded.
        if(!resumedOnce && adSlotId4 != 2 && adsLoaded) {
            setBannerState(loadMode);
        }
        super.onResume();
    }

    /**
     * Nothing in the app records a purchase, so no user is ad-free.
     */
    public boolean isAdFree() {
        return false;
    }

    public void setBannerState(int state) {
        // Does nothing until createAdManager has run.
        if(adBanner != null) {
            adBanner.showEveryNth(state);
        }
    }
}
