/*
 * Shows a Google map in one of several modes chosen by the SEARCH_KEY intent extra: a batch of
 * places as markers, a fixed route between two coordinates, a single address search, a GPS
 * position, or free directions between two typed addresses. Two autocomplete fields fill the
 * shared src and dest results, either from rows saved through AddressDao or through
 * AddressSearchTask's online geocoding and a chooser dialog. Once both ends are known, showRoute
 * starts RouteDirectionTask. Its result selects the route with the shortest leg and passes it to
 * selectRoute, which clears the map and redraws every route as polylines with the selected one
 * highlighted. Tapping a polyline selects that route instead, and many map actions first check
 * that onMapReady has stored mMap.
 */
package com.obmevo.gpsmappaid;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import db.AddressDao;
import app.maps.MapsHelper;
import app.maps.RouteHelper;
import app.utils.AppUtils;

import com.obmevo.gpsmappaid.nearestplaces.places.AddressToLatLng;
import com.obmevo.gpsmappaid.nearestplaces.places.LanLngResults;
import com.obmevo.gpsmappaid.nearestplaces.places.Place;
import com.obmevo.gpsmappaid.pojo.RouteInfo;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.quanotra.basemodule.utils.DialogUtils;
import com.quanotra.permissions.PermissionEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapsActivity extends AppMainActivity
    implements OnMapReadyCallback, LocationListener, GoogleMap.OnPolylineClickListener {

    /**
     * Set only by onMapReady and null until the map fragment delivers the map, which is why the
     * map-touching methods guard against null.
     */
    private GoogleMap mMap;
    /**
     * Route start or GPS position read from intent extras. A 0 in either coordinate counts as not
     * found, and onMapReady substitutes fixed default coordinates when both are 0.
     */
    private double sourceLat, sourceLng;
    /**
     * searchAdd1 is the source field and searchAdd2 the destination field; they are
     * package-visible so that ClearTextTouchListener can clear them.
     */
    AutoCompleteTextView searchAdd1, searchAdd2;
    private ImageButton ibNavigate;
    private ImageButton ibChangeLayer;
    /**
     * Resolved source and destination, where null means that side has no place yet. The text
     * watchers reset them to null whenever their field is emptied.
     */
    LanLngResults src, dest;
    /**
     * True only in the GET_DIRECTION mode. It makes address picks fill src and dest and start
     * routing, and it makes the geocoding progress dialog non-cancelable.
     */
    private boolean directionsOnly;
    private LinearLayout llDistance, llMode;
    private String address;
    /**
     * Last successful directions response, kept so that polyline taps and openRouteInfo can read
     * it after the task ends.
     */
    private RouteInfo routeInfo;
    /**
     * Index into routeInfo.routes; it starts at the route with the shortest leg and follows
     * polyline taps.
     */
    private int selectedRoute;//selected route on map
    /**
     * Value of the SEARCH_KEY extra that selects the mode; onCreate, onMapReady and the search
     * handlers dereference it directly.
     */
    private String searchKey;
    /**
     * Filled by parsePlaces in SHOW_ALL_ON_MAP mode; a non-empty list makes onMapReady show only
     * these markers.
     */
    private List<Place> places = new ArrayList<>();
    /**
     * Saved address rows from AddressDao, in which row[1] is the label shown in suggestions and
     * row[2] and row[3] hold latitude and longitude as text. Each setupAutoComplete call replaces
     * the list, and both fields share it.
     */
    private Vector<String[]> vecAddressesAutoFillCity;
    private TextView tvDistance, tvDuration;
    private boolean resumed;

    /**
     * Moves the camera only when the map is ready
     */
    private void moveCameraSafely(CameraUpdate cameraUpdate,
        GoogleMap.CancelableCallback cancelableCallback) {
        // Without a map the update is dropped; the not-ready message appears only when
        // checkGooglePlayServices returns true.
        if (mMap == null) {
            if (AppUtils.checkGooglePlayServices(this)) {
                DialogUtils.showResourceMessage(this, R.string.error_map_not_ready);
            }
            return;
        }
        // Applies the update at once rather than animating it.
        mMap.moveCamera(cameraUpdate);
    }

    /**
     * Hides both search fields and the distance and mode bars; it is called for the
     * show-all-places mode, where no route input is needed.
     */
    private void hideSearchViews() {
        if (searchAdd1 != null && searchAdd1.getVisibility() == View.VISIBLE) {
            searchAdd1.setVisibility(View.GONE);
        }

        if (searchAdd2 != null && searchAdd2.getVisibility() == View.VISIBLE) {
            searchAdd2.setVisibility(View.GONE);
        }

        if (llDistance != null && llDistance.getVisibility() == View.VISIBLE) {
            llDistance.setVisibility(View.GONE);
        }

        if (llMode != null && llMode.getVisibility() == View.VISIBLE) {
            llMode.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the routes in the given order; the last one drawn is highlighted
     */
    private void drawRoutes(List<RouteInfo.Route> routes, int[] sequence) {
        if (mMap == null) {
            if (AppUtils.checkGooglePlayServices(this)) {
                DialogUtils.showResourceMessage(this, R.string.error_map_not_ready);
            }
            return;
        }
        // sequence[x] names the route drawn x-th, so it needs at least routes.size() entries.
        int size = routes.size();

        String distance = "", duration = "";

        for (int x = 0; x < size; x++) {
            RouteInfo.Route route = routes.get(sequence[x]);

            int color = Color.GRAY;
            int width = 10;

            // The final entry of sequence is the selected route: it gets width 12 and blue, and
            // the first leg alone supplies the distance and duration text.
            if (x == size - 1) {//last highlight route
                width = 12;
                color = Color.BLUE;
                RouteInfo.Route.Legs leg = route.legs.get(0);
                distance = leg.distance.text;
                duration = leg.duration.text;
            }
            // Each leg becomes one clickable polyline built from the decoded points of all of its
            // steps, in step order.
            for (int i = 0; i < route.legs.size(); i++) {
                List<RouteInfo.Route.Legs.Steps> listSteps = route.legs.get(i).steps;
                PolylineOptions options = new PolylineOptions().clickable(true);
                for (int j = 0; j < listSteps.size(); j++) {
                    List<LatLng> listPoints =
                        RouteHelper.decodePolyline(listSteps.get(j).polyline.points);
                    for (int k = 0; k < listPoints.size(); k++) {
                        options.add(listPoints.get(k));
                    }
                }
                options.color(color);
                options.width(width);
                Polyline polyline = mMap.addPolyline(options);
                // The tag carries the route index as a string, and onPolylineClick parses it back
                // to select this route again.
                polyline.setTag(String.valueOf(sequence[x]));
            }
        }

        // Registered again after every draw, so taps on any of these polylines reach
        // onPolylineClick.
        mMap.setOnPolylineClickListener(this);

        if (llDistance != null && llDistance.getVisibility() == View.GONE) {
            llDistance.setVisibility(View.VISIBLE);
        }
        // An empty routes list draws nothing, and the panel then shows empty text.
        if (tvDistance != null) {
            tvDistance.setText(distance);
        }
        if (tvDuration != null) {
            tvDuration.setText(duration);
        }
    }

    /**
     * Marks the source and starts an asynchronous directions request for the given travel mode;
     * RouteDirectionTask draws the routes later. Any exception, including one from a null dest at
     * the coordinate read, ends in an error message instead of escaping.
     */
    private void showRoute(LanLngResults src, LanLngResults dest, String mode) {
        try {
            // Without a source, focus returns to the source field; dest is not checked at this
            // point.
            if (src == null) {
                if (searchAdd1 != null) {
                    searchAdd1.requestFocus();
                }

                DialogUtils.showMessage(this, getString(R.string.source_add_not_found));
                return;
            }

            // Zoom cap and focus change are best effort: a failure here, such as a map that is not
            // ready yet, is ignored so that the request still goes out.
            try {
                mMap.setMaxZoomPreference(12);
                ibChangeLayer.requestFocus();
            } catch (Exception e) {
            }

            LatLng srcLatLng = new LatLng(src.geometry.location.lat, src.geometry.location.lng);
            if (mMap != null) {
                mMap.addMarker(
                    new MarkerOptions().position(srcLatLng)
                        .title(src.formatted_address == null ? "Unknown" : src.formatted_address))
                    .setFlat(true);
            }

            LatLng destLatLng = new LatLng(dest.geometry.location.lat, dest.geometry.location.lng);

            // The old distance panel stays hidden until drawRoutes shows it again with the new
            // values.
            if (llDistance != null && llDistance.getVisibility() == View.VISIBLE) {
                llDistance.setVisibility(View.GONE);
            }

            // Runs in the background; control resumes in RouteDirectionTask.onPostExecute on the
            // UI thread.
            new RouteDirectionTask(mode).execute(srcLatLng, destLatLng);
        } catch (Exception e) {
            DialogUtils.showMessage(this, getString(R.string.error) + ": " + e.getLocalizedMessage());
        }
    }

    /**
     * Applying marker for slection of routes
     */
    private void selectRoute(RouteInfo routeInfo, int routeIndex, boolean newlocation) {
        if (mMap == null) {
            if (AppUtils.checkGooglePlayServices(this)) {
                DialogUtils.showResourceMessage(this, R.string.error_map_not_ready);
            }
            return;
        }
        // Both ends must be resolved, because their addresses become the marker titles.
        if (src == null || dest == null) {
            DialogUtils.showResourceMessage(this, R.string.source_add_not_found);
            return;
        }

        // Clearing removes every marker and polyline, so each selection redraws all routes from
        // scratch.
        mMap.clear();

        AppUtils.showKeyboard(this);

        // Moves routeIndex into the last slot so that drawRoutes highlights it. For example, with
        // 3 routes and routeIndex 0 the array [0,1,2] becomes [2,1,0]: routes 2 and 1 are drawn
        // gray and route 0 blue.
        int size = routeInfo.routes.size();
        int[] sequence = new int[size];
        for (int x = 0; x < size; x++) {
            sequence[x] = x;
        }

        int temp = sequence[size - 1];
        sequence[size - 1] = routeIndex;
        sequence[routeIndex] = temp;
        drawRoutes(routeInfo.routes, sequence);

        // The start and end markers come from the first and last step of route 0's first leg,
        // whichever route is selected.
        RouteInfo.Route route = routeInfo.routes.get(0);
        LanLngResults.Location start = route.legs.get(0).steps.get(0).start_location;
        LanLngResults.Location end =
            route.legs.get(0).steps.get(route.legs.get(0).steps.size() - 1).end_location;

        LatLng srcLatLng = new LatLng(start.lat, start.lng);
        mMap.addMarker(
            new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                .position(srcLatLng).title(src.formatted_address != null ? src.formatted_address : "Unknown"));

        LatLng destLatLng = new LatLng(end.lat, end.lng);
        mMap.addMarker(
            new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                .position(destLatLng).title(dest.formatted_address != null ? dest.formatted_address : "Unknown"));

        // newlocation is true after a fresh directions result and false after a polyline tap, so
        // selecting another route keeps the current view.
        if (newlocation) {
            mMap.moveCamera(CameraUpdateFactory.newLatLng(srcLatLng));
        }
        onRouteStartSet(start);

        // The travel-mode buttons appear once a route is on the map.
        if (llMode != null && llMode.getVisibility() == View.GONE) {
            llMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the index of the route that owns the shortest single leg, comparing leg distance
     * values across all routes; with no map it returns -1.
     */
    private int findShortestRoute(List<RouteInfo.Route> routes) {
        if (mMap == null) {
            if (AppUtils.checkGooglePlayServices(this)) {
                DialogUtils.showResourceMessage(this, R.string.error_map_not_ready);
            }
            return -1;
        }
        long minDistance = 0;
        // Starting at 0 makes an empty list yield index 0.
        int index = 0;
        int size = routes.size();
        for (int p = 0; p < size; p++) {
            RouteInfo.Route route = routes.get(p);
            for (int i = 0; i < route.legs.size(); i++) {
                RouteInfo.Route.Legs leg = route.legs.get(i);
                // A stored minimum of 0 means none yet, so the first leg seeds it. For example,
                // legs of 5000 in route 0 and 4200 in route 1 give index 1. On a tie the earlier
                // route is kept, because only a strictly smaller value replaces it.
                if (minDistance == 0) {
                    index = p;
                    minDistance = leg.distance.value;
                } else if (leg.distance.value < minDistance) {
                    index = p;
                    minDistance = leg.distance.value;
                }
            }
        }
        return index;
    }

    /**
     * Maps a dropdown position to the row of vecAddressesAutoFillCity with the same label, because
     * the positions of a filtered adapter differ from row order. The first equal label wins, and
     * when nothing matches the position itself is returned.
     */
    private int findPlaceIndex(ArrayAdapter adapter, int index) {
        String value = adapter.getItem(index).toString();
        for (int i = 0; i < vecAddressesAutoFillCity.size(); i++) {
            String[] row = vecAddressesAutoFillCity.get(i);
            if (row[1] != null && row[1].equals(value)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Moves rather than animates, through moveCameraSafely, which reports a map that is not ready
     * instead of moving.
     */
    private void moveCameraToLocation(double lat, double lng) {
        if (mMap == null) {
            if (AppUtils.checkGooglePlayServices(this)) {
                DialogUtils.showResourceMessage(this, R.string.error_map_not_ready);
            }
            return;
        }
        CameraPosition cPosition = new CameraPosition.Builder()
            .target(new LatLng(lat, lng))      // Sets the center of the map to location user
            .zoom(15.5f)                   // Sets the zoom
            .bearing(0)               // Sets the orientation of the camera to north
            .tilt(25)                   // Sets the tilt of the camera to 25 degrees
            .build();                   // Creates a CameraPosition from the builder

        // Move the camera to the new position
        moveCameraSafely(CameraUpdateFactory.newCameraPosition(cPosition),
            new GoogleMap.CancelableCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onFinish() {
                }
            });
    }

    /**
     * Needs both mMap and src non-null; its only caller is searchAddress, with src set. The camera
     * recenters without a change of zoom.
     */
    private void showSourceMarker(LatLng latLng, LanLngResults.Location location) {
        mMap.addMarker(new MarkerOptions()
            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
            .position(latLng).title(src.formatted_address != null ?src.formatted_address : "Unknown"))
            .setFlat(true);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.lat, location.lng)));
    }

    /**
     * Turns the id of the clicked mode button into the travel-mode string for a new directions
     * request; other ids do nothing.
     */
    private void onModeButtonClicked(View view) {
        if (view.getId() == R.id.ibModeBiCycle) {
            showRoute(src, dest, "bicycling");
        } else if (view.getId() == R.id.ibModeCar) {
            showRoute(src, dest, "driving");
        } else if (view.getId() == R.id.ibModeWalking) {
            showRoute(src, dest, "walking");
        } else if (view.getId() == R.id.ibModeTransit) {
            showRoute(src, dest, "transit");
        }
    }

    /**
     * Hands the resolved coordinates to the Maps app as a directions URI with saddr and daddr
     * latitude,longitude pairs.
     */
    private void openInGoogleMaps() {
        if (src == null) {
            DialogUtils.showMessage(this, getString(R.string.source_add_not_found));
            return;
        }
        if (dest == null) {
            DialogUtils.showMessage(this, getString(R.string.dest_add_not_found));
            return;
        }
        LanLngResults.Location srcLocation = src.geometry.location;
        String saddr = srcLocation.lat + "," + srcLocation.lng;
        LanLngResults.Location destLocation = dest.geometry.location;
        String daddr = destLocation.lat + "," + destLocation.lng;

        // same source and destination: start from the current location instead
        if (srcLocation.lat == destLocation.lat && srcLocation.lng == destLocation.lng && currentLat != 0.0 && currentLng != 0.0) {
            // Example: with both ends at 10.0,20.0 and currentLat,currentLng at 10.5,20.5, saddr
            // becomes 10.5,20.5; a current coordinate of 0.0 keeps the original source.
            saddr = currentLat + "," + currentLng;
        }

        String uri = "http://maps.google.com/maps?saddr=" + saddr + "&daddr=" + daddr;
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        // Because the intent is limited to the Maps package, resolveActivity finds nothing when
        // that app is absent, and the install prompt is shown instead.
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            MapsHelper.showInstallDialog(this, getString(R.string.download_gmap_title),
                getString(R.string.download_gmap_msg), -1);
        }
    }

    /**
     * Builds a LanLngResults from the saved row picked in a suggestion list and stores it as
     * source or destination. A coordinate string that is not a number makes Double.parseDouble
     * throw NumberFormatException out of this handler.
     */
    private void onPlaceSelected(ArrayAdapter adapter, int searchIndex,
        AutoCompleteTextView searchField,
        AdapterView<?> parent, View view, int position, long id) {
        int index = findPlaceIndex(adapter, position);

        LanLngResults place = new LanLngResults();
        place.geometry = new LanLngResults.Geometry();
        place.geometry.location = new LanLngResults.Location();

        String row[] = vecAddressesAutoFillCity.get(index);

        place.geometry.location.lat = Double.parseDouble(row[2]);

        place.geometry.location.lng = Double.parseDouble(row[3]);

        place.formatted_address = row[1];

        if (searchIndex == 0) {
            src = place;
        } else {
            dest = place;
        }

        // In SEARCH_ADDRESS mode a resolved source is only marked on the map, through
        // searchAddress.
        if (src != null && searchKey.equals("SEARCH_ADDRESS")) {
            searchAddress(searchField, 0);
        } else if (src == null && dest != null) {
            // When the destination is picked first, checkAddressInput may fill the source from the
            // device position and then start the route itself.
            if (checkAddressInput(searchAdd1, 0)) {

            }

        } else if (src != null && dest != null) {
            // With both ends resolved, driving is the default mode; the mode buttons request the
            // other modes.
            showRoute(src, dest, "driving");
        }
    }

    /**
     * Opens the step list of the selected route
     */
    private void openRouteInfo() {
        // Needs routeInfo from a successful directions request and a selectedRoute that lies
        // inside its routes.
        Intent intent = new Intent(this, RouteInfoActivity.class);

        List<RouteInfo.Route.Legs> listLegs = routeInfo.routes.get(selectedRoute).legs;
        // Steps from every leg go into one array under "steps". Each step carries distance and
        // duration as text/value pairs, plus its instructions, travel mode and maneuver.
        JSONObject object = new JSONObject();
        try {
            JSONArray array = new JSONArray();

            for (int j = 0; j < listLegs.size(); j++) {
                List<RouteInfo.Route.Legs.Steps> listSteps = listLegs.get(j).steps;
                for (int i = 0; i < listSteps.size(); i++) {
                    RouteInfo.Route.Legs.Steps step = listSteps.get(i);
                    JSONObject stepObj = new JSONObject();

                    JSONObject distance = new JSONObject();
                    distance.put("text", step.distance.text);
                    distance.put("value", step.distance.value);
                    stepObj.put("distance", distance);

                    JSONObject duration = new JSONObject();
                    duration.put("text", step.duration.text);
                    duration.put("value", step.duration.value);
                    stepObj.put("duration", duration);

                    stepObj.put("html_instructions", step.html_instructions);
                    stepObj.put("travel_mode", step.travel_mode);
                    stepObj.put("maneuver", step.maneuver);
                    array.put(stepObj);
                }
            }

            object.put("steps", array);
        } catch (Exception e) {
            // After a JSON error the message is shown, but the activity still starts with whatever
            // was built, which may be an empty object.
            DialogUtils.showMessage(this, e.getLocalizedMessage());
        }

        intent.putExtra("routeInfo", object.toString());
        startActivity(intent);
    }

    /**
     * Searches the address when the keyboard action is triggered
     */

    private boolean onSearchEditorAction(AutoCompleteTextView searchField,
        int searchIndex, TextView v, int actionId, KeyEvent event) {
        // Enter from a key event, or the Done, Go or Next IME actions, start a search; returning
        // true marks the action as handled.
        boolean result = false;
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
            || actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_ACTION_GO
            || actionId == EditorInfo.IME_ACTION_NEXT) {
            searchAddress(searchField, searchIndex);
            if (searchIndex == 1) {
                searchField.setInputType(InputType.TYPE_NULL);
            }

            result = true;
        }
        return result;
    }

    /**
     * Shows the details of the clicked marker
     */
    private boolean onMarkerClicked(Marker marker) {
        // The snippet, when present, sits between the title and the coordinates. For example,
        // title Cafe with snippet Main St reads Cafe, Main St, then latitude and longitude.
        String msg = (marker.getSnippet() != null) ? marker.getSnippet() + "\n\n" : "";
        DialogUtils.showMessage(this, marker.getTitle() + "\n" + msg + marker.getPosition().latitude + " "
            + marker.getPosition().longitude);
        // Returning false lets the map also run its default marker behavior.
        return false;
    }

    /**
     * Parses the places JSON into the list of places to mark
     */
    private void parsePlaces(String json) {
        // Expects an object whose place array holds id, name, icon and a location with lat and
        // lng. A missing key throws and stops parsing, and the places added before it are kept.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("place");
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject obj = (JSONObject) array.get(i);
                Place place = new Place();
                place.id = obj.getString("id");
                place.name = obj.getString("name");
                place.icon = obj.getString("icon");
                JSONObject location = obj.getJSONObject("location");
                place.geometry = new Place.Geometry();
                place.geometry.location = new Place.Location();
                place.geometry.location.lat = location.getDouble("lat");
                place.geometry.location.lng = location.getDouble("lng");
                places.add(place);
            }
        } catch (JSONException e) {
            DialogUtils.showMessage(this, e.toString());
        }
        // An empty list, whether from no data or an early failure, shows the message and finishes
        // the activity; onCreate still continues after this returns.
        if (places.isEmpty()) {
            DialogUtils.showResourceMessage(this, R.string.error_empty_result);
            finish();

            return;
        }

    }

    /**
     * Resolves a field's text to a place in one of four ways: marking an already resolved source
     * in SEARCH_ADDRESS mode, doing nothing for a side that is already resolved, falling back to
     * the device position for an empty source, or geocoding online.
     */
    private void searchAddress(AutoCompleteTextView searchField, int searchIndex) {

        if (searchIndex == 0 && src != null && searchKey.equals("SEARCH_ADDRESS")) {
            try {
                LanLngResults.Location location = src.geometry.location;
                LatLng latLng = new LatLng(location.lat, location.lng);
                runOnUiThread(() -> {
                    showSourceMarker(latLng, location);
                });
                return;
            } catch (Exception e) {
                DialogUtils.showMessage(this, getString(R.string.error) + ": " + e.getLocalizedMessage());
            }
            return;
        }
        // A side that already holds a resolved place is not searched again; clearing its text
        // resets it first.
        if (searchIndex == 0 && src != null) {
            return;
        } else if (searchIndex == 1 && dest != null) {
            return;
        }

        String address = searchField.getText().toString();
        String myLocation = getString(R.string.my_loc);

        // An empty source, or one that shows the my-location label, uses the device position
        // instead of geocoding; an empty destination is still sent to geocoding.
        if (searchIndex == 0 && (address.isEmpty() || myLocation.equals(address))) {
            checkAddressInput(searchField, searchIndex);
            return;
        }

        // Geocoding runs in the background and ends in a chooser dialog listing the returned
        // addresses.
        new AddressSearchTask(searchField, searchIndex).execute(address);
    }

    /**
     * Public so that ClearTextTouchListener can rebuild suggestions after clearing a field. It
     * reloads every saved address and replaces the shared row list, so findPlaceIndex matches
     * against whatever this call loaded last.
     */
    public void setupAutoComplete(AutoCompleteTextView searchField, int searchIndex) {
        try {
            vecAddressesAutoFillCity = new AddressDao(this).getAddresses(null);
            if (vecAddressesAutoFillCity == null) return;

            int size = vecAddressesAutoFillCity.size();

            String labels[] = new String[size];

            for (int i = 0; i < size; i++) {
                String row[] = vecAddressesAutoFillCity.get(i);
                labels[i] = row[1];
            }

            // Labels keep row order, so an unfiltered position equals its row index.
            ArrayAdapter adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, labels);
            searchField.setAdapter(adapter);
            // Suggestions appear after one typed character.
            searchField.setThreshold(1);
            // The listener captures this adapter and searchIndex, so each field reports its picks
            // for its own side.
            searchField.setOnItemClickListener((parent, view, position, id) -> {
                onPlaceSelected(adapter, searchIndex, searchField, parent, view, position, id);
            });
        } catch (Exception e) {
            DialogUtils.showMessage(this, e.getLocalizedMessage());
        }
    }

    /**
     * Sets up a search field; searchIndex 0 is the source, 1 the destination
     */
    private void setupSearchField(AutoCompleteTextView searchField, int searchIndex) {
        // Setting up the destination field hides the mode bar; selectRoute shows it again once a
        // route is drawn.
        if (searchField == null) return;
        if (searchField.getId() == R.id.searchDest) {
            if (llMode != null && llMode.getVisibility() == View.VISIBLE) {
                llMode.setVisibility(View.GONE);
            }
        }
        searchField.setSingleLine();

        // A tap on the right-hand drawable clears this field and its resolved place.
        searchField.setOnTouchListener(new ClearTextTouchListener(this, searchField, searchIndex));

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the text discards the resolved place, so the next search or route for
                // this side starts again.
                if (s.length() == 0) {
                    if (searchIndex == 0) {
                        src = null;
                    } else {
                        dest = null;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchField.setOnEditorActionListener((v, actionId, event) -> {
            return onSearchEditorAction(searchField, searchIndex, v, actionId, event);
        });
        // Suggestions load last, after the listeners are in place.
        setupAutoComplete(searchField, searchIndex);
    }

    /**
     * Adds one marker per parsed place, titled with its name, and centers on the first place
     * without a change of zoom.
     */
    private void showPlaceMarkers() {
        if (mMap == null) {
            if (AppUtils.checkGooglePlayServices(this)) {
                DialogUtils.showResourceMessage(this, R.string.error_map_not_ready);
            }
            return;
        }
        int size = places.size();
        for (int i = 0; i < size; i++) {
            Place place = places.get(i);
            Place.Location location = place.geometry.location;
            LatLng latLng = new LatLng(location.lat, location.lng);
            mMap.addMarker(new MarkerOptions().position(latLng)
                .title(place.name)).setSnippet(
                place.formatted_address);

            if (i == 0) {
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        }
        // A tap on a marker opens a dialog with its title, snippet and coordinates.
        mMap.setOnMarkerClickListener(marker -> {
            return onMarkerClicked(marker);
        });
    }

    /**
     * Builds the source from the device's fix (GPSActivity's latitude and longitude). It has no
     * address text, so its markers read "Unknown".
     */
    private void useCurrentLocation() {
        // A 0 in either coordinate counts as no fix, and src then stays as it was.
        double lat = latitude;
        double lng = longitude;
        if (lat == 0 || lng == 0) {
            DialogUtils.showResourceMessage(this, R.string.location_find_error);
            if (searchAdd1 != null) {
                searchAdd1.requestFocus();
            }
            return;
        }
        src = new LanLngResults();
        src.geometry = new LanLngResults.Geometry();
        src.geometry.location = new LanLngResults.Location();
        src.geometry.location.lat = lat;
        src.geometry.location.lng = lng;
    }

    /**
     * Checks the address input; an empty source falls back to the current location
     */

    public boolean checkAddressInput(AutoCompleteTextView searchField, int index) {

        // Returns true when the field holds address text or the source was filled from the device
        // position; the other paths focus the field and return false.
        String address = searchField.getText().toString();
        String myLocation = getString(R.string.my_loc);

        // Only an empty source with no resolved place may use the device position; an empty
        // destination, or an empty source field whose place is already resolved, gets the
        // enter-address prompt.
        if (address.isEmpty() || myLocation.equals(address)) {

            if (index == 0 && src == null) {
                // When isLocationMissing reports true, only the focus moves and no message is
                // shown.
                if (!isLocationMissing()) {
                    // Without coarse location permission, control falls through to the
                    // enter-address prompt.
                    if (checkPermissions(new PermissionEnum[]{PermissionEnum.ACCESS_COARSE_LOCATION})) {
                        // The label is written before useCurrentLocation runs, so a failed fix,
                        // which leaves src null, still returns true; if dest is set, showRoute
                        // then reports the missing source.
                        searchField.setText(R.string.my_loc);
                        useCurrentLocation();
                        if (dest != null) {
                            showRoute(src, dest, "driving");
                            return true;
                        }
                        return true;
                    }
                } else {
                    searchField.requestFocus();
                    return false;
                }
            }
            searchField.requestFocus();
            DialogUtils.showResourceMessage(this, R.string.enter_address);
            return false;
        }
        return true;
    }

    /**
     * Opens a map-type chooser once the button's shake animation ends.
     */
    public void changeLayer(View view) {
        if (mMap == null) {
            if (AppUtils.checkGooglePlayServices(this)) {
                DialogUtils.showResourceMessage(this, R.string.error_map_not_ready);
            }
            return;
        }
        runWithShakeAnimation(view, new Runnable() {

            @Override
            public void run() {
                // Checked again because the runnable runs later, when the animation ends.
                if (mMap == null) {
                    DialogUtils.showMessage(MapsActivity.this, getString(R.string.map_not_init));
                    return;
                }

                AlertDialog.Builder builder =
                    new AlertDialog.Builder(MapsActivity.this, R.style.MyDialogTheme);
                builder.setTitle(getString(R.string.select_map_type));
                // The dialog always opens with the first item checked, whatever type is showing.
                // The clicked position picks the type: positions 0 and 4 both give the normal map,
                // and any other position changes nothing.
                builder.setSingleChoiceItems(R.array.map_layers, 0,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DialogUtils.dismissDialogInterface(dialog);
                            if (which == 0) {
                                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                            } else if (which == 1) {
                                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                            } else if (which == 2) {
                                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                            } else if (which == 3) {
                                mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                            } else if (which == 4) {
                                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                            }
                        }
                    });
                builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dismiss(dialog, which);
                });

                // Not shown while the activity is finishing; a failed show produces only a
                // message.
                if (!isFinishing()) {
                    try {
                        builder.create().show();
                    } catch (Exception e) {
                        DialogUtils.showMessage(MapsActivity.this,
                            "changeLayer dialog show error." + e.getMessage());
                    }
                }
            }

            private void dismiss(DialogInterface dialog, int which) {
                DialogUtils.dismissDialogInterface(dialog);
            }
        });
    }

    /**
     * Plays the shake animation on v and runs the action only in onAnimationEnd, so every action
     * passed here waits for the animation and then runs on the UI thread.
     */
    protected void runWithShakeAnimation(View v, final Runnable runnable) {
        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                runnable.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(shakeAnimation);
    }

    /**
     * Navigator Mode callback
     */
    public void mode(View view) {
        // Needs a view and a ready map; the travel mode is read from the view id after the
        // animation.
        if (view == null) return;
        if (mMap == null) {
            if (AppUtils.checkGooglePlayServices(this)) {
                DialogUtils.showResourceMessage(this, R.string.error_map_not_ready);
            }
            return;
        }
        runWithShakeAnimation(view, () -> onModeButtonClicked(view));
    }

    /**
     * Opens the resolved trip in the Maps app after the shake animation, provided the map is
     * ready.
     */
    public void navigate(View view) {
        if (mMap == null) {
            if (AppUtils.checkGooglePlayServices(this)) {
                DialogUtils.showResourceMessage(this, R.string.error_map_not_ready);
            }
            return;
        }
        runWithShakeAnimation(view, () -> openInGoogleMaps());
    }

    /**
     * Functionality for getting routes from directions
     */
    private class RouteDirectionTask extends AsyncTask<LatLng, Void, RouteInfo> {

        /**
         * Travel-mode string passed unchanged to RouteHelper.getRoute.
         */
        private String mode;
        /**
         * Shown in onPreExecute and dismissed at the start of onPostExecute, whatever the outcome.
         */
        private ProgressDialog pd;

        public RouteDirectionTask(String mode) {
            this.mode = mode;
            pd = new ProgressDialog(MapsActivity.this);
            pd.setMessage(getString(R.string.getting_direction));
        }

        @Override
        protected RouteInfo doInBackground(LatLng... args) {

            try {
                // args[0] is the start and args[1] the end, as showRoute passes them; an exception
                // is logged and gives null.
                return RouteHelper.getRoute(MapsActivity.this, args[0], args[1], mode);
            } catch (Exception e) {
                AppUtils.logException(MapsActivity.this, true, "Error RouteInfo", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(RouteInfo routeInfo) {
            DialogUtils.dismissDialog(pd);
            // A missing response or status hides the navigate button, so navigation is offered
            // only after a successful route.
            if (routeInfo == null || routeInfo.status == null) {
                if (ibNavigate != null && ibNavigate.getVisibility() == View.VISIBLE) {
                    ibNavigate.setVisibility(View.GONE);
                }
                DialogUtils.showMessage(MapsActivity.this, getString(R.string.not_route_found));
                return;
            }
            // The status is compared with ok, ignoring case; the response's error message is shown
            // when present, otherwise a generic text.
            if (!"ok".equalsIgnoreCase(routeInfo.status)) {
                if (ibNavigate != null && ibNavigate.getVisibility() == View.VISIBLE) {
                    ibNavigate.setVisibility(View.GONE);
                }
                DialogUtils.showMessage(MapsActivity.this, routeInfo.error_message == null
                    ? "No route found. There may be some"
                    + " error. Please try again."
                    : routeInfo.error_message);
                return;
            }

            // The route with the shortest leg is selected first.
            selectedRoute = findShortestRoute(routeInfo.routes);
            //show navigate button
            if (ibNavigate != null && ibNavigate.getVisibility() == View.GONE) {
                ibNavigate.setVisibility(View.VISIBLE);
            }
            // Stored before selectRoute, because later polyline taps and openRouteInfo read this
            // field rather than the task's result.
            MapsActivity.this.routeInfo = routeInfo;
            selectRoute(routeInfo, selectedRoute, true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not shown while the activity is finishing; a failed show produces only a message.
            if (!isFinishing()) {
                try {
                    pd.show();
                } catch (Exception e) {
                    DialogUtils.showMessage(MapsActivity.this,
                        "PolyLineBgTast dialog show error." + e.getMessage());
                }
            }
        }
    }

    /***
     * On every new location handler
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    private void onRouteStartSet(LanLngResults.Location loc) {

    }

    /**
     * Abstract class
     * Right Drawable TouchListener for Search View
     */
    public abstract class RightDrawableOnTouchListener implements View.OnTouchListener {

        /**
         * Right compound drawable captured at construction; it is null when the view had none
         * then, and a null value disables the check in onTouch.
         */
        Drawable drawable;
        private TextView tv;

        public RightDrawableOnTouchListener(final TextView textView) {
            super();
            tv = textView;
            final Drawable[] drawables = this.tv.getCompoundDrawables();
            // getCompoundDrawables returns left, top, right and bottom, so the RIGHT index selects
            // the right-hand drawable.
            if (drawables != null && drawables.length == 4) {
                this.drawable = drawables[DrawableConstants.RIGHT];
            }
        }

        @Override
        public boolean onTouch(final View v, final MotionEvent event) {

            // Only a finger release is examined, and only when a right drawable existed at
            // construction.
            if (event.getAction() == MotionEvent.ACTION_UP && this.drawable != null) {
                // A release at or beyond the view's right edge minus the drawable's current width
                // counts as a tap on the drawable; for example, a right edge of 1000 and a width
                // of 60 accept raw x from 940.
                if (event.getAction() == MotionEvent.ACTION_UP
                    && event.getRawX() >= (this.tv.getRight() - this.tv.getCompoundDrawables()[
                    DrawableConstants.RIGHT].getBounds().width())) {
                    return this.onRightDrawableTouched(event);
                }
            }

            // Returning false leaves every other touch to the view's normal handling.
            return false;
        }

        /**
         * Called when the right drawable of the text view is touched
         */
        public abstract boolean onRightDrawableTouched(final MotionEvent event);
    }

    private static class DrawableConstants {
        /**
         * Position of the right-hand entry in the array from getCompoundDrawables.
         */
        public static final int RIGHT = 2;
    }

    /**
     * Looks up the typed address and lets the user choose one of the results
     */
    private class AddressSearchTask
        extends AsyncTask<String, Void, AddressToLatLng> {
        private AutoCompleteTextView searchField;
        private int searchIndex;
        private ProgressDialog pd;

        public AddressSearchTask(AutoCompleteTextView searchField, int searchIndex) {
            this.searchField = searchField;
            this.searchIndex = searchIndex;
            pd = new ProgressDialog(MapsActivity.this);
            pd.setMessage(getString(R.string.fatching_address));
            // In directions mode the progress dialog cannot be dismissed while geocoding runs.
            pd.setCancelable(!directionsOnly);
        }

        @Override
        protected AddressToLatLng doInBackground(String... args) {
            AddressToLatLng response = null;
            try {
                // args[0] is the typed text. Runtime and JSON failures are logged and yield null,
                // which onPostExecute reports as no result.
                response = MapsHelper.geocodeAddressOnline(MapsActivity.this, args[0]);
            } catch (RuntimeException | JSONException e) {
                Log.d("AddressLatLng", e.toString());
            }
            return response;
        }

        /**
         * Applies a pick from the chooser; which indexes both addresses and results, which line up
         * one to one.
         */
        private void onAddressChosen(String[] addresses, List<LanLngResults> results, DialogInterface dialog,
            int which) {
            DialogUtils.dismissDialogInterface(dialog);
            // Read before setText, so the saved entry pairs what was typed with the chosen
            // formatted address.
            String typed = searchField.getText().toString();
            searchField.setText(addresses[which]);

            AddressDao dao =
                new AddressDao(MapsActivity.this);
            double lat = results.get(which).geometry.location.lat;
            double lng = results.get(which).geometry.location.lng;
            try {
                // A failed save is logged and does not stop the pick from being applied.
                dao.saveAddress(typed, addresses[which], String.valueOf(lat), String.valueOf(lng));
            } catch (Exception e) {
                AppUtils.logException(MapsActivity.this, true, "DAOMapsActivity", e);
            }

            // In directions mode the pick becomes the source or the destination. A source starts
            // the route when a destination exists and otherwise moves focus to the destination
            // field; a destination starts the route at once, and showRoute reports a missing
            // source.
            if (directionsOnly && searchIndex == 0) {
                src = results.get(which);
                if (dest != null) {
                    showRoute(src, dest, "driving");
                } else {
                    if (searchAdd2 != null) {
                        searchAdd2.requestFocus();
                    }
                }
                return;
            } else if (directionsOnly && searchIndex == 1) {
                dest = results.get(which);
                showRoute(src, dest, "driving");
                return;
            }

            // Outside directions mode the pick is only marked and centered, and src and dest stay
            // unchanged.
            LanLngResults location = results.get(which);
            LatLng latLng =
                new LatLng(location.geometry.location.lat, location.geometry.location.lng);
            if (MapsActivity.this.mMap == null) {
                DialogUtils.showMessage(MapsActivity.this, "Map not initialized. Please restart app again.");
                return;
            }
            MapsActivity.this.mMap.addMarker(new MarkerOptions().position(latLng)
                .title(location.formatted_address != null ? location.formatted_address :
                    "Unknown"))
                .setFlat(true);
            MapsActivity.this.mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }

        private void showChooserDialog(AlertDialog.Builder builder) {
            if (isFinishing()) {
                return;
            }
            try {
                builder.create().show();
            } catch (Exception e) {
                DialogUtils.showMessage(MapsActivity.this,
                    "LocationFromAddressBgTask dialog show error." + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(AddressToLatLng response) {
            super.onPostExecute(response);
            DialogUtils.dismissDialog(pd);
            // Without a map the results are discarded.
            if (mMap == null) {
                AppUtils.checkGooglePlayServices(MapsActivity.this);
                return;
            }

            if (response == null) {
                DialogUtils.showMessage(MapsActivity.this, getString(R.string.not_route_found));
                return;
            }

            // Any status other than ok, ignoring case, shows the service's error message, or the
            // not-found text when that message is null or empty.
            if (!response.status.equalsIgnoreCase("ok")) {
                DialogUtils.showMessage(MapsActivity.this,
                    response.error_message != null && !response.error_message.isEmpty() ? response.error_message
                        : getString(R.string.not_route_found));
                return;
            }

            List<LanLngResults> results = response.results;
            // One label per result, in result order, so the clicked position also indexes results;
            // a null result leaves a null label.
            final String[] addresses = new String[results.size()];
            int i = 0;
            LanLngResults location;
            for (; i < addresses.length; i++) {
                location = results.get(i);
                if (location != null) {
                    addresses[i] = location.formatted_address;
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(
                MapsActivity.this, R.style.MyDialogTheme);
            builder.setTitle(getString(R.string.choose_address));
            // Item 0 starts checked, but nothing is applied until an item is clicked.
            builder.setSingleChoiceItems(addresses, 0, (dialog, which) -> {
                onAddressChosen(addresses, results, dialog, which);
            });
            MapsActivity.this.runOnUiThread(() -> {
                showChooserDialog(builder);
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The isShowing check prevents a second show of the same dialog.
            if (!pd.isShowing() && !isFinishing()) {
                try {
                    pd.show();
                } catch (Exception e) {
                    DialogUtils.showMessage(MapsActivity.this,
                        "Locationfrom Bg dialog show error." + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        autoSetup = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        // Views are looked up inside rlMapActivity when it exists and across the whole layout
        // otherwise.
        RelativeLayout rlMapActivity = findViewById(R.id.rlMapActivity);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment =
            (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Without the map fragment no map can ever arrive, so the activity closes.
        if (mapFragment == null) {
            DialogUtils.showMessage(this, "Map Fragment not found.");
            finish();
            return;
        }
        // onMapReady receives the map later, and mMap stays null until then.
        mapFragment.getMapAsync(this);

        searchAdd1 = rlMapActivity == null ? findViewById(R.id.searchAddres)
            : rlMapActivity.findViewById(R.id.searchAddres);
        searchAdd2 = rlMapActivity == null ? findViewById(R.id.searchDest)
            : rlMapActivity.findViewById(R.id.searchDest);
        ibNavigate = rlMapActivity == null ? findViewById(R.id.ibNavigate)
            : rlMapActivity.findViewById(R.id.ibNavigate);

        ibChangeLayer = rlMapActivity == null ? findViewById(R.id.ibChangeLayer)
            : rlMapActivity.findViewById(R.id.ibChangeLayer);

        Intent intent = getIntent();

        // SEARCH_KEY must be present, because it is dereferenced at once.
        if (intent != null) {
            searchKey = intent.getStringExtra("SEARCH_KEY");
            // Show-all mode: the places parsed now are placed as markers by onMapReady.
            if (searchKey.equals("SHOW_ALL_ON_MAP")) {
                hideSearchViews();
                parsePlaces(intent.getStringExtra("LIST_PLACES"));
            } else if (searchKey.equals("LATITUDE")) {
                // Fixed-route mode: both ends come from coordinate extras, and a missing extra
                // defaults to 0.
                sourceLat = intent.getDoubleExtra("SRC_LAT", 0);
                sourceLng = intent.getDoubleExtra("SRC_LNG", 0);

                double destLat = intent.getDoubleExtra("<<DEST_LATITUDE>>", 0);
                double destLng = intent.getDoubleExtra("<<DEST_LONGITUDE>>", 0);

                dest = new LanLngResults();
                dest.geometry = new LanLngResults.Geometry();
                dest.geometry.location = new LanLngResults.Location();
                dest.geometry.location.lat = destLat;
                dest.geometry.location.lng = destLng;

                src = new LanLngResults();
                src.geometry = new LanLngResults.Geometry();
                src.geometry.location = new LanLngResults.Location();
                src.geometry.location.lat = sourceLat;
                src.geometry.location.lng = sourceLng;

                address = intent.getStringExtra("ADDRESS");
                // A zero source coordinate stops here, which also skips the view lookups, the
                // search-field setup and finishSetup below.
                if (sourceLat == 0 || sourceLng == 0) {
                    DialogUtils.showMessage(this, getString(R.string.location_not_found));
                    return;
                }
                if (searchAdd1 != null && searchAdd1.getVisibility() == View.VISIBLE) {
                    searchAdd1.setVisibility(View.GONE);
                }
                if (searchAdd2 != null && searchAdd2.getVisibility() == View.VISIBLE) {
                    searchAdd2.setVisibility(View.GONE);
                }
                // If onMapReady has not run yet, showRoute skips its marker but still requests
                // directions, and moveCameraToLocation leaves the camera where it is.
                showRoute(src, dest, "driving");
                moveCameraToLocation(sourceLat, sourceLng);
            } else if (searchKey.equals("SEARCH_ADDRESS")) {
                // Single-address mode keeps only the source field.
                if (searchAdd2 != null && searchAdd2.getVisibility() == View.VISIBLE) {
                    searchAdd2.setVisibility(View.GONE);
                }
            } else if (searchKey.equals("SEARCH_GPS")) {
                // GPS mode shows only the position from the extras, which onMapReady marks.
                if (searchAdd1 != null && searchAdd1.getVisibility() == View.VISIBLE) {
                    searchAdd1.setVisibility(View.GONE);
                }
                if (searchAdd2 != null && searchAdd2.getVisibility() == View.VISIBLE) {
                    searchAdd2.setVisibility(View.GONE);
                }
                sourceLat = intent.getDoubleExtra("LATITUDE", 0);
                sourceLng = intent.getDoubleExtra("LONGITUDE", 0);
            } else if (searchKey.equals("GET_DIRECTION")) {
                // Directions mode keeps both fields, and address picks then fill src and dest.
                directionsOnly = true;
            }
        }
        llDistance = rlMapActivity == null ? findViewById(R.id.llDistance)
            : rlMapActivity.findViewById(R.id.llDistance);

        if (llDistance != null) {
            tvDistance = llDistance.findViewById(R.id.tvDistance);
            tvDuration = llDistance.findViewById(R.id.tvDuration);
        }

        llMode = rlMapActivity == null ? findViewById(R.id.llMode)
            : rlMapActivity.findViewById(R.id.llMode);

        // In directions mode the source keyboard offers Next, which onSearchEditorAction also
        // treats as a search.
        if (directionsOnly) {
            if (searchAdd1 != null) {
                searchAdd1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
        }

        // Index 0 is the source and 1 the destination; these indexes decide which of src and dest
        // each field fills.
        setupSearchField(searchAdd1, 0);
        setupSearchField(searchAdd2, 1);
        finishSetup();
    }

    /**
     * iniatialising Google Maps and have some control on it
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first so that every later guard sees the map.
        mMap = googleMap;
        if (mMap == null) {
            if (AppUtils.checkGooglePlayServices(this)) {
                DialogUtils.showResourceMessage(this, R.string.error_map_not_ready);
            }
            return;
        }
        // Show-all mode stops after the place markers and skips the single-position marker.
        if (!places.isEmpty()) {
            showPlaceMarkers();
            return;
        }
        // Both coordinates at 0 mean no position was given, so fixed default coordinates are used
        // instead.
        if (sourceLat == 0 && sourceLng == 0) {
            sourceLat = -34;
            sourceLng = 151;
        }
        LatLng latLng = new LatLng(sourceLat, sourceLng);

        // An ADDRESS extra marks the spot with that text as snippet and requests the route again,
        // on top of any request made in onCreate.
        if (address != null) {
            Marker marker = mMap.addMarker(new MarkerOptions().position(latLng).title("Place"));
            marker.setFlat(true);
            marker.setSnippet(address);

            showRoute(src, dest, "driving");
        } else {
            // GPS mode titles the marker with the my-location text.
            mMap.addMarker(new MarkerOptions().position(latLng).title(searchKey.equals("SEARCH_GPS") ? getString(R.string.my_loc) : "Marker in Sydney")).setFlat(
                true);
        }
        LanLngResults.Location loc = new LanLngResults.Location();
        loc.lat = sourceLat;
        loc.lng = sourceLng;
        onRouteStartSet(loc);
        // Centers on the position without a change of zoom.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        UiSettings uiSettings = mMap.getUiSettings();
        if (uiSettings.isMyLocationButtonEnabled()) {
            uiSettings.setMyLocationButtonEnabled(true);
        }
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        if (mMap == null) {
            if (AppUtils.checkGooglePlayServices(this)) {
                DialogUtils.showResourceMessage(this, R.string.error_map_not_ready);
            }
            return;
        }
        // The tag is the route index set by drawRoutes. Selecting redraws every route with this
        // one highlighted but keeps the camera.
        selectedRoute = Integer.parseInt(((String) polyline.getTag()));
        selectRoute(routeInfo, selectedRoute, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.showKeyboard(this);
        resumed = true;
    }

    /**
     * Opens the step list after the shake animation; it needs a route already loaded into
     * routeInfo.
     */
    public void routeInfo(View view) {
        runWithShakeAnimation(view, () -> openRouteInfo());
    }
}
