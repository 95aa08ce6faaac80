/*
 * Stand-in for the Facebook mediation adapter's FacebookExtras, which no registry here serves:
 * builds the extras bundle sent with an ad request.
 */
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public final class FacebookExtras {

    private boolean nativeBanner;

    public FacebookExtras setNativeBanner(boolean nativeBanner) {
        this.nativeBanner = nativeBanner;
        return this;
    }

    public Bundle build() {
        Bundle extras = new Bundle();
        extras.putBoolean("native_banner", nativeBanner);
        return extras;
    }
}
