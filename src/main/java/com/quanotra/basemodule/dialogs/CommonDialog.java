/*
 * Base for alert dialogs shown as fragments: showDialog stores the title, message and callback,
 * applies the dialog theme and adds the fragment through the overridden show, and onCreateDialog
 * later builds the AlertDialog from those fields. Subclasses adjust the builder in
 * configureBuilder and may change the icon and button resource fields. Positive and negative
 * buttons dismiss the dialog and pass the pressed button code to the action; the neutral button
 * only dismisses.
 */
package com.quanotra.basemodule.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import resources.Styles;
import app.utils.AppUtils;

import com.quanotra.basemodule.utils.DialogUtils;

public abstract class CommonDialog extends DialogFragment {

    protected String title;
    protected String message;
    protected int iconRes;
    protected int positiveButtonRes = android.R.string.ok;
    protected int negativeButtonRes = android.R.string.cancel;
    /**
     * Icon and button resources of 0 or -1 leave that element out, so the neutral button is hidden
     * unless a subclass sets it.
     */
    protected int neutralButtonRes = -1;
    protected DialogAction action;

    protected Context context;

    private void onPositiveClicked(DialogInterface dialog, int which) {
        DialogUtils.dismissDialogInterface(dialog);

        if (action != null) {
            // which is the platform button code, such as DialogInterface.BUTTON_POSITIVE; the
            // value argument passed here is null.
            action.onAction(which, null);
        }
    }

    private void onNegativeClicked(DialogInterface dialog, int which) {
        DialogUtils.dismissDialogInterface(dialog);

        if (action != null) {
            action.onAction(which, null);
        }
    }

    private static void onNeutralClicked(DialogInterface dialog, int which) {
        DialogUtils.dismissDialogInterface(dialog);
    }

    public void showWithStringRes(Context context, int titleRes, int messageRes, final DialogAction action) {
        showDialog(context, context.getText(titleRes).toString(), context.getText(messageRes).toString(), action);
    }

    /**
     * Same as showDialog; the form the dialog helpers' callers use.
     */
    public void show(Context context, String title, String message, final DialogAction action) {
        showDialog(context, title, message, action);
    }

    public void showDialog(Context context, String title, String message, final DialogAction action) {

        this.context = context;

        // A null title or message keeps whatever the field already holds, such as a value set by a
        // subclass.
        if (title != null) {
            this.title = title;
        }
        if (message != null) {
            this.message = message;
        }

        this.action = action;

        setStyle(STYLE_NORMAL, Styles.MyDialogTheme);
        // The context must be an AppCompatActivity; this cast supplies the fragment manager and is
        // not guarded.
        this.show(((AppCompatActivity) context).getSupportFragmentManager(), "COMMON_DIALOG");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create and configure builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }

        if (iconRes != 0 && iconRes != -1) {
            builder.setIcon(iconRes);
        }

        // Runs after title, message and icon but before the buttons, so buttons set from the
        // fields replace any of the same kind set here.
        configureBuilder(builder);

        if (positiveButtonRes != 0 && positiveButtonRes != -1) {
            builder.setPositiveButton(positiveButtonRes, (dialog, which) -> onPositiveClicked(dialog, which));
        }

        if (negativeButtonRes != 0 && negativeButtonRes != -1) {
            builder.setNegativeButton(negativeButtonRes, (dialog, which) -> onNegativeClicked(dialog, which));
        }

        if (neutralButtonRes != 0 && neutralButtonRes != -1) {
            builder.setNeutralButton(this.neutralButtonRes, (dialog, which) -> onNeutralClicked(dialog, which));
        }

        return builder.create();
    }

    abstract public void configureBuilder(AlertDialog.Builder builder);

    @Override
    public void show(FragmentManager manager, String tag) {

        try {

            // Adds the fragment through its own transaction and skips it while the activity is
            // finishing; any exception, such as a commit after state is saved, is logged instead
            // of thrown.
            if (!((AppCompatActivity) context).isFinishing()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commit();
            }
        } catch (Exception ex) {

            AppUtils.logException(context, true, "Dialog", ex);
        }
    }
}
