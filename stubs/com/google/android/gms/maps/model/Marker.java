// Stand-in for the maps SDK's Marker: one marker on the map; changes are shown on the map at once.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private final Runnable onChange;
    private String snippet;

    /** onChange is run after every change, so the map redraws. */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        onChange.run();
    }

    /** The plain map view draws every marker the same way, flat or not. */
    public void setFlat(boolean flat) {
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
