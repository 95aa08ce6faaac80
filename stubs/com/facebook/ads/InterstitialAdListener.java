/*
 * Stand-in for the Audience Network SDK's InterstitialAdListener, which no registry here serves:
 * adds the shown and dismissed steps of an interstitial.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
