/*
 * Stand-in for the InMobi SDK's InterstitialAdEventListener, which no registry here serves: the
 * steps of an interstitial request and showing, each empty until overridden.
 */
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

public abstract class InterstitialAdEventListener {

    public void onAdFetchFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
    }

    public void onAdLoadSucceeded(InMobiInterstitial interstitial, AdMetaInfo info) {
    }

    public void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
    }

    public void onAdDisplayed(InMobiInterstitial interstitial) {
    }

    public void onAdDismissed(InMobiInterstitial interstitial) {
    }
}
