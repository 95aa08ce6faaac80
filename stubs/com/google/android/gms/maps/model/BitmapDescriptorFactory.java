// Stand-in for the maps SDK's BitmapDescriptorFactory: default marker icons by hue (degrees on the colour wheel).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;
    public static final float HUE_GREEN = 120.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }

    /** Hue of a descriptor made here; red, the default marker colour, for none. */
    public static float hueOf(BitmapDescriptor descriptor) {
        return descriptor == null ? HUE_RED : descriptor.hue;
    }
}
