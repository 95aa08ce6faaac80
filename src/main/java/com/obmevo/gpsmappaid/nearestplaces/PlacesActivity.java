/*
 * Shows the list of nearby-place categories and starts a search for the one the user taps. Each
 * category is built by index from a string array, the adapter's icon array and NPI's category
 * array. Tapping a category opens a dialog offering a search by typed address or by current
 * location. Either choice starts PlacesListActivity with the category index and a mode key;
 * location mode also sends the inherited latitude and longitude. A spinner reads and writes the
 * search radius through ApiKeyProvider.
 */
package com.obmevo.gpsmappaid.nearestplaces;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevo.gpsmappaid.AppMainActivity;
import com.obmevo.gpsmappaid.R;
import com.obmevo.gpsmappaid.nearestplaces.PlacesAdapter.PlaceItem;
import com.obmevo.gpsmappaid.utils.NPI;
import com.quanotra.basemodule.activities.AdsLoader;
import com.quanotra.basemodule.activities.FacebookAdsActivity;
import com.quanotra.basemodule.utils.DialogUtils;

import app.utils.AppUtils;

import keys.ApiKeyProvider;
import transitions.ActivityTransitions;

import java.util.ArrayList;
import java.util.List;

public class PlacesActivity extends AppMainActivity {

    private void onCancelSearchClicked(AlertDialog dialog, View v) {
        DialogUtils.dismissDialog(dialog);
        // Dismissing without searching passes 0 to the inherited setInterstitialState.
        setInterstitialState(0);
    }

    private void onSearchWithAddressClicked(AlertDialog dialog, PlaceItem item, View v) {
        DialogUtils.dismissDialog(dialog);
        openPlacesListWithAddress(item);
    }

    private void onSearchWithLocationClicked(AlertDialog dialog, PlaceItem item, View v) {
        DialogUtils.dismissDialog(dialog);
        openPlacesListWithLocation(item);
    }

    /**
     * The position is not used; the dialog relies on the item's own index.
     */
    public void onPlaceClicked(PlaceItem clickedPlace, int position) {
        showSearchViaDialog(clickedPlace);
    }

    public void showSearchViaDialog(PlaceItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so it closes only through one of its three buttons, and
        // each button dismisses it before acting.
        builder.setCancelable(false);
        builder.setTitle(R.string.search_via);

        View searchViaLayOut = getLayoutInflater().inflate(R.layout.search_via, null, false);
        builder.setView(searchViaLayOut);

        AlertDialog dialog = builder.create();
        AppCompatTextView textMessage = searchViaLayOut.findViewById(R.id.tvMsg);
        textMessage.setText(getText(R.string.search_via).toString() + " " + item.getSearchText());

        AppCompatButton cancelButton = searchViaLayOut.findViewById(R.id.btnCancel);
        cancelButton.setText(getString(android.R.string.cancel) + " & See Ads");
        cancelButton.setOnClickListener(c -> onCancelSearchClicked(dialog, c));

        searchViaLayOut.findViewById(R.id.btnSearchWithAddress).setOnClickListener(v -> onSearchWithAddressClicked(dialog, item, v));
        searchViaLayOut.findViewById(R.id.btnSearchWithMyLocation).setOnClickListener(v -> onSearchWithLocationClicked(dialog, item, v));

        dialog.show();
    }

    private void openPlacesListWithAddress(PlaceItem item) {
        Intent intent = new Intent(this, PlacesListActivity.class);
        // ITEM_SELECTED and SEARH_VIA_INDEX both carry the category index. The key spellings must
        // match what PlacesListActivity reads. No coordinates are sent in address mode, so the
        // list screen asks for an address instead.
        intent.putExtra("ITEM_SELECTED", item.getIndex());
        intent.putExtra("SEARH_VIA_KEY", "SEARCH_ADDRESS");
        intent.putExtra("SEARH_VIA_INDEX", item.getIndex());
        startActivity(intent);
        ActivityTransitions.animateTransition(this);
    }

    private void openPlacesListWithLocation(PlaceItem item) {
        // A true result from checkInternetConnection ends the method here without opening the
        // list.
        if (AppUtils.checkInternetConnection(this)) {
            return;
        }

        if (!canProceedWithSearch()) {
            return;
        }

        // A fix counts as missing if either coordinate is exactly 0. onResume uses the stricter
        // test that both are 0.
        if (latitude == 0D || longitude == 0D) {
            DialogUtils.showMessage(this, getString(R.string.error_msg_gps_location_not_found));
            return;
        }

        Intent intent = new Intent(this, PlacesListActivity.class);
        intent.putExtra("ITEM_SELECTED", item.getIndex());
        intent.putExtra("SEARH_VIA_KEY", "SEARCH_MY_LOCATION");
        intent.putExtra("SEARH_VIA_INDEX", item.getIndex());
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        startActivity(intent);
        ActivityTransitions.animateTransition(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These inherited settings are assigned before super.onCreate, so they are already in
        // place when the base onCreate runs.
        interstitialEnabled = true;
        adsEnabled = false;
        adsLoaded = true;
        loadMode = 3;
        adPlacement = AdsLoader.AdPlacedOn.NONE;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_places);
        setupRadiusSpinner();
        String[] placesNames = getResources().getStringArray(R.array.places_name);
        List<PlaceItem> placeItems = new ArrayList<>();
        // The names array sets the count. PlacesAdapter.placeIcons and NPI.placeCategories are
        // read at the same index, so each needs at least as many entries, or this loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < placesNames.length; i++) {
            PlaceItem place = new PlaceItem();
            place.setImageRes(PlacesAdapter.placeIcons[i]);
            place.setLabel(placesNames[i]);
            place.setSearchText(NPI.placeCategories[i]);
            // The stored index is the value sent as ITEM_SELECTED and SEARH_VIA_INDEX.
            place.setIndex(i);
            placeItems.add(place);
        }

        RecyclerView placesRecView = (RecyclerView) findSuperViewById(R.id.rvPlaces);
        placesRecView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new PlacesAdapter(this, placeItems, FacebookAdsActivity.nativeAdsManager);
        placesRecView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        super.finish();
        // restarted() runs after the activity is already marked finishing.
        restarted();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs only when both coordinates are 0, and passes false to
        // isLocationMissingOrNotify.
        if (latitude == 0D && longitude == 0D) {
            isLocationMissingOrNotify(false);
        }
        // Ads are shown only on resumes after the first, as tracked by the inherited resumedOnce.
        if (resumedOnce) {
            showAds();
        }
    }

    private boolean canProceedWithSearch() {
        return !isLocationMissing();
    }

    private void setupRadiusSpinner() {
        ApiKeyProvider keyProvider = new ApiKeyProvider(this);
        Spinner placesRadius = (Spinner) findSuperViewById(R.id.spinner1);
        // Radius and spinner position are linked by radius = (position + 1) * 500. A stored 1500
        // selects position 2. A value that is not a multiple is truncated, so 1200 selects 1.
        // Anything below 500 gives a negative position.
        placesRadius.setSelection((keyProvider.getRadius() / 500) - 1);
        placesRadius.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 stores 500, and position 3 stores 2000.
                keyProvider.setRadius((position + 1) * 500);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    public void refFriends(View view) {
        shareApp();
    }
}
