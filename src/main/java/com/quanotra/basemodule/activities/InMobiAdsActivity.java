/*
 * Activity base that initializes the InMobi SDK with a consent object, then creates and loads a
 * banner and creates an interstitial, each with an id parsed as a long from a superclass getter.
 * adTag is set before either ad is created. pauseAds shows the interstitial with displayMode when
 * ads are enabled, and onResume may show it with loadMode. hideBanner destroys the banner and
 * empties and hides both containers; showBanner builds a new one if needed and makes sure it is
 * loaded.
 */
package com.quanotra.basemodule.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.sdk.InMobiSdk;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.InMobiBannerAd;
import app.ads.InMobiInterstitialAd;

public abstract class InMobiAdsActivity extends MainActivity {

    protected InMobiBannerAd inMobiBanner;
    private InMobiInterstitialAd inMobiInterstitial;

    /**
     * A null error means initialization succeeded; both outcomes are only logged.
     */
    private static void onInitResult(Error error) {
        if(error != null){
            Log.e("InMobi", "InMobi Init failed -" + error.getMessage());
        }else{
            Log.d("InMobi", "InMobi Init Successful");
        }
    }

    @Override
    public void initAdsSdk() {
        if (inMobiBanner == null) {
            // Long.parseLong throws NumberFormatException if the id is not a decimal long, and the
            // interstitial constructor has the same requirement.
            inMobiBanner = new InMobiBannerAd(this, Long.parseLong(getInterstitialAdUnitId()));
        }

        inMobiBanner.loadBanner();
    }

    @Override
    public void pauseAds() {
        if(inMobiInterstitial != null && adsEnabled) {
            inMobiInterstitial.maybeShowAd(displayMode);
        }
    }

    public void initInterstitial() {
        if(inMobiInterstitial == null) {
            inMobiInterstitial = new InMobiInterstitialAd(this, Long.parseLong(getAppAdId()));
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The consent object must be built before InMobiSdk.init, which receives it.
        JSONObject consentObject = new JSONObject();
        try {
            // Provide correct consent value to sdk which is obtained by User
            consentObject.put("gdpr_consent_available", true);
            // Provide 0 if GDPR is not applicable and 1 if applicable
            consentObject.put("gdpr", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        InMobiSdk.init(this, "YOUR_INMOBI_ACCOUNT_ID", consentObject, InMobiAdsActivity::onInitResult);
        InMobiSdk.setIsAgeRestricted(false);
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);

        adTag = this.getClass().getSimpleName();
        initAdsSdk();
        initInterstitial();
    }

    @Override
    public void onResume() {
        // The check runs before super.onResume and needs resumedOnce false, slot 4 not 2, and ads
        // loaded.
        if(!resumedOnce && adSlotId4 != 2 && adsLoaded) {
            setInterstitialState(loadMode);
        }
        super.onResume();
    }

    public void attachBannerTo(ViewGroup bannerLayout) {

    }

    /**
     * The banner is destroyed before both containers are cleared, so showBanner later creates a
     * new one.
     */
    public void hideBanner() {
        destroyBannerAd();
        topLayout.removeAllViews();
        bottomLayout.removeAllViews();
        topLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    public void destroyBannerAd() {
        // Exceptions from destroyBanner are swallowed; the reference is cleared only if the
        // destroy call returns normally.
        try {
            if (inMobiBanner != null) {
                inMobiBanner.destroyBanner();
                inMobiBanner = null;
            }
        }catch(Exception ignored){}
    }

    public void showBanner() {
        // Recreates the banner after hideBanner or destroyBannerAd cleared it.
        if(inMobiBanner == null){
            inMobiBanner = new InMobiBannerAd(this, Long.parseLong(getInterstitialAdUnitId()));
        }

        inMobiBanner.ensureBannerLoaded();
    }

    public void setInterstitialState(int state){
        // Does nothing if initInterstitial has not run.
        if(inMobiInterstitial != null)
            inMobiInterstitial.maybeShowAd(state);
    }
}
