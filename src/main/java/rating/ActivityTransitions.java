package rating;

import android.app.Activity;
import android.content.Context;

import com.quanotra.basemodule.data.AppStore;

import app.utils.AppUtils;

/**
 * Review state: whether the user has gone to rate the app, and whether a rate prompt may be
 * shown now.
 */
public class ActivityTransitions {

    private static final String KEY_RATED = "APP_RATED";

    /**
     * @return true once the user has chosen to rate the app from the rate dialog
     */
    public static boolean isRated(Context context) {
        return AppStore.getBoolean(context, KEY_RATED, false);
    }

    /**
     * Recorded when the rate dialog's positive button is chosen.
     */
    public static void setRated(Context context) {
        AppStore.putBoolean(context, KEY_RATED, true);
    }

    /**
     * A prompt needs a screen that is not closing and a connection, because rating opens the
     * store page.
     */
    public static boolean canPromptReview(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        return AppUtils.isNetworkAvailable(context);
    }
}
