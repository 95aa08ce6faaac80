/*
 * Activity base that tracks the device location with the fused location provider and copies each
 * fix into static latitude, longitude and lastLocation fields shared by every instance. A subclass
 * calls isLocationMissing or isLocationMissingOrNotify, which builds the client, callback, request
 * and settings request and, while there is no fix, runs a settings check whose success registers
 * for updates. Permission requests use code 34 and settings resolution uses code 1, and the
 * answers come back in onRequestPermissionsResult and onActivityResult. onResume checks permission
 * once per instance after tracking has started. onPause and onStop stop updates only while
 * requestingUpdates is set, and onDestroy also removes the callback directly.
 */
package com.quanotra.basemodule.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.quanotra.basemodule.utils.DialogUtils;

import app.resources.StringIds;
import app.utils.AppUtils;

import java.text.DateFormat;
import java.util.Date;

class GPSActivity extends PermissionActivity {

    /**
     * Static, so the values persist across instances and activity recreation; they stay 0.0 until
     * a fix arrives.
     */
    protected static double latitude;
    protected static double longitude;
    protected static Location lastLocation;
    private  LocationRequest locationRequest;
    private  FusedLocationProviderClient fusedLocationClient;
    private  LocationCallback locationCallback;
    private  SettingsClient settingsClient;

    /**
     * Set by startLocationTracking; until then onResume skips all location work.
     */
    private  boolean started;

    /**
     * Makes the permission and settings handling in onResume run at most once per instance.
     */
    private  boolean permissionChecked;

    /**
     * Set when the user cancels the resolution dialog, so the failure listener does not show it
     * again for this instance.
     */
    private  boolean resolutionDeclined;

    /**
     * This class only ever sets the flag to false; it controls whether stopLocationUpdates acts
     * and whether a newly granted permission starts the settings check.
     */
    protected boolean requestingUpdates = false;

    /**
     * Locale-formatted time of the latest fix, written to the saved state.
     */
    private  String lastUpdateTime = "";

    private static final String TAG = GPSActivity.class.getSimpleName();

    private  LocationSettingsRequest locationSettingsRequest;

    /**
     * Reads locationRequest, so it must run after createLocationRequest.
     */
    private void buildLocationSettingsRequest() {
        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }

