/*
 * Stand-in for the Google Mobile Ads SDK's AdLoader for native ads, which no registry here
 * serves. Nothing is fetched: loadAds hands each requested ad to the native-ad listener on the
 * main thread, as test ads would. A missing ad unit id or request, or a count below 1, fails.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {

    private static final String TAG = "AdLoader";
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;
    private final NativeAdOptions options;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
        options = builder.options;
    }

    public void loadAds(final AdRequest request, final int count) {
        // The native ad options are only logged here and change nothing about the ads handed out,
        // unlike the SDK, which applies them.
        Log.d(TAG, "loadAds " + count + " for " + adUnitId + " " + options + " " + request);
        final boolean usable = adUnitId != null && !adUnitId.isEmpty() && request != null && count >= 1;
        Handler handler = new Handler(Looper.getMainLooper());
        if (!usable) {
            handler.post(() -> {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(LoadAdError.invalidRequest("No ad unit id or request, or count below 1"));
                }
            });
            return;
        }
        for (int i = 0; i < count; i++) {
            handler.post(() -> {
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoaded(new NativeAd("Ad", "Ad unit " + adUnitId, "Open"));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            });
        }
    }

    public static final class Builder {

        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;
        private NativeAdOptions options;

        /**
         * The context argument is ignored in this stub, whereas the SDK's builder keeps it to load
         * ads with.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
