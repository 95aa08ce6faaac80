package transitions;

import android.app.Activity;
import android.content.Context;

/**
 * The animation played when a screen opens another (or a store page) and when it goes back.
 */
public class ActivityTransitions {

    /**
     * Forward transition, called right after startActivity.
     */
    public static void animateTransition(Activity activity) {
        apply(activity, true);
    }

    /**
     * forward slides the new screen in from the left; otherwise the old one slides back out to
     * the right. A context that is not an Activity has no window to animate and is left alone.
     */
    public static void apply(Context context, boolean forward) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (forward) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        } else {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
        }
    }
}
