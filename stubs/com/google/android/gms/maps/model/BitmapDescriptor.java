// Stand-in for the maps SDK's BitmapDescriptor: here only a default marker drawn in a given hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
