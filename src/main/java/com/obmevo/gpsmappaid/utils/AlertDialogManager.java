package com.obmevo.gpsmappaid.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.obmevo.gpsmappaid.R;

public class AlertDialogManager {

	/**
	 * Shows a message with an OK button. A false status adds the fail icon; null or true adds
	 * no icon.
	 */
	public static void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		if (status != null && !status) {
			builder.setIcon(R.drawable.fail);
		}
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
