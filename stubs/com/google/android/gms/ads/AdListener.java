/*
 * Stand-in for the Google Mobile Ads SDK's AdListener, which no registry here serves. The
 * LoadAdError form of onAdFailedToLoad passes the code on to the older int form, so listeners
 * written for either API generation hear about a failure.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
        onAdFailedToLoad(adError.getCode());
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
