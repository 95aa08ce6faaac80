// Stand-in for the fused location provider's LocationRequest: how often and how precisely fixes are wanted.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long fastestInterval = 10 * 60 * 1000;

    public LocationRequest() {
    }

    /** Only the fastest interval paces the fixes here. */
    public LocationRequest setInterval(long millis) {
        return this;
    }

    /** Fixes never arrive more often than this. */
    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    /** Fixes come from the device's GPS and network providers, whatever the priority. */
    public LocationRequest setPriority(int priority) {
        return this;
    }
}
