// Stand-in for the location SettingsClient: checks the device's location settings through
// android.location.LocationManager. The check passes while location is on with the GPS or network
// provider enabled; otherwise it fails with a resolution that opens the system location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean usable = locationManager != null && locationManager.isLocationEnabled()
            && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (usable || request.getRequests().isEmpty()) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        PendingIntent openSettings = PendingIntent.getActivity(context, 0,
            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(
            new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location is off", openSettings)));
    }
}
