/*
 * Stand-in for the Audience Network SDK's banner AdView, which no registry here serves. Nothing is
 * fetched: a load answers on the main thread, as a test ad would, by showing a plain view labelled
 * "Ad" of the banner's height. A missing placement id fails the load.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {

    private static final String TAG = "FbAdView";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final AdSize adSize;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public interface AdViewLoadConfig {
    }

    public final class AdViewLoadConfigBuilder {

        private AdListener listener;

        private AdViewLoadConfigBuilder() {
        }

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    private static final class LoadConfig implements AdViewLoadConfig {
        final AdListener listener;

        LoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        final AdListener listener = config instanceof LoadConfig ? ((LoadConfig) config).listener : null;
        Log.d(TAG, "loadAd " + placementId);
        mainHandler.post(() -> {
            // Unlike the real SDK, which requests the ad over the network, this stub decides only
            // from its own arguments: a null or empty placement id or a null size fails with code
            // 1002, and no label is added.
            if (placementId == null || placementId.isEmpty() || adSize == null) {
                if (listener != null) {
                    listener.onError(this, new AdError(1002, "No placement id or ad size"));
                }
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    adSize.getHeight(), getResources().getDisplayMetrics());
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    /** Invalidated until a load has succeeded, and again after destroy. */
    @Override
    public boolean isAdInvalidated() {
        return !loaded;
    }

    @Override
    public void destroy() {
        loaded = false;
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
