/*
 * Loads and shows one Facebook interstitial held in a static field, tracking it in
 * StartAppAdsActivity.adSlotId9: 0 while a load is in flight, 1 once loaded, 2 after an error and
 * 3 when the placement or application is blocked. loadInterstitial starts loads,
 * InterstitialListener updates the slot and reloads after dismissal or a click, and
 * showInterstitial or showAdOnBack display the ad. showInterstitial can let only every
 * frequency-th request through, using a counter persisted in AppStore under FbAdFullScr. It
 * normally shows a two-second loading dialog whose cancellation then displays the ad.
 */
package ads;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.quanotra.basemodule.activities.FacebookAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.data.AppStore;

import app.utils.AppUtils;

import java.lang.ref.WeakReference;

public class FullscreenAdManager {

    private FacebookAdsActivity activity;
    /**
     * Checked before the loading dialog is shown so no dialog is opened on an activity that is
     * gone or finishing; the strong activity field is used everywhere else.
     */
    private final WeakReference<FacebookAdsActivity> activityRef;
    /**
     * Static and shared by all managers; destroyInterstitial nulls it and createInterstitial
     * builds a new one on demand.
     */
    private static InterstitialAd interstitialAd;
    private ProgressDialog loadingDialog;
    /**
     * Invoked, when non-null, on dismissal, on errors and when a show request cannot display the
     * ad.
     */
    private Runnable dismissCallback;

