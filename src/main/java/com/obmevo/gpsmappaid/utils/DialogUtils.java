package com.obmevo.gpsmappaid.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.obmevo.gpsmappaid.nearestplaces.store.ReviewStore;

import app.utils.StoreLinks;

public class DialogUtils {

	public static final String REVIEW_TITLE = "Review";
	public static final String REVIEW_MSG = "If you like this app, please take a moment to review it. Thanks for your support!";

	/**
	 * The review prompt. "Review" marks the review as asked and opens the app's store page,
	 * "Later" only closes the dialog. Either way the dialog with this id is removed, so the
	 * activity builds it afresh next time.
	 */
	public static Dialog reviewDialog(final Activity activity, String title, String message, final int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("Review", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.removeDialog(id);
				new ReviewStore(activity).setReviewAsked();
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, StoreLinks.getAppStoreUri(activity)));
				} catch (Exception e) {
					msgToast(activity, e.getMessage());
				}
			}
		});
		builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.removeDialog(id);
			}
		});
		return builder.create();
	}

	public static void msgToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
