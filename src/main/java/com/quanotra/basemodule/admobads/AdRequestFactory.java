/*
 * Builds the AdMob request used for interstitial loads, attaching a Facebook mediation extras
 * bundle so the Facebook adapter receives its settings.
 */
package com.quanotra.basemodule.admobads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {
    /**
     * Create an AdRequest that carries the Facebook mediation extras.
     */
    public static AdRequest createAdRequest(Context context) {
        // Native banner mode is turned on in the extras sent to the Facebook adapter.
        Bundle extras = new FacebookExtras()
                .setNativeBanner(true)
                .build();
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(FacebookAdapter.class, extras)
                .build();
    }
}
