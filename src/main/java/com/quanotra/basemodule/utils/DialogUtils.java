/*
 * Static helpers for dialogs and toast messages. The rate and update prompts are shown through the
 * dialog helper classes as non-cancelable dialogs. Their click handlers open the store page or the
 * update URL in a viewer, apply an activity transition, and report any failure as a toast through
 * showMessage. showMessage logs the text and posts the toast on the UI thread of the given
 * activity, and the dismiss helpers ignore null dialogs and exceptions.
 */
package com.quanotra.basemodule.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import updatedata.UpdateInfo;

import app.resources.StringIds;

import app.utils.AppUtils;
import app.utils.StoreLinks;

import transitions.ActivityTransitions;

import dialogs.DialogHelper;
import dialogs.RateDialogHelper;

/**
 * Dialog utilty methods.
 */
public class DialogUtils {
	/**
	 * interface of Action on Input
	 */
	public interface ActionOnInput{}

	public static void dismissDialog(Dialog dialog){
		try{
			if(dialog !=null && dialog.isShowing()){
				dialog.dismiss();
			}
		}catch (Exception e) {}
	}

	public static void dismissDialogInterface(DialogInterface dialog){
		if(dialog!=null){
			try{
				dialog.dismiss();
			}catch (Exception e) {}
		}
	}

	private static void showToast(final Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * The casts assume plain string resources. Example: review_msg1 "Enjoying", app name "Notes"
	 * and review_msg2 "Please rate" give "Enjoying 'Notes'. Please rate."
	 */
	public static String getReviewMessage(Context context){
		String appName = (String) context.getResources().getText(StringIds.app_name);
		return (String)context.getResources().getText(StringIds.review_msg1)+" '" + appName+"'. "+
				(String)context.getResources().getText(StringIds.review_msg2)+".";
	}

	public static String getReviewTitle(Context context){
		String appName = (String)context.getResources().getText(StringIds.app_name);
		// The title text and the app name are joined with a single space.
		return (String)context.getResources().getText(StringIds.review_title) +" "+ appName;
	}

	private static void onRateDialogClick(Context context,int which,Object data){
		// Only the positive button acts; any other button does nothing here.
		if (which==DialogInterface.BUTTON_POSITIVE) {
			try {
				Uri uri = StoreLinks.getProductStoreUri(context);
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				ActivityTransitions.apply(context, true);
			} catch (Exception e) {
				// The exception text becomes the toast; a null or empty message shows nothing.
				showMessage(context, e.getMessage());
			}
		}
	}
	/**
	 * Method to display a toast message
	 *
	 * @param context
	 * @param resource
	 */
	public static void showResourceMessage(Context context,int resource) {
		showMessage(context,context.getString(resource));
	}

	/**
	 * Method to display a toast message
	 *
	 * @param context
	 * @param message
	 */
	public static void showMessage(Context context, String message) {
		// The context must be an AppCompatActivity or the cast below throws; null or empty
		// messages are neither logged nor shown.
		if (message != null && !message.isEmpty()) {
			AppUtils.log(context, false,"Bulls", message);
			((AppCompatActivity)context).runOnUiThread(() -> {
				showToast(context, message);
			});
		}
	}
	public static void showRateDialog(final Context context){
		RateDialogHelper helper = RateDialogHelper.newInstance().setButtons(StringIds.rate_app,StringIds.review_btn_later, -1);
		// Not cancelable, so the dialog ends only through one of its buttons.
		helper.setCancelable(false);
		helper.show(context, DialogUtils.getReviewTitle(context), DialogUtils.getReviewMessage(context), (which, data) -> onRateDialogClick(context, which, data));
	}

	/**
	 * Show update with new version installer.
	 *
	 * @param updateInfo UpdateInfo instance
	 */
	public static void showUpdateDialog(final Context context, final UpdateInfo updateInfo) {
		DialogHelper helper = DialogHelper.newInstance();
		helper.setButtons(StringIds.update_now, StringIds.update_not_now, -1);
		helper.setCancelable(false);
		helper.show(context, context.getString(StringIds.title_update),
				context.getString(StringIds.update_msg1) + " '" + updateInfo.name + "' " + context.getString(StringIds.update_msg2), (which, data) -> onUpdateDialogClick(updateInfo,context,which,data));

	}
	private static void onUpdateDialogClick(UpdateInfo updateInfo,Context context,int which,Object data){
		if (which==DialogInterface.BUTTON_POSITIVE) {
			try {
				// Uri.parse throws on a null url, and the catch below turns that into a toast.
				Uri uri = Uri.parse(updateInfo.url);
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				ActivityTransitions.apply(context, true);

			} catch (Exception e) {
				showMessage(context, e.getMessage());
			}
		}
	}



}
