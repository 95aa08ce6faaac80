// Stand-in for the maps SDK's GoogleMap: keeps the markers, polylines, map type and camera the app sets
// and has its fragment show them as a plain list (no tiles are drawn).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    OnPolylineClickListener polylineClickListener;
    OnMarkerClickListener markerClickListener;
    private final UiSettings uiSettings = new UiSettings();
    private final Runnable onChange;
    private int mapType = MAP_TYPE_NORMAL;
    private float maxZoom = 21;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);

    /** onChange is run after every change, so the fragment redraws. */
    GoogleMap(Runnable onChange) {
        this.onChange = onChange;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, onChange);
        markers.add(marker);
        onChange.run();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, onChange);
        polylines.add(polyline);
        onChange.run();
        return polyline;
    }

    /** Removes all markers and polylines; map type and camera stay. */
    public void clear() {
        markers.clear();
        polylines.clear();
        onChange.run();
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        onChange.run();
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = maxZoomPreference;
        moveCamera(CameraUpdateFactory.newCameraPosition(camera));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves at once, zoom capped at the max zoom preference. */
    public void moveCamera(CameraUpdate update) {
        CameraPosition moved = update.applyTo(camera);
        camera = new CameraPosition(moved.target, Math.min(moved.zoom, maxZoom), moved.tilt, moved.bearing);
        onChange.run();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
