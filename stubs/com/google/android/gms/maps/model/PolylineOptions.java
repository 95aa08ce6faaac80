// Stand-in for the maps SDK's PolylineOptions: the points and look of a line to draw.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private boolean clickable;
    private int color = 0xff000000;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** The plain map view draws every line at the same width. */
    public PolylineOptions width(float width) {
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public boolean isClickable() {
        return clickable;
    }

    public int getColor() {
        return color;
    }
}
