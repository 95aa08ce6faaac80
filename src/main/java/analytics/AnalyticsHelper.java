package analytics;

import android.app.Activity;

import app.utils.AppUtils;

/**
 * Records the app's start, with the id it runs under, in the app's own log.
 */
public final class AnalyticsHelper {

    public static final String TAG = "Analytics";

    private AnalyticsHelper() {
    }

    public static void init(Activity activity, String id) {
        AppUtils.log(activity, false, TAG, "App started: " + activity.getClass().getSimpleName() + " [" + id + "]");
    }
}
