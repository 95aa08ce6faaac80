/*
 * Stand-in for the InMobi SDK's InMobiInterstitial, which no registry here serves. Nothing is
 * fetched: load answers on the main thread as a test ad would; show "shows" the ad once (displayed)
 * and it is dismissed at once. A placement id below 1 fails the load.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;

public class InMobiInterstitial {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final long placementId;
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        InMobiSdk.log("interstitial " + placementId + " load");
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId < 1) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus(
                        InMobiAdRequestStatus.StatusCode.REQUEST_INVALID, "Invalid placement id " + placementId));
                return;
            }
            ready = true;
            listener.onAdLoadSucceeded(this, new AdMetaInfo(""));
        });
    }

    public void show() {
        if (!ready) {
            return;
        }
        // One load is shown once.
        ready = false;
        InMobiSdk.log("interstitial " + placementId + " shown");
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(this);
            }
        });
        mainHandler.post(() -> {
            InMobiSdk.log("interstitial " + placementId + " dismissed");
            if (listener != null) {
                listener.onAdDismissed(this);
            }
        });
    }
}
