/*
 * Splash screen that starts banner and interstitial loading in onCreate, then polls slot-state
 * fields shared through StartAppAdsActivity every 2 seconds and finishes itself once they match
 * one of two accepted combinations or the attempt limit is reached. Polling runs only between
 * onResume, which posts the runnable, and onPause, which removes it; each run that doesn't finish
 * reposts itself. setupPollingTask must run in onCreate because onResume and onPause use the
 * handler it creates.
 */
package com.quanotra.basemodule;

import android.os.Bundle;
import android.os.Handler;

import com.quanotra.basemodule.activities.FacebookAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;

public abstract class SplashScreenActivity extends FacebookAdsActivity {

    private Handler handler;
    private Runnable pollRunnable;

    /**
     * The post-increment compares the old value, so runs with attempts 0 to 4 check the states and
     * the sixth run finishes: about 12 s after resume (2 s first delay plus five 2 s reposts).
     */
    public int attempts = 0;

    private void setupPollingTask() {
        handler = new Handler();
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                if (attempts++ >= 5) {
                    attempts = 0;
                    finishSplash();
                    return;
                }

                // If slots 6, 7 and 8 are all 3 but slot 11 or 12 is not 1, the else-if is skipped
                // and the task just reposts.
                if (StartAppAdsActivity.adSlotId6 == 3 && StartAppAdsActivity.adSlotId8 == 3
                        && StartAppAdsActivity.adSlotId7 == 3) {
                    if (StartAppAdsActivity.adSlotId11 == 1 && StartAppAdsActivity.adSlotId12 == 1) {
                        finishSplash();
                        return;
                    }
                } else if (StartAppAdsActivity.adSlotId6 == 1 && StartAppAdsActivity.adSlotId7 == 1
                        && StartAppAdsActivity.adSlotId8 == 1 && StartAppAdsActivity.adSlotId9 == 1) {
                    finishSplash();
                    return;
                }

                handler.postDelayed(pollRunnable, 2000);
            }
        };
    }

    /**
     * Removing the pending run first stops any callback from firing after the activity has
     * finished.
     */
    private void finishSplash() {
        handler.removeCallbacks(pollRunnable);
        // Now destroy the splash presentation activity.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdsSdk();
        initInterstitial();
        setupPollingTask();
    }

    /**
     * Back is ignored, so the splash can only end through finishSplash.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(pollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(pollRunnable, 2000);
    }
}
