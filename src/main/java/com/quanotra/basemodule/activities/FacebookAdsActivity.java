/*
 * Activity base that initializes the Audience Network and Mobile Ads SDKs before the superclass
 * onCreate runs, and keeps one banner and one interstitial that are each created once and then
 * loaded. SplashScreenActivity calls initAdsSdk and initInterstitial from its onCreate. onResume
 * may show the interstitial with loadMode, and pauseAds shows it through showAdOnBack. On destroy,
 * onActivityFinish resets five native slot states to -1 and destroys both ads, but only when
 * sharedTag ends with this adTag.
 */
package com.quanotra.basemodule.activities;

import android.os.Bundle;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import ads.FacebookBannerListener;
import ads.FullscreenAdManager;

import app.utils.AppUtils;

public abstract class FacebookAdsActivity extends MainActivity {

    public boolean isPaused;
    public static NativeAdsManager nativeAdsManager;

    protected FacebookBannerListener bannerAd;
    protected FullscreenAdManager interstitialAd;

    private void logFbInitStatus(InitializationStatus initializationStatus){
        AppUtils.logErrorAndNotify(FacebookAdsActivity.this, "MobileAdsInit",
                "Fb initialized: " + initializationStatus.toString(), false);
    }

    /**
     * Sets slots 6 to 10 to the same value; onActivityFinish passes -1.
     */
    private void setNativeAdStates(int state){
        adSlotId6 = state;
        adSlotId9 = state;
        adSlotId8 = state;
        adSlotId10 = state;
        adSlotId7 = state;
    }

    @Override
    public void onActivityFinish() {
        AppUtils.logErrorAndNotify(FacebookAdsActivity.this, "Destroy",
                "Destroyed: " + sharedTag + ":" + adTag,
                        false);

        if(sharedTag != null && sharedTag.endsWith(adTag)){

            setNativeAdStates(-1);

            // The references are cleared after destroying, so a later initAdsSdk or
            // initInterstitial builds new objects instead of reusing destroyed ones.
            if(bannerAd != null) {
                bannerAd.destroyBanner();
                bannerAd = null;
            }
            if(interstitialAd != null) {
                interstitialAd.destroyInterstitial();
                interstitialAd = null;
            }
        }
    }

    @Override
    public void initAdsSdk() {

        if (bannerAd == null) {
            bannerAd = new FacebookBannerListener(this);
        }

        // The superclass SDK setup runs only when slot 6 is 3 or 2, while the banner load below
        // runs every time.
        if(adSlotId6 == 3 || adSlotId6 == 2){
            super.initAdsSdk();
        }

        bannerAd.loadBanner();
    }

    @Override
    public void pauseAds() {
        if(interstitialAd != null){
            interstitialAd.showAdOnBack();
        }
    }

    public void initInterstitial() {
        if(interstitialAd == null) {
            interstitialAd = new FullscreenAdManager(this);
        }
        // Each call starts a new load, even when the interstitial already existed.
        interstitialAd.loadInterstitial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AudienceNetworkAds.initialize(FacebookAdsActivity.this);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(FacebookAdsActivity.this, this::logFbInitStatus);

        AudienceNetworkInitializer.initialize(FacebookAdsActivity.this);

        // Setting adTag before super.onCreate means it is already set when the superclass onCreate
        // runs.
        adTag = this.getClass().getSimpleName();

        // Enables the error callback
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);

        AppUtils.addTestDevices();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad cleanup runs after the superclass teardown, using the adTag and sharedTag values at
        // that point.
        onActivityFinish();
    }

    @Override
    public void onResume() {
        // Shown only when ads have loaded and resumedOnce is false, and the check runs before
        // super.onResume.
        if(adsLoaded && !resumedOnce) {
            if(interstitialAd != null) {
                interstitialAd.showInterstitial(loadMode);
            }
        }
        super.onResume();
    }
}
