/*
 * Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback, which no registry here
 * serves: told when a shown full-screen ad is dismissed.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
