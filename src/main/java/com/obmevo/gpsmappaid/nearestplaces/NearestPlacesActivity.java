/*
 * Shows a grid of place categories and a search-radius spinner. On a tap it asks whether to search
 * near the user's location or near an address, then opens PlacesListActivity with the chosen
 * category key, grid position and search mode. The radius is kept in AppStore. Starting a search
 * marks the app as in use in ReviewStore, which the close-time review prompt in MainActivity
 * checks.
 */
package com.obmevo.gpsmappaid.nearestplaces;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Spinner;

import com.obmevo.gpsmappaid.MainActivity;
import com.obmevo.gpsmappaid.R;
import com.obmevo.gpsmappaid.nearestplaces.comp.ImageAdapter;
import com.obmevo.gpsmappaid.nearestplaces.store.AppStore;
import com.obmevo.gpsmappaid.nearestplaces.store.ReviewStore;
import com.obmevo.gpsmappaid.utils.AlertDialogManager;
import com.obmevo.gpsmappaid.utils.NPI;

import app.utils.AppUtils;

public class NearestPlacesActivity extends MainActivity{

	private GridView gridView;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Without a network only the alert is shown and no layout is set, so the grid, spinner and
        // ads are never set up.
        if(!AppUtils.isNetworkAvailable(this)){
        	 // Internet Connection is not present
            AlertDialogManager.showAlertDialog(this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        }else{
        setContentView(R.layout.activity_nearest_places);

		gridView = findViewById(R.id.gridViewPlaces);
		gridView.setAdapter(new ImageAdapter(this));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The adapter's items must be Integer keys. The grid position is passed too,
				// because it indexes NPI.placeCategories.
				ImageAdapter keyadapter = (ImageAdapter)gridView.getAdapter();
				Integer selectedItemId=(Integer) keyadapter.getItem(position);
				Bundle bundle=new Bundle();
				bundle.putInt("SEARH_VIA_KEY", selectedItemId);
				bundle.putInt("SEARH_VIA_INDEX", position);
				searchViaDialog(bundle);
			}		
		});

		final AppStore store=new AppStore(this);
		Spinner radiusSpinner = findViewById(R.id.spinner1);
		// Each spinner position is a 500 step of the search radius.
		radiusSpinner.setSelection((store.getRadius() / 500) - 1);

		radiusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// An item was selected.
				store.setRadius((pos + 1)*500);
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// initAdView reads these fields, so they are set before calling it. The second id, 0,
		// finds no view, so this screen uses a single banner.
		askRecommendOnClose=true;
		showFullScreenAds=true;
		showFullScreenAdsAfter=3;
		initAdView(this, R.id.ad4, 0);
        }
	}
	
    public void searchViaDialog(final Bundle bundle){
    	AlertDialog.Builder alert = new AlertDialog.Builder(NearestPlacesActivity.this);
    	// The dialog is not cancelable, so it closes only through one of its three buttons.
    	alert.setCancelable(false);
    	alert.setTitle("Search Via");
    	alert.setMessage("Select method to search place for "+NPI.placeCategories[bundle.getInt("SEARH_VIA_INDEX")]);
    	alert.setPositiveButton("My Location",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int whichButton) {
				dialog.dismiss();
				Intent listIntent=new Intent(NearestPlacesActivity.this, PlacesListActivity.class);
				Integer selectedItemId=bundle.getInt("SEARH_VIA_KEY");
				listIntent.putExtra("ITEM_SELECTED", selectedItemId);
				// Here the same extra name carries a string search mode, while in the bundle it
				// held the integer category key; that key goes in ITEM_SELECTED instead.
				listIntent.putExtra("SEARH_VIA_KEY", "SEARCH_MY_LOCATION");
				listIntent.putExtra("SEARH_VIA_INDEX",bundle.getInt("SEARH_VIA_INDEX"));
				startActivity(listIntent);
				// Both search buttons clear the bundle after starting the list and then record use
				// in ReviewStore; Cancel does neither.
				bundle.clear();
				 ReviewStore store=  new ReviewStore(NearestPlacesActivity.this);
				store.setAppInUse();
			}
		});
    	alert.setNeutralButton("Address", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				Intent listIntent=new Intent(NearestPlacesActivity.this, PlacesListActivity.class);
				Integer selectedItemId=bundle.getInt("SEARH_VIA_KEY");
				listIntent.putExtra("ITEM_SELECTED", selectedItemId);
				listIntent.putExtra("SEARH_VIA_KEY", "SEARCH_ADDRESS");
				listIntent.putExtra("SEARH_VIA_INDEX",bundle.getInt("SEARH_VIA_INDEX"));
				startActivity(listIntent);
				bundle.clear();
				 ReviewStore store=  new ReviewStore(NearestPlacesActivity.this);
				store.setAppInUse();
			}
		});
     	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int whichButton) {
				dialog.dismiss();
			}
		});
		alert.create().show();
	}

}
