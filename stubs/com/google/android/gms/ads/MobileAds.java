/*
 * Stand-in for the Google Mobile Ads SDK's MobileAds entry point, which no registry here serves.
 * Nothing is fetched: initialize answers on the main thread, and the request configuration is
 * kept for the requests made after it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private static final String TAG = "MobileAds";
    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        final InitializationStatus status = context == null
                ? new InitializationStatus(false, "no context")
                : new InitializationStatus(true, "no mediation adapters, no network");
        Log.d(TAG, "initialize: " + status);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
        Log.d(TAG, "request configuration set: " + configuration);
    }
}
