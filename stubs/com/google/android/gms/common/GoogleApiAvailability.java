// Stand-in for the services library's GoogleApiAvailability (play-services-base, not on the class
// path). The location and map stand-ins ship inside this app, so the services are always present;
// error strings and resolution intents come from the served GoogleApiAvailabilityLight.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** A dialog naming the error; for a resolvable one its button starts the fix for requestCode. */
    public Dialog getErrorDialog(final Activity activity, int errorCode, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(getErrorString(errorCode));
        final Intent fix = getErrorResolutionIntent(activity, errorCode, "d");
        if (fix != null) {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivityForResult(fix, requestCode));
        }
        return builder.create();
    }
}
