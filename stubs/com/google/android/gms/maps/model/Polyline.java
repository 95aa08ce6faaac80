// Stand-in for the maps SDK's Polyline: a line on the map, carrying the caller's tag.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final boolean clickable;
    private final int color;
    private final Runnable onChange;
    private Object tag;

    /** onChange is run after every change, so the map redraws. */
    public Polyline(PolylineOptions options, Runnable onChange) {
        this.points = new ArrayList<>(options.getPoints());
        this.clickable = options.isClickable();
        this.color = options.getColor();
        this.onChange = onChange;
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

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
        onChange.run();
    }
}