    public FullscreenAdManager(FacebookAdsActivity activity) {
        this.activity = activity;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Runs 2 s after the dialog appears; cancel() fires the dialog's cancel listener, which shows
     * the ad, and runtime exceptions from it are swallowed.
     */
    private void dismissLoadingDialog() {
        try {
            loadingDialog.cancel();
        } catch (RuntimeException runtimeException) {
            // the dialog may no longer exist
        }
    }

    private void onLoadingCancelled(final int frequency, DialogInterface dialogInterface) {
        showAdWithFrequency(frequency);
    }

    /**
     * With frequency 1 or less the ad always shows. Otherwise it reads the stored counter (default
     * 1), stores counter+1 and shows only when counter % frequency is 0; for frequency 3 starting
     * at 1, calls see 1, 2 and 3, and only the third shows.
     */
    private void showAdWithFrequency(int frequency) {
        int showFrequencyFact = 1;
        if (frequency > 1) {
            showFrequencyFact = AppStore.getInt(activity, "FbAdFullScr", 1);
            AppStore.putInt(activity, "FbAdFullScr", showFrequencyFact + 1);
            AppUtils.logErrorAndNotify(activity, "FbAdFullScr", showFrequencyFact + "%" + frequency + "=" + (frequency <= 1 ? 0 : showFrequencyFact % frequency), false);
        }
        if (frequency <= 1 || showFrequencyFact % frequency == 0) {
            interstitialAd.show();
        }
    }

    public void destroyInterstitial() {
        if (interstitialAd == null) return;
        try {
            interstitialAd.destroy();
        } catch (Exception ex) {
            AppUtils.logErrorAndNotify(activity, "FbAdFullScr", "Destroy full screen error: " + ex.getLocalizedMessage(), true);
        }
        interstitialAd = null;
    }

    protected InterstitialAd createInterstitial() {
        // Reuses the existing static ad, so only one instance exists at a time.
        if (interstitialAd == null) interstitialAd = new InterstitialAd(activity, activity.getAppAdId());
        return interstitialAd;
    }

    public void loadInterstitial() {
        if (activity.isInBackground()) return;
        if (StartAppAdsActivity.adSlotId9 == 3 || StartAppAdsActivity.adSlotId9 == 2) {
            AppUtils.logErrorAndNotify(activity, "FbAdFullScr", "FullScr ads are blocked or has any error", false);
            return;
        }
        // Slot 0 means a load is already in flight, so a second one is not started.
        if (StartAppAdsActivity.adSlotId9 == 0) return;
        try {
            if (interstitialAd == null)
                interstitialAd = createInterstitial();
            // A load starts only for an invalidated ad; a valid ad is kept as is.
            if (interstitialAd.isAdInvalidated()) {
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                        .withAdListener(new InterstitialListener())
                        .build());
                StartAppAdsActivity.adSlotId9 = 0;
                return;
            }
        } catch (Exception ex) {
            AppUtils.logErrorAndNotify(activity, "FbAdFullScr", "Interstitial initialize error: " + ex.getMessage(), true);
            // The slot is marked erroring, yet one more load is attempted with the existing ad; a
            // failure there is only logged.
            StartAppAdsActivity.adSlotId9 = 2;
            if (interstitialAd != null)
                try {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                            .withAdListener(new InterstitialListener())
                            .build());
                } catch (Exception exl) {
                    AppUtils.logErrorAndNotify(activity, "FbAdFullScr", "Interstitial Ads error: " + exl.getLocalizedMessage(), true);
                }
        }
    }

    /**
     * Errors and blocks run the dismiss callback, and an ad that is not loaded gets a new load
     * request, so that call shows nothing.
     */
    public void showInterstitial(int frequency) {
        if (activity.isInBackground()) return;
        if (interstitialAd == null && dismissCallback != null) dismissCallback.run();
        if (StartAppAdsActivity.adSlotId9 == 3 || StartAppAdsActivity.adSlotId9 == 2) {
            if (dismissCallback != null) dismissCallback.run();
            if (StartAppAdsActivity.adSlotId9 != 2) return;
            if (StartAppAdsActivity.adSlotId9 == 0) return;
            loadInterstitial();
            return;
        }
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            if (interstitialAd != null)
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                        .withAdListener(new InterstitialListener())
                        .build());
            return;
        }
        // An invalidated ad cannot be shown, so the callback runs and loading restarts.
        if (interstitialAd.isAdInvalidated()) {
            if (dismissCallback != null) dismissCallback.run();
            AppUtils.logErrorAndNotify(activity, "FbAdFullScr", "Fullscr is invalidated, and init again.", false);
            loadInterstitial();
            return;
        }
        // While the activity is marked paused, the ad is shown at once with frequency counting and
        // no dialog.
        if (activity.isPaused) {
            showAdWithFrequency(frequency);
            return;
        }

        // The counter is advanced here to decide whether to show at all, then restored on a hit so
        // that showAdWithFrequency, run when the dialog is cancelled, counts the same value. With
        // frequency 3 and stored 3, this stores 4, sees 3 % 3 == 0 and puts back 3; the later call
        // reads 3, stores 4 and shows. With stored 4 it stores 5 and returns.
        if (frequency > 1) {
            int showFrequencyFact = AppStore.getInt(activity, "FbAdFullScr", 1);
            AppStore.putInt(activity, "FbAdFullScr", showFrequencyFact + 1);
            AppUtils.logErrorAndNotify(activity, "FbAdFullScr1", showFrequencyFact + ":" + frequency, false);
            if (frequency > 1 && (showFrequencyFact % frequency != 0)) return;
            AppStore.putInt(activity, "FbAdFullScr", showFrequencyFact);
        }
        try {
            if (activityRef.get() == null || activityRef.get().isFinishing()) return;
            // setCancelable(false) only stops the user from closing the dialog; the delayed
            // cancel() still fires the listener that shows the ad.
            loadingDialog = ProgressDialog.show(activity, "FbAdFullScr", "Full Screen Ads Loading...", true);
            loadingDialog.setCancelable(false);
            new Handler().postDelayed(this::dismissLoadingDialog, 2000L);
            loadingDialog.setOnCancelListener(dialogInterface -> onLoadingCancelled(frequency, dialogInterface));
        } catch (RuntimeException runtimeException) {
            // the loading dialog could not be shown, show the ad directly
            showAdWithFrequency(frequency);
        }
    }

    /**
     * Shows an already loaded, valid ad at once, without frequency counting or loading dialog, and
     * sets the activity's isPaused flag first; with ads disabled it does nothing.
     */
    public void showAdOnBack() {
        if (!activity.adsEnabled) return;
        if (StartAppAdsActivity.adSlotId9 == 2 || StartAppAdsActivity.adSlotId9 == 3) {
            if (StartAppAdsActivity.adSlotId9 != 2) return;
            if (StartAppAdsActivity.adSlotId9 == 0) return;
            loadInterstitial();
            return;
        }
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            if (activity.adsEnabled) {
                AppUtils.logErrorAndNotify(activity, "FbAdFullScr", "FullScreen ad not loaded to show on back.", false);
            }
            return;
        }
        if (interstitialAd.isAdInvalidated()) return;
        activity.isPaused = true;
        interstitialAd.show();
    }

    /**
     * Each load gets a new listener instance; all of them act on the shared static ad and the
     * outer manager's activity.
     */
    private class InterstitialListener implements InterstitialAdListener {

        /**
         * Loads the same ad object again after a click; failures are logged, not thrown.
         */
        private void reloadInterstitial() {
            try {
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                        .withAdListener(new InterstitialListener())
                        .build());
            } catch (Exception exl) {
                AppUtils.logErrorAndNotify(activity, "FbAdFullScr", exl.getLocalizedMessage(), true);
            }
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            if (dismissCallback != null) dismissCallback.run();
            // A new ad is loaded after dismissal unless StartAppAdsActivity.sharedTag equals this
            // activity's adTag.
            if (StartAppAdsActivity.sharedTag == null || !StartAppAdsActivity.sharedTag.equals(activity.adTag))
                loadInterstitial();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            AppUtils.logErrorAndNotify(activity, "FbAdFullScr", adError.getErrorCode() + ": " + adError.getErrorMessage(), true);
            if (dismissCallback != null) dismissCallback.run();
            // Messages ending in "Placement is blocked" or "Application is blocked" set slot 3;
            // any other error sets 2, and both make loadInterstitial return early.
            StartAppAdsActivity.adSlotId9 = adError.getErrorMessage().endsWith("Placement is blocked") || adError.getErrorMessage().endsWith("Application is blocked") ? 3 : 2;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            StartAppAdsActivity.adSlotId9 = 1;
            AppUtils.logErrorAndNotify(activity, "FbAdFullScr", "Facebook full screen ad loaded.", false);
            // adsShown is set to true only for a load that arrives while activity.adsLoaded is
            // true and adsShown is still false.
            if (!activity.adsLoaded || activity.adsShown) return;
            activity.adsShown = true;
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Posted to the UI thread, where the clicked ad is loaded again with a fresh listener.
            activity.runOnUiThread(this::reloadInterstitial);
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }
}
