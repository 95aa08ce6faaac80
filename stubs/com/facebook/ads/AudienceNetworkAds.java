/*
 * Stand-in for the Audience Network SDK's AudienceNetworkAds, which no registry here serves.
 * Nothing is fetched: initialization answers on the main thread; it fails only without a context.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AudienceNetworkAds {

    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public interface InitListener {
        void onInitialized(InitResult initResult);
    }

    /**
     * The SDK's InitResult also has isSuccess; this stub offers only getMessage.
     */
    public interface InitResult {
        String getMessage();
    }

    public static void initialize(Context context) {
        if (context != null) {
            initialized = true;
        }
        Log.d("AudienceNetworkAds", "initialized: " + initialized);
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder(context);
    }

    public static final class InitSettingsBuilder {

        private final Context context;
        private InitListener initListener;

        private InitSettingsBuilder(Context context) {
            this.context = context;
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.initListener = listener;
            return this;
        }

        public void initialize() {
            AudienceNetworkAds.initialize(context);
            final String message = context == null ? "Initialization failed: no context"
                    : "Initialized without network";
            final InitListener listener = initListener;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onInitialized(() -> message));
            }
        }
    }
}
