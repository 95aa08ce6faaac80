/*
 * Loads the nearby places of one category and lists them. The intent's mode key chooses the path.
 * In my-location mode a PlacesLoadTask runs at the passed coordinates, or at the device fix. In
 * address mode the user types an address, AddressSearchTask geocodes it in the background, and a
 * PlacesLoadTask then runs at the first match. The task fills the shared places list and hands
 * back an adapter through onPlacesLoaded. showAllOnMap serializes that same list to JSON for
 * MapsActivity.
 */
package com.obmevo.gpsmappaid.nearestplaces;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevo.gpsmappaid.AppMainActivity;
import com.obmevo.gpsmappaid.MapsActivity;
import com.obmevo.gpsmappaid.R;
import com.obmevo.gpsmappaid.nearestplaces.comp.LoadPlacesListener;
import com.obmevo.gpsmappaid.nearestplaces.places.Place;
import com.quanotra.basemodule.activities.FacebookAdsActivity;
import com.quanotra.basemodule.utils.DialogUtils;

import app.maps.MapsHelper;
import nearby.places.task.PlacesLoadTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import adapters.NearbyPlacesAdapter;

public class PlacesListActivity extends AppMainActivity implements LoadPlacesListener {
    private int selectedItemIndex;
    private String searchViaKey;
    private int searchViaIndex;
    private RecyclerView placesRecyclerView;
    /**
     * Set on the first onResume, so the search or the address prompt starts only once for this
     * instance.
     */
    private boolean searchStarted;
    private double searchLatitude;
    private double searchLongitude;
    private PlacesLoadTask nearbySearchTask;
    /**
     * This list is passed to every PlacesLoadTask and read by showAllOnMap. It holds whatever the
     * task has added and is empty before any load.
     */
    private List<Place> places = new ArrayList<>();

    /**
     * Turns typed address text into coordinates off the UI thread, then starts the nearby search
     * at the result.
     */
    private class AddressSearchTask extends AsyncTask<String, Void, Void> {
        private List<Address> addresses;
        private ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(String... params) {
            // params[0] is the text the user entered.
            addresses = MapsHelper.geocodeAddress(PlacesListActivity.this, params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            DialogUtils.dismissDialog(progressDialog);
            // With no match, the error is shown and the input dialog reopens. This repeats until
            // an address resolves or the user cancels.
            if (addresses == null || addresses.isEmpty()) {
                DialogUtils.showResourceMessage(PlacesListActivity.this, R.string.location_find_error);
                showAddressInputDialog();
                return;
            }

            // Only the first geocoder result is used; any other matches are ignored.
            Address address = addresses.get(0);
            nearbySearchTask = new PlacesLoadTask(PlacesListActivity.this, searchViaIndex, places, FacebookAdsActivity.nativeAdsManager, PlacesListActivity.this);
            nearbySearchTask.execute(address.getLatitude(), address.getLongitude());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown on the UI thread before the background work and
            // dismissed in onPostExecute.
            progressDialog = new ProgressDialog(PlacesListActivity.this);

            String firstLine = "<b>" + getText(R.string.search) + "</b>";
            String secondLine = "<br/>Searching address.";
            String labelHtml = firstLine + secondLine;
            Spanned mSpannedText;
            // API 24 and later use the overload that takes a flag; older releases use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mSpannedText = Html.fromHtml(labelHtml, Html.FROM_HTML_MODE_LEGACY);
            } else {
                mSpannedText = Html.fromHtml(labelHtml);
            }
            progressDialog.setMessage(mSpannedText);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These inherited settings are assigned before super.onCreate, so the base setup sees
        // them.
        adsLoaded = true;
        loadMode = 5;
        adsEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_places_list);
        hideBanner();
        placesRecyclerView = (RecyclerView) findSuperViewById(R.id.placeLists);
        placesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        placesRecyclerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        findSuperViewById(R.id.btnShowAllOnMap).setOnClickListener((view) -> onShowAllOnMapClicked(view));
        Bundle bundle = getIntent().getExtras();
        // getExtras is assumed non-null. Where LATITUDE and LONGITUDE are absent (address mode, or
        // the older category screen's My Location), the device's fix stands in for them.
        selectedItemIndex = bundle.getInt("ITEM_SELECTED");
        searchViaKey = bundle.getString("SEARH_VIA_KEY");
        searchViaIndex = bundle.getInt("SEARH_VIA_INDEX");
        // Address mode sends no coordinates, so these fall back to the inherited latitude and
        // longitude.
        searchLatitude = bundle.getDouble("LATITUDE", latitude);
        searchLongitude = bundle.getDouble("LONGITUDE", longitude);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumedOnce) {
            showAds();
        }

