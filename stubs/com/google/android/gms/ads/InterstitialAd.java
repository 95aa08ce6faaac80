/*
 * Stand-in for the Google Mobile Ads SDK's older InterstitialAd, which no registry here serves.
 * Nothing is fetched: a load answers on the main thread as a test ad would, show "shows" it and it
 * is closed at once. A missing ad unit id or request fails the load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    private static final String TAG = "InterstitialAd";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(final AdRequest request) {
        Log.d(TAG, "loadAd " + adUnitId + " " + request);
        mainHandler.post(() -> {
            if (context == null || adUnitId == null || adUnitId.isEmpty() || request == null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(LoadAdError.invalidRequest("No context, ad unit id or request"));
                }
                return;
            }
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // One load is shown once.
        loaded = false;
        Log.d(TAG, "shown " + adUnitId);
        mainHandler.post(() -> {
            Log.d(TAG, "closed " + adUnitId);
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
    }
}
