/*
 * Stand-in for the Google Mobile Ads SDK's interstitial.InterstitialAd, which no registry here
 * serves. Nothing is fetched: load answers on the main thread as a test ad would; show "shows" the
 * ad once and it is dismissed at once. A missing context, ad unit id or request fails the load.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd {

    private static final String TAG = "InterstitialAd";
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback callback) {
        final boolean usable = context != null && adUnitId != null && !adUnitId.isEmpty() && request != null;
        Log.d(TAG, "load " + adUnitId + " " + request);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (usable) {
                callback.onAdLoaded(new InterstitialAd(adUnitId));
            } else {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                        "No context, ad unit id or request", "com.google.android.gms.ads"));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        // An ad is shown once, and only over a live activity.
        if (shown || activity == null || activity.isFinishing()) {
            return;
        }
        shown = true;
        Log.d(TAG, "shown " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.d(TAG, "dismissed " + adUnitId);
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