        // onResume also runs when returning from MapsActivity. Without this guard the search or
        // the address prompt would run again.
        if (searchStarted) {
            return;
        }

        // A missing SEARH_VIA_KEY makes equals throw here. An unknown value starts nothing but
        // still sets searchStarted.
        if (searchViaKey.equals("SEARCH_MY_LOCATION")) {
            searchNearbyPlaces();
        } else if (searchViaKey.equals("SEARCH_ADDRESS")) {
            showAddressInputDialog();
        }

        searchStarted = true;
    }

    private void showAddressInputDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.enter_address);
        alertDialog.setMessage(R.string.desire_address);
        // The dialog cannot be cancelled, so it ends through Search, which may reopen it, or
        // through Cancel, which closes the screen.
        alertDialog.setCancelable(false);
        View input = getLayoutInflater().inflate(R.layout.frag_dialog, null);
        EditText editText = input.findViewById(R.id.project_name);

        alertDialog.setView(input);
        alertDialog.setPositiveButton(android.R.string.search_go, (dialogInterface, which) -> onAddressEntered(editText, dialogInterface, which));
        alertDialog.setNegativeButton(android.R.string.cancel, (dialogInterface, which) -> onAddressCancelled(dialogInterface, which));
        alertDialog.show();
    }

    private void onShowAllOnMapClicked(View view) {
        showAllOnMap(view);
    }

    private void onAddressEntered(EditText editText, DialogInterface dialogInterface, int which) {
        // getText never returns null here, so only the empty check matters. Whitespace such as "
        // " is not empty and goes to the geocoder.
        String text = editText.getText().toString();
        DialogUtils.dismissDialogInterface(dialogInterface);
        if (text != null && !text.isEmpty()) {
            new AddressSearchTask().execute(text);
        } else {
            DialogUtils.showMessage(this, "Please input a address.");
            showAddressInputDialog();
        }
    }

    private void onAddressCancelled(DialogInterface dialogInterface, int which) {
        DialogUtils.dismissDialogInterface(dialogInterface);
        try {
            // Any RuntimeException from finish is swallowed, and the dialog is already dismissed.
            finish();
        } catch (RuntimeException e) {
        }

    }

    private void searchNearbyPlaces() {
        nearbySearchTask = new PlacesLoadTask(this, searchViaIndex, places, FacebookAdsActivity.nativeAdsManager, this);
        // The coordinates come from the intent or the device fallback set in onCreate.
        nearbySearchTask.execute(searchLatitude, searchLongitude);
    }

    @Override
    public void onPlacesLoaded(NearbyPlacesAdapter adapter) {
        // Each completed load replaces the list's adapter.
        placesRecyclerView.setAdapter(adapter);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Sends the loaded places to MapsActivity as
     * {"place":[{"id","name","icon","location":{"lat","lng"}}]}. An empty list shows a message
     * instead. Any exception while building, for example a place without geometry, is shown as a
     * message and nothing is started.
     */
    public void showAllOnMap(View view) {
        int placesCount = places.size();
        if (placesCount == 0) {
            DialogUtils.showResourceMessage(this, R.string.not_route_found);
            return;
        }

        JSONObject placesJson = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < placesCount; i++) {
                JSONObject jsonObj = new JSONObject();
                Place place = places.get(i);
                jsonObj.put("id", place.id);
                jsonObj.put("name", place.name);
                jsonObj.put("icon", place.icon);
                JSONObject locationObject = new JSONObject();
                locationObject.put("lat", place.geometry.location.lat);
                locationObject.put("lng", place.geometry.location.lng);
                jsonObj.put("location", locationObject);
                jsonArray.put(jsonObj);
            }

            placesJson.put("place", jsonArray);

            Intent intent = new Intent(this, MapsActivity.class);
            intent.putExtra("SEARCH_KEY", "SHOW_ALL_ON_MAP");
            // toString(4) pretty-prints with a four-space indent, which makes the extra larger
            // than compact JSON.
            intent.putExtra("LIST_PLACES", placesJson.toString(4));
            startActivity(intent);

        } catch (Exception ex) {
            DialogUtils.showMessage(this, ex.getLocalizedMessage());
        }
    }
}
