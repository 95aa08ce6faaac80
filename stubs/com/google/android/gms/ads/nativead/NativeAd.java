/*
 * Stand-in for the Google Mobile Ads SDK's native NativeAd, which no registry here serves. An
 * AdLoader hands these out as a test ad would: headline "Ad", the ad unit in the body and a call
 * to action.
 */
package com.google.android.gms.ads.nativead;

public class NativeAd {

    private final String headline;
    private final String body;
    private final String callToAction;
    private boolean destroyed;

    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return destroyed ? null : headline;
    }

    public String getBody() {
        return destroyed ? null : body;
    }

    public String getCallToAction() {
        return destroyed ? null : callToAction;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
