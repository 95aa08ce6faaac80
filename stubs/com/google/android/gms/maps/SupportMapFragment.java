// Stand-in for the maps SDK's SupportMapFragment: owns one GoogleMap stand-in, hands it to getMapAsync
// callbacks once its view exists, and shows the map plainly as rows of text (map type, camera, one row
// per marker and polyline; tapping a row acts as tapping that marker or line).
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private static final String[] MAP_TYPES = {"None", "Normal", "Satellite", "Terrain", "Hybrid"};

    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GoogleMap map;
    private LinearLayout rows;

    public SupportMapFragment() {
    }

    /** The callback runs on the main thread after the fragment's view is created. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // The maps SDK throws when getMapAsync is called off the main thread or with a null
        // callback; here neither is checked, and a null callback only fails once the map is handed
        // out.
        pending.add(callback);
        if (map != null) {
            handler.post(this::deliverMap);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(rows);
        if (map == null) {
            map = new GoogleMap(this::render);
        }
        render();
        handler.post(this::deliverMap);
        return scrollView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rows = null;
    }

    private void deliverMap() {
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
    }

    private void render() {
        if (rows == null) {
            return;
        }
        rows.removeAllViews();
        int type = map.getMapType();
        addRow("Map: " + (type >= 0 && type < MAP_TYPES.length ? MAP_TYPES[type] : String.valueOf(type)));
        CameraPosition camera = map.getCameraPosition();
        addRow("Camera: " + format(camera.target) + " zoom " + camera.zoom);
        for (final Marker marker : new ArrayList<>(map.markers)) {
            TextView row = addRow("Marker: " + (marker.getTitle() != null ? marker.getTitle() : "")
                + (marker.getSnippet() != null ? " - " + marker.getSnippet() : "") + " " + format(marker.getPosition()));
            row.setTextColor(Color.HSVToColor(new float[]{BitmapDescriptorFactory.hueOf(marker.getIcon()), 1, 0.8f}));
            row.setOnClickListener(v -> {
                if (map.markerClickListener != null) {
                    // The listener's boolean is ignored, so returning false neither moves the
                    // camera nor opens an info window, as the maps SDK's default marker-click
                    // behaviour would.
                    map.markerClickListener.onMarkerClick(marker);
                }
            });
        }
        for (final Polyline polyline : new ArrayList<>(map.polylines)) {
            List<LatLng> points = polyline.getPoints();
            TextView row = addRow("Line: " + points.size() + " points"
                + (points.isEmpty() ? "" : " from " + format(points.get(0)) + " to " + format(points.get(points.size() - 1)))
                + (polyline.getTag() != null ? " [" + polyline.getTag() + "]" : ""));
            row.setTextColor(polyline.getColor());
            if (polyline.isClickable()) {
                row.setOnClickListener(v -> {
                    if (map.polylineClickListener != null) {
                        map.polylineClickListener.onPolylineClick(polyline);
                    }
                });
            }
        }
    }

    private TextView addRow(String text) {
        TextView row = new TextView(rows.getContext());
        row.setText(text);
        rows.addView(row);
        return row;
    }

    private static String format(LatLng latLng) {
        return latLng == null ? "(none)" : "(" + latLng.latitude + ", " + latLng.longitude + ")";
    }
}
