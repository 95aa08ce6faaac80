package app.maps;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.obmevo.gpsmappaid.R;
import com.obmevo.gpsmappaid.nearestplaces.places.AddressToLatLng;
import com.obmevo.gpsmappaid.nearestplaces.places.LanLngResults;
import com.obmevo.gpsmappaid.nearestplaces.places.PlaceDetails;
import com.obmevo.gpsmappaid.nearestplaces.places.PlacesList;
import com.quanotra.basemodule.utils.DialogUtils;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.utils.HttpHelper;
import keys.ApiKeyProvider;

/**
 * Calls the maps web services (geocoding, nearby search, place details) and parses their JSON
 * answers into the @Key classes.
 */
public class MapsHelper {

    /**
     * Default address of the web services.
     */
    public static final String GOOGLE_SERVICE_URL = "https://maps.googleapis.com";
    /**
     * Preference (in ApiKeyProvider.PREFS) holding another service address, e.g.
     * "http://127.0.0.1:8765". Without it the system property of the same name is used, and
     * without that the default address.
     */
    public static final String SERVICE_URL = "maps.service.url";
    public static final String GEOCODE_PATH = "/maps/api/geocode/json";
    public static final String NEARBY_PATH = "/maps/api/place/nearbysearch/json";
    public static final String DETAILS_PATH = "/maps/api/place/details/json";
    public static final String JSON = "application/json";
    private static final String MAPS_PACKAGE = "com.google.android.apps.maps";

    /**
     * The service address currently set, without a trailing slash.
     */
    public static String getServiceUrl(Context context) {
        String url = context.getSharedPreferences(ApiKeyProvider.PREFS, Context.MODE_PRIVATE)
            .getString(SERVICE_URL, System.getProperty(SERVICE_URL, GOOGLE_SERVICE_URL));
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * Looks the address up with the geocoding service. A failed request is thrown as a
     * JSONException carrying the cause.
     */
    public static AddressToLatLng geocodeAddressOnline(Context context, String address)
        throws JSONException {
        HashMap<String, String> params = new HashMap<>();
        params.put("address", address);
        params.put("key", new ApiKeyProvider(context).getKey());
        try {
            return HttpHelper.executeGet(context, getServiceUrl(context) + GEOCODE_PATH, params, JSON)
                .parseAs(AddressToLatLng.class);
        } catch (IOException e) {
            JSONException error = new JSONException("Geocoding failed: " + e);
            error.initCause(e);
            throw error;
        }
    }

    /**
     * Places of the given types ('|' separated) within the stored radius around lat, lng.
     */
    public static PlacesList searchNearbyPlaces(Context context, double lat, double lng,
        String key, String types) throws IOException {
        HashMap<String, String> params = new HashMap<>();
        params.put("location", lat + "," + lng);
        params.put("radius", String.valueOf(new ApiKeyProvider(context).getRadius()));
        params.put("types", types);
        params.put("key", key);
        return HttpHelper.executeGet(context, getServiceUrl(context) + NEARBY_PATH, params, JSON)
            .parseAs(PlacesList.class);
    }

    /**
     * Details of the place a nearby search returned with this reference.
     */
    public static PlaceDetails getPlaceDetails(Context context, String reference)
        throws IOException {
        HashMap<String, String> params = new HashMap<>();
        params.put("reference", reference);
        params.put("key", new ApiKeyProvider(context).getKey());
        return HttpHelper.executeGet(context, getServiceUrl(context) + DETAILS_PATH, params, JSON)
            .parseAs(PlaceDetails.class);
    }

    /**
     * Addresses matching the text through the platform geocoder. When the device has no geocoder
     * or it finds nothing, the geocoding service is asked. Returns null when both fail.
     */
    public static List<Address> geocodeAddress(Context context, String text) {
        List<Address> addresses = null;
        if (Geocoder.isPresent()) {
            try {
                addresses = new Geocoder(context, Locale.getDefault()).getFromLocationName(text, 5);
            } catch (IOException | IllegalArgumentException e) {
                addresses = null;
            }
        }
        if (addresses != null && !addresses.isEmpty()) {
            return addresses;
        }
        try {
            AddressToLatLng response = geocodeAddressOnline(context, text);
            if (response == null || response.results == null || !"OK".equalsIgnoreCase(response.status)) {
                return addresses;
            }
            addresses = new ArrayList<>();
            for (LanLngResults result : response.results) {
                if (result == null || result.geometry == null || result.geometry.location == null) {
                    continue;
                }
                Address address = new Address(Locale.getDefault());
                address.setLatitude(result.geometry.location.lat);
                address.setLongitude(result.geometry.location.lng);
                address.setAddressLine(0, result.formatted_address);
                addresses.add(address);
            }
        } catch (JSONException | RuntimeException e) {
            return addresses;
        }
        return addresses;
    }

    /**
     * Offers to open the store page of the Google Maps app. icon is a drawable id, or -1 for
     * none.
     */
    public static void showInstallDialog(final Activity activity, String title, String message, int icon) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        if (icon > 0) {
            builder.setIcon(icon);
        }
        builder.setPositiveButton(R.string.maps_install, (dialog, which) -> {
            DialogUtils.dismissDialogInterface(dialog);
            openStorePage(activity);
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            DialogUtils.dismissDialogInterface(dialog);
        });
        builder.create().show();
    }

    /**
     * The store app's page when a store is installed, otherwise the web page.
     */
    private static void openStorePage(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + MAPS_PACKAGE)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + MAPS_PACKAGE)));
        }
    }
}
