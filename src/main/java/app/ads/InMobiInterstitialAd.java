/*
 * Loads and shows an InMobi full-screen ad on a counted schedule, with a loading dialog covering
 * the wait. maybeShowAd bumps a per-activity counter in AppStore and calls loadInterstitial on
 * every showInAfter-th count. Loading shows the dialog, creates the interstitial with this object
 * as listener, and starts the load. The load callbacks write the shared static
 * StartAppAdsActivity.adSlotId4, which loadInterstitial reads before loading, and they schedule
 * the dialog's dismissal two seconds later. On success the ad is shown at once.
 */
package app.ads;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.quanotra.basemodule.activities.InMobiAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.data.AppStore;

import java.lang.ref.WeakReference;

public class InMobiInterstitialAd extends InterstitialAdEventListener {
    /**
     * Consulted only by showProgress, to skip the dialog once the activity has been collected or
     * is finishing.
     */
    private final WeakReference<InMobiAdsActivity> activityRef;
    private Runnable dismissAction;
    private ProgressDialog progressDialog;
    private InMobiInterstitial interstitial;
    private InMobiAdsActivity activity;
    private long placementId;

    public InMobiInterstitialAd(InMobiAdsActivity activity,
                                long placementId) {
        this.activity = activity;
        this.activityRef = new WeakReference<>(activity);
        this.placementId = placementId;
    }

    private void dismissAfterDelay() {
        try {
            // new Handler() binds to the calling thread's Looper, so dismissProgress runs on that
            // thread 2000 ms later; a RuntimeException from a thread with no Looper is swallowed.
            new Handler().postDelayed(this::dismissProgress, 2000);
        } catch (RuntimeException e) {

        }
    }

    private void loadInterstitial() {
        if (activity.isInBackground()) {
            return;
        }
        // Loads only when adSlotId4 is not 0, 2 or 3; since the callbacks set it to 1 on success
        // and 2 on failure, a failed load stops further loads while it stays 2.
        if (StartAppAdsActivity.adSlotId4 == 3 ||
                StartAppAdsActivity.adSlotId4 == 2 ||
                StartAppAdsActivity.adSlotId4 == 0) {
            // ignore seconds click
        } else {
            showProgress();
            //Creating an Interstitial Ad instance
            interstitial = new InMobiInterstitial(activity,
                    placementId,
                    this);
            //Setting a listener and calling the load ad function
            interstitial.load();
        }
    }

    private void dismissProgress() {
        try {
            progressDialog.cancel();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (RuntimeException e) {

        }
    }

    private void showProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (RuntimeException e) {

            }
            progressDialog = null;
        }
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        try {
            progressDialog = ProgressDialog.show(
                    activity, "",
                    "Full Screen Ads Loading...", true
            );
            // Cancelable, so the user can close the dialog with back before the delayed dismissal.
            progressDialog.setCancelable(true);
        } catch (RuntimeException e) {

        }
    }

    @Override
    public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial,
                               @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        StartAppAdsActivity.adSlotId4 = 2;
        dismissAfterDelay();
    }

    @Override
    public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial,
                                  @NonNull AdMetaInfo adMetaInfo) {
        StartAppAdsActivity.adSlotId4 = 1;
        dismissAfterDelay();
        // Shown immediately, while the dialog stays up until the delayed dismissal runs.
        interstitial.show();
    }

    public void maybeShowAd(int showInAfter) {
        int adFullScrCount = AppStore.getIntAndIncrement(activity,
                "AdmobFullScr" + activity.getClass().getSimpleName() + "FULL_SCR_AFTER", 0);
        Log.d("AdmobFullScr", adFullScrCount + " : " + showInAfter);
        // A showInAfter below 1 never loads and keeps the modulo from dividing by zero; with
        // showInAfter 3, returned counts 0, 3 and 6 trigger a load and the others do not.
        if (showInAfter >= 1) {
            if (adFullScrCount % showInAfter == 0) {
                // show ad
                loadInterstitial();
            }
        }
    }

    @Override
    public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
        if (dismissAction != null) {
            dismissAction.run();
        }
    }

    @Override
    public void onAdFetchFailed(@NonNull InMobiInterstitial inMobiInterstitial,
                                @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        StartAppAdsActivity.adSlotId4 = 2;
        dismissAfterDelay();
    }

}