    /**
     * Checks only the fine permission, while the settings success path also accepts coarse.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens this package's app details screen in a new task; the view argument is not read.
     */
    private void openAppSettings(View view) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package",
                getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Code 34 must match the check in onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Never see this again" checkbox.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            showPermissionRationale(StringIds.msg_permission_gps, android.R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request permission
                    ActivityCompat.requestPermissions(GPSActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            34);
                }
            });

        }
        else {
            Log.i(TAG, "Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the permission
            // previously and checked "Never ask again".
            ActivityCompat.requestPermissions(GPSActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    34);
        }
    }

    /**
     * The message is shown, then the listener's action runs.
     */
    private void showPermissionRationale(int messageId, int actionTextId, View.OnClickListener listener) {
        // The listener is called directly after the message call returns, with a null view, and
        // actionTextId is not read.
        DialogUtils.showResourceMessage(this, messageId);
        listener.onClick(null);
    }

    private void checkLocationSettings() {
        // Returns silently when startLocationTracking has not run yet.
        if(settingsClient == null){
            return;
        }
        Task<LocationSettingsResponse> task =
                settingsClient.checkLocationSettings(locationSettingsRequest);
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                Log.i(TAG, "All location settings are satisfied.");

                // Continues if either fine or coarse permission is granted; with neither, no
                // updates are requested.
                if (ContextCompat.checkSelfPermission(GPSActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(GPSActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {

                    return;
                }

                if(fusedLocationClient == null){
                    return;
                }

                // The success listener is tied to the activity and runs on the main thread, so
                // myLooper delivers callbacks there; a repeat call with the same callback replaces
                // the earlier registration.
                fusedLocationClient.requestLocationUpdates(locationRequest,
                        locationCallback, Looper.myLooper());
                // May copy a fix from an earlier callback, because the new request has not
                // delivered one yet.
                updateLocation();
            }
        });
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // RESOLUTION_REQUIRED opens the system dialog unless it was declined before;
                // SETTINGS_CHANGE_UNAVAILABLE reports the error and clears requestingUpdates; any
                // other code only reaches updateLocation.
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                "location settings ");
                        try {
                            if(!resolutionDeclined) {
                                // Show the dialog by calling startResolutionForResult(), and check the
                                // result in onActivityResult().
                                ResolvableApiException rae = (ResolvableApiException) e;
                                // The result returns to onActivityResult with request code 1.
                                rae.startResolutionForResult(GPSActivity.this, 1);
                            }
                        } catch (IntentSender.SendIntentException sie) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        String errorMessage = getString(StringIds.error_gps_can_not_fix);
                        AppUtils.logErrorAndNotify(GPSActivity.this, TAG, errorMessage, true);
                        DialogUtils.showMessage(GPSActivity.this, errorMessage);
                        requestingUpdates = false;
                 }
                updateLocation();
            }
        });
    }

    /**
     * Does nothing unless requestingUpdates is set, and the flag is cleared only when the removal
     * task completes.
     */
    private void stopLocationUpdates() {
        if (!requestingUpdates) {
            return;
        }

        if(fusedLocationClient == null){
            return;
        }

        fusedLocationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        requestingUpdates = false;
                     }
                });
    }

    /**
     * With no fix yet, the shared coordinates keep their previous values.
     */
    private void updateLocation(){
        if(lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
        }
    }

    protected boolean isLocationMissing(){
        // Same as isLocationMissingOrNotify(true), so a missing fix also shows the not-found
        // message.
        return isLocationMissingOrNotify(true);
    }

    /**
     * Starts tracking on every call, rebuilding the request. Returns true when there is no fix yet
     * and asks for the settings check.
     */
    protected boolean isLocationMissingOrNotify(boolean notifyUser){
        startLocationTracking();

        if(lastLocation == null){
            if(notifyUser){
                DialogUtils.showMessage(GPSActivity.this, getString(StringIds.error_msg_gps_location_not_found));
            }

            // The settings check repeats on every call while no fix exists; with notifyUser false,
            // a missing fix returns true with no message.
            checkLocationSettings();
            return true;
        }

        return false;
    }

    /**
     * A new request is built on each call; the values are milliseconds, so the target is 10 s and
     * the floor is 5 s.
     */
    protected void createLocationRequest() {
        locationRequest = new LocationRequest();

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        locationRequest.setInterval(10000);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        locationRequest.setFastestInterval(5000);

        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    protected void startLocationTracking(){
        started = true;
        // Order matters: callback, then request, then the settings request, which reads the
        // request. The client and callback are made once, so a repeated request replaces the
        // earlier one and the updates can be removed.
        if (fusedLocationClient == null)
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The settings client is fetched again on every call, unlike the location client.
        settingsClient = LocationServices.getSettingsClient(this);

        // Kick off the process of building the LocationCallback, LocationRequest, and
        // LocationSettingsRequest objects.
        if (locationCallback == null)
            createLocationCallback();
        // Replaces the request each time; the settings request built next reads the new one.
        createLocationRequest();
        buildLocationSettingsRequest();
    }

    protected void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // getLastLocation gives the most recent location in the delivered batch.
                lastLocation = locationResult.getLastLocation();
                lastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                updateLocation();
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only code 1 is handled. RESULT_OK only logs, so updates start only when
        // checkLocationSettings runs again.
        if(requestCode == 1){
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Log.i(TAG, "User agreed to make required location settings changes.");
                    break;
                case Activity.RESULT_CANCELED:
                    Log.i(TAG, "User chose not to make required location settings changes.");
                    requestingUpdates = false;
                    resolutionDeclined = true;
                    updateLocation();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The direct removal below also covers updates registered while requestingUpdates was
        // false, which stopLocationUpdates skips.
        stopLocationUpdates();
        // Updates that the settings check started run until the screen is destroyed.
        if (fusedLocationClient != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // Matches the code used in requestLocationPermission; other codes go to
        // PermissionActivity.
        if (requestCode == 34) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted.

                if (requestingUpdates) {
                    Log.i(TAG, "Permission granted, updates requested, starting location updates");
                    checkLocationSettings();
                }
            } else {
                // Permission denied.
                showPermissionRationale(StringIds.msg_permission_gps, StringIds.btn_settings, view -> openAppSettings(view));
            }
        }
        else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before tracking starts, or after the one-time check, resume does no location work.
        if(!started){
            return;
        }

        if(permissionChecked){
            return;
        }

        permissionChecked = true;

        // With permission granted but requestingUpdates false, only updateLocation runs.
        if (requestingUpdates && hasLocationPermission()) {
            checkLocationSettings();
        } else if (!hasLocationPermission()) {
            requestLocationPermission();
        }
        updateLocation();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saved under these keys, but the onCreate here does not read them back.
        savedInstanceState.putBoolean("requesting-location-updates", requestingUpdates);
        savedInstanceState.putParcelable("location", lastLocation);
        savedInstanceState.putString("last-updated-time-string", lastUpdateTime);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Same stop as onPause, so it is a no-op unless requestingUpdates is still set.
        stopLocationUpdates();
    }
}
