package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.quanotra.basemodule.dialogs.CommonDialog;
import com.quanotra.basemodule.dialogs.DialogAction;

/**
 * The app's plain message dialog: title, message and the buttons set through setButtons. A dialog
 * fragment is shown once, so every accessor hands out a fresh instance.
 */
public class DialogHelper extends CommonDialog {

    public DialogHelper() {
    }

    public static DialogHelper newInstance() {
        return new DialogHelper();
    }

    public static DialogHelper getInstance() {
        return new DialogHelper();
    }

    public static CommonDialog getCommonDialog() {
        return new DialogHelper();
    }

    /**
     * A resource of 0 or -1 leaves that button out.
     */
    public DialogHelper setButtons(int positiveButtonRes, int negativeButtonRes, int neutralButtonRes) {
        this.positiveButtonRes = positiveButtonRes;
        this.negativeButtonRes = negativeButtonRes;
        this.neutralButtonRes = neutralButtonRes;
        return this;
    }

    /**
     * An alert with only the OK button.
     */
    public void showAlert(Context context, int titleRes, int messageRes, DialogAction action) {
        setButtons(android.R.string.ok, -1, -1);
        showWithStringRes(context, titleRes, messageRes, action);
    }

    @Override
    public void configureBuilder(AlertDialog.Builder builder) {
    }
}
