/*
 * Fetches the details of one place off the main thread and, on success, opens SinglePlaceActivity
 * with them. The caller passes a place reference as the first argument to execute, and
 * doInBackground hands it to MapsHelper.getPlaceDetails. onPreExecute shows a progress dialog and
 * onPostExecute dismisses it, then branches on the response status. A null response or an error
 * status shows an error dialog. "OK" with a result copies name, address, phone and coordinates
 * into intent extras. The progress dialog is the only state shared between the two UI-thread
 * callbacks.
 */
package nearby.places.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.obmevo.gpsmappaid.R;
import com.obmevo.gpsmappaid.nearestplaces.SinglePlaceActivity;
import com.obmevo.gpsmappaid.nearestplaces.places.Place;
import com.obmevo.gpsmappaid.nearestplaces.places.PlaceDetails;
import com.quanotra.basemodule.utils.DialogUtils;

import app.utils.AppUtils;

import app.maps.MapsHelper;

import dialogs.DialogHelper;

public class PlaceDetailsTask extends AsyncTask<String, String, PlaceDetails> {
    /**
     * Used off the main thread for the lookup and on it for dialogs and for starting the activity.
     */
    private final Context context;
    private ProgressDialog progressDialog;

    public PlaceDetailsTask(Context context) {
        this.context = context;
    }

    /**
     * Title and message are string resource ids shown through the shared common dialog; every
     * error path in onPostExecute ends here.
     */
    private void showErrorDialog(int title, int msgId, int icon) {
        DialogHelper.getCommonDialog().showWithStringRes(context, title, msgId, null);
    }

    @Override
    protected PlaceDetails doInBackground(String... args) {
        // Precondition: execute needs at least one argument, because this index is read outside
        // the try and an empty call would throw.
        String reference = args[0];
        try {
            return MapsHelper.getPlaceDetails(context, reference);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.msg_please_wait) + " ...");
        progressDialog.setIndeterminate(false);
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(PlaceDetails result) {
        // Dismissed before any branch runs, so it is gone before an error dialog shows or the next
        // activity starts.
        DialogUtils.dismissDialog(progressDialog);

        // The status is checked whenever a response arrived, so an error status, which carries no
        // result, gets its own message.
        if (result != null) {

            String status = result.status;

            if ("ZERO_RESULTS".equals(status)) {
                showErrorDialog(R.string.error_near_places, R.string.error_no_place_found, R.drawable.fail);
            } else if ("UNKNOWN_ERROR".equalsIgnoreCase(status)) {
                showErrorDialog(R.string.error_places, R.string.error_places_unknown, R.drawable.fail);

            } else if ("OVER_QUERY_LIMIT".equalsIgnoreCase(status)) {
                showErrorDialog(R.string.error_places, R.string.error_query_limit_reach, R.drawable.fail);

            } else if ("REQUEST_DENIED".equalsIgnoreCase(status)) {
                showErrorDialog(R.string.error_places, R.string.error_request_denied_msg, R.drawable.fail);

            } else if ("INVALID_REQUEST".equalsIgnoreCase(status)) {
                showErrorDialog(R.string.error_places, R.string.error_invalid_req, R.drawable.fail);

            } else if ("OK".equals(status)) {
                if (result.result != null) {
                    Place place = result.result;
                    String name = place.name;
                    String address = place.formatted_address;
                    String phone = place.formatted_phone_number;

                    // Text forms are built only for the log line; the extras below keep the
                    // coordinates as doubles. geometry and location are read without null checks,
                    // so an OK result must carry them.
                    String sLat = Double.toString(place.geometry.location.lat);
                    String sLong = Double.toString(result.result.geometry.location.lng);


                    AppUtils.log(context, false, "Place ", name + address + phone + sLat + sLong);

                    // set place object in extra to send to next place activity
                    Bundle extras = new Bundle();
                    // A missing name, address or phone is replaced by the localized not-present
                    // text, so the three string extras are never null.
                    String notPresentMsg = context.getString(R.string.not_present);
                    extras.putString("NAME", name == null ? notPresentMsg : name);
                    extras.putString("ADDRESS", address == null ? notPresentMsg : address);
                    extras.putString("PHONE", phone == null ? notPresentMsg : phone);

                    extras.putDouble("SRC_LAT", result.result.geometry.location.lat);
                    extras.putDouble("SRC_LNG", result.result.geometry.location.lng);

                    Intent intent = new Intent(context, SinglePlaceActivity.class);
                    intent.putExtras(extras);
                    context.startActivity(intent);
                }
            } else {
                // Any status not matched above, including a null status, since both equals and
                // equalsIgnoreCase return false for null, gets the unknown-error dialog.
                showErrorDialog(R.string.error_places, R.string.error_places_unknown, R.drawable.fail);
            }

        } else {
            showErrorDialog(R.string.error_places, R.string.error_places_unknown, R.drawable.fail);
        }

    }
}
