package com.quanotra.basemodule.activities;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import app.utils.AppUtils;

/**
 * This class initializes the Audience Network SDK.
 */
public class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {

    /**
     * The application context is kept statically for the listener's log call, so no activity is
     * held.
     */
    private static Context appContext;

    static void initialize(Context context) {
        appContext = context.getApplicationContext();

        AudienceNetworkAds.buildInitSettings(appContext)
                .withInitListener(new AudienceNetworkInitializer())
                .initialize();
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        // Only the result message is logged. The result is not otherwise acted on.
        AppUtils.log(appContext, false, "FBAudienceNetwork", initResult.getMessage());
    }
}
