/*
 * Home screen of the GPS map app. Its buttons open MapsActivity with a SEARCH_KEY extra telling
 * that screen what to do, open PlacesActivity, or share the current fix as text. onCreate sets
 * base-class ad flags before creating the screen and then lays out the views. onStart shows the
 * fix, and onResume asks for permissions on the first resume only. The latitude and longitude it
 * reads are fields of the base activity.
 */
package com.obmevo.gpsmappaid;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.obmevo.gpsmappaid.nearestplaces.PlacesActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.data.AppStore;
import com.quanotra.permissions.PermissionEnum;

import analytics.AnalyticsHelper;

import app.utils.StoreLinks;
import app.utils.AppUtils;
import ui.WindowTitleProvider;

public class GPSMapMain extends AppMainActivity {
    private AppCompatTextView latLngView;
    /**
     * False until the first onResume has sent the permission request. It stays true for the life
     * of this instance.
     */
    private boolean permissionsRequested;

    private boolean onMoreAppsItem(MenuItem menuItem) {
        moreApps(null);
        return false;
    }

    private boolean onShareItem(MenuItem menuItem) {
        recommend(null);
        return false;
    }

    private boolean isLocationAvailable() {
        return !isLocationMissing();
    }

    private void onShareLocationClick(View view) {
        shareCurrLoc(null);
    }

    /**
     * Returns early whenever AppUtils.checkInternetConnection reports true. Otherwise it opens the
     * map in GPS mode only when a fix exists, passing the coordinates along.
     */
    public void currentLocation(View view) {
        if (AppUtils.checkInternetConnection(this)) {
            return;
        }
        if (isLocationAvailable()) {
            Intent intent = new Intent(this, MapsActivity.class);
            intent.putExtra("SEARCH_KEY", "SEARCH_GPS");
            intent.putExtra("LATITUDE", latitude);
            intent.putExtra("LONGITUDE", longitude);
            startActivity(intent);
        }
    }

    public void exit(View view) {
        finish();
    }

    /**
     * Same early return as currentLocation; no coordinates are passed, only the search mode.
     */
    public void findAddress(View view) {
        if (AppUtils.checkInternetConnection(this)) {
            return;
        }
        Intent intent = new Intent(this, MapsActivity.class);
        intent.putExtra("SEARCH_KEY", "SEARCH_ADDRESS");
        startActivity(intent);
    }

    public void getDirection(View view) {
        if (AppUtils.checkInternetConnection(this)) {
            return;
        }
        Intent intent = new Intent(this, MapsActivity.class);
        intent.putExtra("SEARCH_KEY", "GET_DIRECTION");
        startActivity(intent);
    }

    public void moreApps(View view) {
        super.openStorePage();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // These flags are set before super.onCreate, so they are already in place while the base
        // classes create the screen.
        this.isHomeScreen = true;
        this.adsEnabled = false;
        this.displayMode = 0;
        this.adsLoaded = true;
        this.homeAdsEnabled = true;
        this.homeAdMode = 2;
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.latLngView = findViewById(R.id.tvLatLng);
        getWindow().setTitle(WindowTitleProvider.getTitle());
        // The share button is looked up through findSuperViewById and may be absent, hence the
        // null check before wiring the click.
        ImageButton imageButton = (AppCompatImageButton) findSuperViewById(R.id.ibSendCurrLoc);
        if (imageButton != null) {
            imageButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    GPSMapMain.this.onShareLocationClick(view);
                }
            });
        }
        AppUtils.checkGooglePlayServices(this);
        AnalyticsHelper.init(this, getBannerAdUnitId());
        showBanner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem moreAppsItem = menu.add("More by Sample Studio");
        moreAppsItem.setIcon(R.drawable.scr_more_apps);
        moreAppsItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public final boolean onMenuItemClick(MenuItem menuItem) {
                return GPSMapMain.this.onMoreAppsItem(menuItem);
            }
        });
        MenuItem shareItem = menu.add("Share with Friends");
        shareItem.setIcon(R.drawable.share);
        shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public final boolean onMenuItemClick(MenuItem menuItem) {
                return GPSMapMain.this.onShareItem(menuItem);
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        // The tag is set before super.onDestroy runs, so the base teardown can already see it.
        StartAppAdsActivity.sharedTag = GPSMapMain.class.getSimpleName();
        super.onDestroy();
        onActivityFinish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An exact 0.0, 0.0 pair is treated as "no fix yet". A real position with only one
        // coordinate at zero still skips the notice.
        if (latitude == 0.0d && longitude == 0.0d) {
            isLocationMissingOrNotify(false);
        }
        // Later resumes only refresh the banner. On the first resume no banner call is made here,
        // because onCreate has already shown it; the request goes out and the flag is set.
        if (this.permissionsRequested) {
            showBanner();
            return;
        }
        checkPermissions(new PermissionEnum[]{PermissionEnum.CALL_PHONE, PermissionEnum.INTERNET, PermissionEnum.ACCESS_NETWORK_STATE, PermissionEnum.ACCESS_WIFI_STATE, PermissionEnum.ACCESS_FINE_LOCATION, PermissionEnum.ACCESS_COARSE_LOCATION, PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.READ_EXTERNAL_STORAGE});
        this.permissionsRequested = true;
    }

    @Override
    protected void onStart() {
        // Stored as true before super.onStart. It pairs with the false that
        // AppMainActivity.onCreate writes under the same "APP_OPEN_" plus class-name key.
        AppStore.putBoolean(this, "APP_OPEN_" + getLocalClassName(), true);
        super.onStart();
        // The label is filled only when a fix is known; without one it keeps its layout text.
        if (isLocationAvailable() && this.latLngView != null) {
            this.latLngView.setText("Lat: " + this.latitude + ", Lng: " + this.longitude);
        }
    }

    public void places(View view) {
        if (AppUtils.checkInternetConnection(this)) {
            return;
        }
        Intent intent = new Intent(this, PlacesActivity.class);
        intent.putExtra("SEARCH_KEY", "PLACES");
        startActivity(intent);
    }

    public void recommend(View view) {
        shareApp();
    }

    public void shareCurrLoc(View view) {
        try {
            String intro = "Sharing my current location using: " + getString(R.string.app_name) + "\r\n";
            // %2C is the URL-encoded comma between the coordinates. At latitude 12.5 and longitude
            // 77.25 the query reads q=12.5%2C77.25 with zoom 17.
            Uri mapUri = Uri.parse("https://maps.google.com/maps?q=" + this.latitude + "%2C" + this.longitude + "&z=17&hl=en");
            StringBuilder sb = new StringBuilder();
            sb.append(intro);
            sb.append(StoreLinks.getProductStoreUri(this));
            sb.append("\r\n");
            sb.append("\r\n");
            sb.append("Current Latitude: ");
            sb.append(this.latitude);
            sb.append("\r\n");
            sb.append("Current Longitude: ");
            sb.append(this.longitude);
            sb.append("\r\n");
            sb.append("\r\n");
            sb.append(mapUri);
            String text = sb.toString();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // The whole message also serves as the chooser's title. Any exception while building
            // or launching is swallowed, so a failed share does nothing visible.
            startActivity(Intent.createChooser(intent, text));
        } catch (Exception ignored) {
        }
    }
}
