/*
 * Searches for nearby places of one type around a coordinate and hands the caller a list adapter
 * over the results. The caller passes latitude and longitude to execute. doInBackground looks up
 * the keyword for placeType, gets an API key and runs MapsHelper.searchNearbyPlaces. Along the way
 * it records the coordinates and any exception text in fields that onPostExecute later puts into
 * messages. onPostExecute dismisses the progress dialog and then maps the status: known error
 * statuses finish the activity and show a message, and "OK" appends results to the caller's list
 * and passes a new NearbyPlacesAdapter to the listener.
 */
package nearby.places.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdsManager;
import com.obmevo.gpsmappaid.R;
import com.obmevo.gpsmappaid.nearestplaces.comp.LoadPlacesListener;
import com.obmevo.gpsmappaid.nearestplaces.places.Place;
import com.obmevo.gpsmappaid.nearestplaces.places.PlacesList;
import com.obmevo.gpsmappaid.utils.NPI;
import com.quanotra.basemodule.utils.DialogUtils;

import app.utils.AppUtils;

import java.util.List;

import adapters.NearbyPlacesAdapter;

import keys.ApiKeyProvider;

import app.maps.MapsHelper;

import dialogs.DialogHelper;

public class PlacesLoadTask extends AsyncTask<Double, String, PlacesList> {

    private final Context context;
    private final int placeType;
    /**
     * Owned by the caller and only appended to here, so entries from an earlier run stay unless
     * the caller clears the list.
     */
    private final List<Place> places;
    private NearbyPlacesAdapter placesAdapter;
    private NativeAdsManager adsManager;
    private LoadPlacesListener listener;
    private ProgressDialog progressDialog;
    /**
     * Written on the background thread and read in onPostExecute for error text; both stay 0.0 if
     * the keyword lookup fails before they are set.
     */
    private double mLastLat;
    private double mLastLng;
    /**
     * Set only when the search throws, in which case the result is null.
     */
    private String mException;


    public PlacesLoadTask(Context context, int placeType, List<Place> places, NativeAdsManager adsManager, LoadPlacesListener listener) {
        this.context = context;
        this.placeType = placeType;
        this.places = places;
        this.adsManager = adsManager;
        this.listener = listener;
    }

    @Override
    protected PlacesList doInBackground(Double... args) {
        try {
            // The keyword is the text after the first colon of the entry at placeType, e.g. an
            // entry "a:b" yields "b". A bad index or an entry with no colon throws, and the catch
            // below handles it.
            String placeKey = NPI.placeTypeKeywords[placeType].split(":")[1];
            ApiKeyProvider apiKeyProvider = new ApiKeyProvider(context);
            // Only args[0] and args[1] are read, as latitude then longitude.
            mLastLat = args[0];
            mLastLng = args[1];
            return MapsHelper.searchNearbyPlaces(context, args[0], args[1], apiKeyProvider.getKey(), placeKey);

        } catch (Exception e) {
            // The message combines the localized loading error, the exception text and the
            // recorded coordinates.
            mException = context.getString(R.string.error_places_loading) + e.getLocalizedMessage() + ", lat: " + mLastLat + " - lng: " + mLastLng;
            return null;

        }
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading Places...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(PlacesList list) {

        // An exception from dismiss is ignored so that the result is still handled.
        if (progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }

        AppUtils.log(context, false, "PlaceList", list == null ? "Near places result is null" : list.toString());

        try {
            // A null list means doInBackground threw; the coordinates it recorded are shown.
            if (list == null) {
                DialogUtils.showMessage(context, context.getString(R.string.error_no_place_for) + ": lat: " + mLastLat + " - lng: " + mLastLng);
            } else {
                String status = list.status;
                String message = list.error_message;

                // With no status, the API's error_message is shown with the result count, or the
                // empty-result text when results is null.
                if (status != null) {
                    String error = context.getString(R.string.error);
                    boolean isStatusError = false;

                    // Each of the five known error statuses is compared ignoring case and selects
                    // its own localized message.
                    if ("ZERO_RESULTS".equalsIgnoreCase(status)) {
                        error = context.getString(R.string.error_zero_results);
                        isStatusError = true;
                    } else if ("UNKNOWN_ERROR".equalsIgnoreCase(status)) {
                        error = context.getString(R.string.error_unkown);
                        isStatusError = true;
                    } else if ("OVER_QUERY_LIMIT".equalsIgnoreCase(status)) {
                        error = context.getString(R.string.error_query_limit);
                        isStatusError = true;
                    } else if ("REQUEST_DENIED".equalsIgnoreCase(status)) {
                        error = context.getString(R.string.error_request_denied);
                        isStatusError = true;
                    } else if ("INVALID_REQUEST".equalsIgnoreCase(status)) {
                        error = context.getString(R.string.error_invalid_request);
                        isStatusError = true;
                    }

                    if (isStatusError) {
                        ((AppCompatActivity) context).finish();
                        DialogUtils.showMessage(context, error);
                        return;
                    }

                    if ("OK".equalsIgnoreCase(status)) {
                        if (list.results != null) {
                            for (Place place : list.results) {
                                places.add(place);
                            }
                            // A new adapter is built over the whole list, including earlier
                            // entries, and only the listener receives it.
                            placesAdapter = new NearbyPlacesAdapter(context, places, adsManager);
                            listener.onPlacesLoaded(placesAdapter);
                        }
                    } else {
                        // Any other non-null status is shown after the generic error text.
                        DialogHelper.getCommonDialog().show(context, context.getString(R.string.error_places), context.getString(R.string.error) + status, null);
                    }

                } else {
                    DialogUtils.showMessage(context, message + "\n" + mException + "\n" + context.getString(R.string.error_empty_result) + ": " + (list.results == null ? context.getString(R.string.error_empty_result) : "" + list.results.size()));

                }

            }

        } catch (Exception e) {
            // Any exception while handling the result is shown together with the list's toString.
            DialogUtils.showMessage(context, context.getString(R.string.error) + e.getLocalizedMessage() + ":" + list);
        }
    }

}
