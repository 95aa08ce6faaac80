/*
 * Splash screen that waits for an ad state from StartAppAdsActivity before opening GPSMapMain and
 * finishing. A Runnable polls once per second while the screen is resumed, and onPause cancels it.
 */
package com.obmevo.gpsmappaid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.quanotra.basemodule.activities.StartAppAdsActivity;

public class SplashScreenActivity extends AppMainActivity {
    private Handler handler;
    private Runnable pollRunnable;
    public int pollCount = 0;

    private void setupPoller() {
        this.handler = new Handler();
        this.pollRunnable = new Runnable() {
            @Override
            public void run() {
                // pollCount is read before it is incremented. Runs with count 0 to 4 check
                // adSlotId6, and one of 1, 2 or 3 opens the main screen at once. The sixth run,
                // count 5, resets the counter and opens it anyway, about six seconds after resume.
                // The count is kept across pause and resume.
                int count = SplashScreenActivity.this.pollCount;
                SplashScreenActivity.this.pollCount = count + 1;
                if (count < 5) {
                    int adState = StartAppAdsActivity.adSlotId6;
                    if (adState == 1 || adState == 2 || adState == 3) {
                        SplashScreenActivity.this.openMainAndFinish();
                    } else {
                        SplashScreenActivity.this.handler.postDelayed(SplashScreenActivity.this.pollRunnable, 1000);
                    }
                } else {
                    SplashScreenActivity.this.pollCount = 0;
                    SplashScreenActivity.this.openMainAndFinish();
                }
            }
        };
    }

    private void openMainAndFinish() {
        // Drops any queued run, so the poll can't start GPSMapMain a second time.
        this.handler.removeCallbacks(this.pollRunnable);
        startActivity(new Intent(this, GPSMapMain.class));
        finish();
    }

    /**
     * Back is ignored, so the splash can only be left through openMainAndFinish.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        initAdViews();
        setupPoller();
        this.bottomLayout.setVisibility(View.GONE);
        this.topLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here keeps the poll from opening the main screen while this one is paused.
        // onResume restarts it after one second.
        this.handler.removeCallbacks(this.pollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.handler.postDelayed(this.pollRunnable, 1000);
    }
}
