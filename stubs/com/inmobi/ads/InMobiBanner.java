/*
 * Stand-in for the InMobi SDK's InMobiBanner, which no registry here serves. Nothing is fetched:
 * load answers on the main thread, as a test ad would, with a plain view labelled "Ad" of the
 * banner size (fetched, loaded, then displayed once the app has placed the view). A placement id
 * below 1 fails the load.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;

public class InMobiBanner extends FrameLayout {

    public enum AnimationType {
        ANIMATION_OFF, ANIMATION_ALPHA
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final long placementId;
    private BannerAdEventListener listener;
    private AnimationType animationType = AnimationType.ANIMATION_OFF;
    private int bannerWidth = LayoutParams.MATCH_PARENT;
    private int bannerHeight = LayoutParams.WRAP_CONTENT;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setBannerSize(int width, int height) {
        bannerWidth = width;
        bannerHeight = height;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        InMobiSdk.log("banner " + placementId + " load");
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId < 1) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus(
                        InMobiAdRequestStatus.StatusCode.REQUEST_INVALID, "Invalid placement id " + placementId));
                return;
            }
            AdMetaInfo info = new AdMetaInfo("");
            listener.onAdFetchSuccessful(this, info);
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(bannerWidth, bannerHeight);
            params.gravity = Gravity.CENTER;
            addView(label, params);
            if (animationType == AnimationType.ANIMATION_ALPHA) {
                label.setAlpha(0f);
                label.animate().alpha(1f);
            }
            listener.onAdLoadSucceeded(this, info);
            // Displayed only if the app has put the view on screen.
            mainHandler.post(() -> {
                if (listener != null && getParent() != null) {
                    listener.onAdDisplayed(this);
                }
            });
        });
    }

    public void destroy() {
        InMobiSdk.log("banner " + placementId + " destroy");
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
        removeAllViews();
    }
}
