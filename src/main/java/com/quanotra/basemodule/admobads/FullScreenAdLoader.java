/*
 * Shows an interstitial ad on every Nth call of showEveryNth, counting calls per activity class in
 * shared preferences. loadAndShow checks the ad-free flag and the shared static slot state, shows
 * a progress dialog, then loads the ad. The load callback shows the ad and forwards success or
 * failure to this listener's onAdLoaded and onAdFailedToLoad, which write the slot state back. The
 * progress dialog closes two seconds after either outcome through scheduleDismiss.
 */
package com.quanotra.basemodule.admobads;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quanotra.basemodule.activities.AdMobAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.data.AppStore;

import app.utils.AppUtils;

import java.lang.ref.WeakReference;

/**
 * Loads and shows an interstitial ad on demand
 * activity has context to load the ad
 */
public class FullScreenAdLoader extends AdListener {
    /**
     * Strong reference used for loading, showing and preferences; activityRef only checks whether
     * the activity is finishing before a progress dialog is shown.
     */
    private AdMobAdsActivity activity;
    /**
     * Run when a shown ad is dismissed; when null, nothing runs.
     */
    private Runnable onDismissed;
    private boolean isClosed;
    private final WeakReference<AdMobAdsActivity> activityRef;
    private ProgressDialog progressDialog;

    public FullScreenAdLoader(AdMobAdsActivity activity) {
        this.activity = activity;
        activityRef = new WeakReference<AdMobAdsActivity>(activity);
    }

    private void scheduleDismiss() {
        try {
            // new Handler() binds to the calling thread's looper; on a thread without one it
            // throws a RuntimeException, which is swallowed, and the dialog stays up.
            new Handler().postDelayed(this::dismissProgress, 2000);
        } catch (RuntimeException ignored) {
        }
    }

    private void loadAndShow() {

        if (activity.isAdFree()) {
            return;
        }

        // Slot states 0, 2 and 3 block loading; other values, such as the 1 written after a
        // successful load, let a load start.
        if (StartAppAdsActivity.adSlotId4 == 3
                || StartAppAdsActivity.adSlotId4 == 2
                || StartAppAdsActivity.adSlotId4 == 0) {
            return;
        }
        showProgress();
        InterstitialAd.load(activity,
                activity.getAppAdId(),
                AdRequestFactory.createAdRequest(activity),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        scheduleDismiss();
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (onDismissed != null) {
                                    onDismissed.run();
                                }
                            }
                        });
                        interstitialAd.show(activity);
                        FullScreenAdLoader.this.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        scheduleDismiss();
                        FullScreenAdLoader.this.onAdFailedToLoad(loadAdError);
                    }
                });
    }

    private void dismissProgress() {
        try {
            // If progressDialog is null or no longer attached, the thrown RuntimeException is
            // ignored.
            progressDialog.cancel();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (RuntimeException ignored) {
        }

    }

    private void showProgress() {
        // Closes any dialog still showing so that only one progress dialog exists at a time.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (RuntimeException exception) {

            }
            progressDialog = null;
        }

        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            try {
                progressDialog = ProgressDialog.show(activity, "", "Full Screen Ads Loading...", true);
                progressDialog.setCancelable(true);
            } catch (RuntimeException exception) {

            }
        }
    }

    public void showEveryNth(int everyNth) {
        // The key includes the activity class name, so each activity counts separately; the stored
        // value grows on every call, even when everyNth is below 1.
        int count = AppStore.getIntAndIncrement(activity, "AdmobFullScr" + activity.getClass().getSimpleName() + "FULL_SCR_AFTER", 0);
        Log.d("AdmobFullScr", count + " : " + everyNth);
        if (everyNth < 1) {
            return;
        }
        // count is the value before the increment, so the first call shows: with everyNth 3,
        // counts 0 and 3 load while 1, 2 and 4 do not.
        if ((count % everyNth) == 0) {
            loadAndShow();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.createAdManager();
        if (onDismissed != null) {
            onDismissed.run();
        }
        isClosed = false;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // Slot state 2 makes the loadAndShow call below return at its slot check, so no reload
        // starts while the state stays 2.
        StartAppAdsActivity.adSlotId4 = 2;
        int errorCode = adError.getCode();
        String message = "FS-";
        // Maps the AdMob error code to a short label for the log line; any code not listed becomes
        // Unknown error.
        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
            message += "Internal Error";
        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
            message += "Invalid request";
        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
            message += "Network error";
        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
            message += "No Fill";
        } else {
            message += "Unknown error";
        }

        loadAndShow();
        AppUtils.logWithOptionalDb(activity, true, "AdmobFullScr", message + " error code: " + errorCode, true);
    }


    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        StartAppAdsActivity.adSlotId4 = 1;
    }


}
