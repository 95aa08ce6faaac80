/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView (older API), which no registry here
 * serves. Nothing is fetched: a load answers on the main thread, as a test ad would, by showing a
 * plain view labelled "Ad"; only a missing request fails.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private static final String TAG = "AdView";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(final AdRequest request) {
        Log.d(TAG, "loadAd " + request);
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            if (request == null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(LoadAdError.invalidRequest("No ad request"));
                }
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    /** There is no refresh timer to stop or restart; the calls are only logged. */
    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
