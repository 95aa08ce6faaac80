package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.quanotra.basemodule.dialogs.CommonDialog;
import com.quanotra.basemodule.dialogs.DialogAction;

/**
 * Shows the app's confirm dialogs (OK / Cancel), each as a new dialog fragment.
 */
public class DialogManager {

    private static DialogManager instance;

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * The action gets the clicked button's DialogInterface code.
     */
    public void showConfirmDialog(Context context, String title, String message, DialogAction action) {
        new ConfirmDialog().showDialog(context, title, message, action);
    }

    /**
     * A CommonDialog with its default OK and Cancel buttons.
     */
    public static class ConfirmDialog extends CommonDialog {
        @Override
        public void configureBuilder(AlertDialog.Builder builder) {
        }
    }
}
