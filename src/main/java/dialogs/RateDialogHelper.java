package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.quanotra.basemodule.dialogs.CommonDialog;
import com.quanotra.basemodule.dialogs.DialogAction;

import rating.ActivityTransitions;

/**
 * The rate-the-app dialog. Choosing its positive button records the app as rated, so the prompt
 * is not shown again, and then runs the caller's action.
 */
public class RateDialogHelper extends CommonDialog {

    public static RateDialogHelper newInstance() {
        return new RateDialogHelper();
    }

    /**
     * A resource of 0 or -1 leaves that button out.
     */
    public RateDialogHelper setButtons(int positiveRes, int negativeRes, int neutralRes) {
        this.positiveButtonRes = positiveRes;
        this.negativeButtonRes = negativeRes;
        this.neutralButtonRes = neutralRes;
        return this;
    }

    @Override
    public void show(Context context, String title, String message, DialogAction action) {
        showDialog(context, title, message, (which, value) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                ActivityTransitions.setRated(context);
            }
            if (action != null) {
                action.onAction(which, value);
            }
        });
    }

    @Override
    public void configureBuilder(AlertDialog.Builder builder) {
    }
}
