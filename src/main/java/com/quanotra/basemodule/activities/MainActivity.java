/*
 * Activity base for back navigation with an optional review prompt, sharing, and store links, plus
 * paused and resumed flags that finish and onDestroy clear. A system back sets backPressed and
 * goes through handleBack. The first eligible back shows the rate dialog instead of leaving, and
 * later backs call pauseAds and then leave. back, share and removeAds take a View so they can be
 * used as click handlers.
 */
package com.quanotra.basemodule.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.quanotra.basemodule.data.AppStore;
import com.quanotra.basemodule.utils.DialogUtils;

import app.resources.StringIds;
import app.utils.AdvertisingIdHelper;
import app.utils.AppUtils;
import app.utils.StoreLinks;

import rating.ActivityTransitions;

abstract public class MainActivity extends StartAppAdsActivity {
    private boolean backPressed;
    private boolean resumed;
    private boolean paused;
    private boolean reviewPrompted;

    /**
     * Number of calls shouldAskReview counts before it returns true; reviewDelay is not read in
     * this class.
     */
    protected int reviewThreshold = 2;
    protected boolean reviewEnabled;
    protected int reviewDelay = 3;

    /**
     * The counter stored under REVIEW_TO_ASK starts at 1. If it has reached the threshold, the
     * method returns true and resets it to 1; otherwise it increments it. With threshold 2: the
     * first call reads 1, returns false and stores 2; the second reads 2, returns true and stores
     * 1, so every second call asks.
     */
    private boolean shouldAskReview(){
        int reviewToAsk = AppStore.getInt(this, "REVIEW_TO_ASK", 1);
        boolean shouldAsk = reviewToAsk >= reviewThreshold;
        AppStore.putInt(this, "REVIEW_TO_ASK", shouldAsk ? 1 : ++reviewToAsk);
        return shouldAsk;
    }

    public void back(View view) {
        handleBack();
    }

    @Override
    public void finish() {
        super.finish();
        paused = false;
        resumed = false;
    }

    public void handleBack() {
        // After the dialog has been shown on this instance, the prompt is skipped and the screen
        // leaves only if a system back has happened.
        if (reviewPrompted) {
            if (backPressed) {
                pauseAds();
                super.onBackPressed();
            }
            return;
        }

        // Because of short-circuiting, shouldAskReview and its counter update run only when the
        // app is not rated and reviews are enabled.
        if (!ActivityTransitions.isRated(this) && reviewEnabled && shouldAskReview()) {
            if (ActivityTransitions.canPromptReview(this)) {
                reviewPrompted = true;
                DialogUtils.showRateDialog(this);
                return;
            }
        }

        // back(View) reaches here with backPressed false unless a system back happened earlier, so
        // a button tap alone does not leave the screen.
        if (backPressed) {
            pauseAds();
            super.onBackPressed();
        }
    }

    public String buildShareText() {
        // The text embeds the banner ad unit id in quotes, followed by the product store URI.
        return getString(StringIds.msg_share_line1) + "\n" +
                getString(StringIds.msg_share_line2) +
                " '" + getBannerAdUnitId() + "'.\n\n" +
                getString(StringIds.msg_share_line3) + "\n\n" +
                getString(StringIds.msg_share_line4) + "\n" +
                StoreLinks.getProductStoreUri(this);
    }

    public void openStorePage() {
        //Check Internet connectivity
        if (AppUtils.checkInternetConnection(this)){
            return;
        }

        // Any failure while building the URI or starting the activity, such as no app handling the
        // intent, is shown to the user as a message.
        try {
            Uri webPage = StoreLinks.getVendorStoreUri(this);
            Intent openWebPage = new Intent(Intent.ACTION_VIEW, webPage);
            startActivity(openWebPage );
        }
        catch (Exception e) {
            DialogUtils.showMessage(MainActivity.this, e.getMessage());
        }
    }

    protected void shareApp() {
        String appLink = buildShareText();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, appLink);
        // The share text is also used as the chooser title.
        startActivity(Intent.createChooser(sendIntent, appLink));
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called only to create the shared helper early; the returned instance is not kept.
        AdvertisingIdHelper.getInstance(MainActivity.this);
    }

    @Override
    public void onDestroy() {
        paused = false;
        resumed = false;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // super.onPause runs on every pause; the flag only records that a pause happened until
        // finish or onDestroy clears it.
        if(paused) {
            super.onPause();
            return;
        }

        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    public void removeAds(View view){
        //Open the app store
        Uri webPage;
        try {
            // Any exception from the URI or startActivity is caught below and shown as a message
            // instead of crashing.
            webPage = StoreLinks.getAppStoreUri(this);

            Intent openWebPage = new Intent(Intent.ACTION_VIEW, webPage);
            startActivity(openWebPage );
        }
        catch (Exception e) {
            DialogUtils.showMessage(MainActivity.this, e.getMessage());
        }
    }

    public void share(View view) {
        shareApp();
    }
}
