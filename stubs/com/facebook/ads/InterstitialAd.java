/*
 * Stand-in for the Audience Network SDK's InterstitialAd, which no registry here serves. Nothing is
 * fetched: a load answers on the main thread as a test ad would; show "shows" the ad once and it is
 * dismissed at once. A missing placement id fails the load.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

    private static final String TAG = "FbInterstitialAd";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean loaded;

    /**
     * The context is ignored in this stub; the SDK's interstitial uses it to open its full-screen
     * ad.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public interface InterstitialLoadAdConfig {
    }

    public final class InterstitialAdLoadConfigBuilder {

        private InterstitialAdListener listener;

        private InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new LoadConfig(listener);
        }
    }

    private static final class LoadConfig implements InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    private InterstitialAdListener listener;

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        final InterstitialAdListener requestListener =
                config instanceof LoadConfig ? ((LoadConfig) config).listener : null;
        listener = requestListener;
        Log.d(TAG, "loadAd " + placementId);
        mainHandler.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (requestListener != null) {
                    requestListener.onError(this, new AdError(1002, "No placement id"));
                }
                return;
            }
            loaded = true;
            if (requestListener != null) {
                requestListener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Invalidated until a load has succeeded, and again once shown or destroyed. */
    @Override
    public boolean isAdInvalidated() {
        return !loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        // One load is shown once.
        loaded = false;
        final InterstitialAdListener shownListener = listener;
        Log.d(TAG, "shown " + placementId);
        mainHandler.post(() -> {
            if (shownListener != null) {
                shownListener.onInterstitialDisplayed(this);
            }
        });
        mainHandler.post(() -> {
            Log.d(TAG, "dismissed " + placementId);
            if (shownListener != null) {
                shownListener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        loaded = false;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
