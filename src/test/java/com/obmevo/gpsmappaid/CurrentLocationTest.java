/*
 * Robolectric tests of how GPSMapMain and MapsActivity use the device's location. Fixes are fed
 * through the shadow location service, and the main looper is idled after each step so queued work
 * has run before the checks. Before each test, setUp clears the stored fix, drops the
 * PermissionManager instance by reflection and marks the network as up. No test grants a
 * permission unless it needs one.
 */
package com.obmevo.gpsmappaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.regex.Pattern;

import host.DeviceState;

/** The current-location jobs: the fix on the main screen, the map at the fix, no fix, permission results. */
@RunWith(RobolectricTestRunner.class)
public class CurrentLocationTest {
    /**
     * Both location permissions are granted together by the tests that need a fix to be accepted.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private Context app;
    private ShadowLocationManager device;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Shadow of the system location service; setFix and the update-listener checks both go
        // through it.
        device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // The fix and the permission manager are static and would outlive a test.
        DeviceState.forgetFix();
        // The class is looked up by name, and its static instance field is set to null.
        DeviceState.setStatic(Class.forName("com.quanotra.permissions.PermissionManager"), "instance", null);
        DeviceState.setNetwork(true, true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's GPS reports a fix here, ten seconds after the last one. */
    private void setFix(double lat, double lng) {
        // The wall-clock time and the elapsed-realtime stamp are both taken after the clock has
        // moved forward, so a new fix is never older than one reported before it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        device.simulateLocation(location);
        idle();
    }

    private static ActivityController<GPSMapMain> startMain() {
        ActivityController<GPSMapMain> main = Robolectric.buildActivity(GPSMapMain.class).setup();
        idle();
        return main;
    }

    private static void restart(ActivityController<GPSMapMain> main) {
        // A full pause, stop, restart, start and resume cycle, so the screen's start and resume
        // code reads the fix again.
        main.pause().stop().restart().start().resume();
        idle();
    }

    private static String latLngText(GPSMapMain main) {
        return ((TextView) main.findViewById(R.id.tvLatLng)).getText().toString();
    }

    private static void clickCurrentLocation(GPSMapMain main) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        ShadowToast.reset();
        main.findViewById(R.id.btn_currentLocation).performClick();
        idle();
    }

    /** What the map shows: one text row per item. */
    private static String mapRows(MapsActivity maps) {
        StringBuilder rows = new StringBuilder();
        // The tests read the map's marker and camera state as plain text rows from the map
        // fragment's views.
        collect(maps.getSupportFragmentManager().findFragmentById(R.id.map).getView(), rows);
        return rows.toString();
    }

    private static void collect(View view, StringBuilder rows) {
        // Depth-first walk: each TextView adds its text and a newline, and each ViewGroup recurses
        // into its children in order.
        if (view instanceof TextView) rows.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), rows);
        }
    }

    @Test
    public void theMainScreenShowsEachFixOnTheNextStart() {
        // The fix exists before the screen starts, and one restart comes before the check; the
        // second fix is checked after another restart. The text format is "Lat: x, Lng: y", with
        // the doubles exactly as given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        setFix(48.8584, 2.2945);
        ActivityController<GPSMapMain> main = startMain();
        restart(main);
        assertEquals("Lat: 48.8584, Lng: 2.2945", latLngText(main.get()));

        setFix(40.6892, -74.0445);
        restart(main);
        assertEquals("Lat: 40.6892, Lng: -74.0445", latLngText(main.get()));
    }

    @Test
    public void currentLocationOpensTheMapWithItsMarkerAndCameraAtTheFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        ActivityController<GPSMapMain> main = startMain();
        // Two distant places check that each click uses the current fix and not the first one.
        double[][] places = {{48.8584, 2.2945}, {-33.8568, 151.2153}};
        for (double[] place : places) {
            setFix(place[0], place[1]);
            clickCurrentLocation(main.get());
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("SEARCH_GPS", intent.getStringExtra("SEARCH_KEY"));

            MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
            idle();
            assertEquals(View.GONE, maps.findViewById(R.id.searchAddres).getVisibility());
            assertEquals(View.GONE, maps.findViewById(R.id.searchDest).getVisibility());
            // The position is Java's double-to-string in parentheses, e.g. (48.8584, 2.2945); the
            // camera row must contain it, and some Marker row must end with it.
            String at = "(" + place[0] + ", " + place[1] + ")";
            String rows = mapRows(maps);
            assertTrue(rows, rows.contains("Camera: " + at));
            // (?s) lets .* cross newlines, [^\n]* keeps the match inside one Marker row, and
            // Pattern.quote keeps the parentheses and dots literal.
            assertTrue(rows, rows.matches("(?s).*Marker: [^\n]*" + Pattern.quote(at) + "\n.*"));
        }
    }

    @Test
    public void withNoFixTheMessageShowsTheMapStaysShutAndLocationSettingsAreAskedFor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Location is switched off, so the device has no fix to report.
        device.setLocationEnabled(false);
        GPSMapMain main = startMain().get();
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;

        clickCurrentLocation(main);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.error_msg_gps_location_not_found)));
        // The click must start the location source settings twice: once for a result with request
        // code 1, and once as a plain start. Each queue must hold exactly that one.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(1, settings.requestCode);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theUpdatesOfRepeatedLocationChecksEndWithTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        ActivityController<GPSMapMain> main = startMain();
        // With no fix, each press checks the location again and asks for updates.
        clickCurrentLocation(main.get());
        clickCurrentLocation(main.get());
        // After two presses at least one listener is registered; destroying the screen must remove
        // every one of them.
        assertFalse(device.getLocationUpdateListeners().isEmpty());
        main.pause().stop().destroy();
        assertTrue(device.getLocationUpdateListeners().isEmpty());
    }

    /** Answers the screen's pending permission request 34 the way the system does. */
    private static void answer34(GPSMapMain main, int result) {
        // Drains all pending for-result starts and keeps the last one with code 34.
        ShadowActivity.IntentForResult request = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (next.requestCode == 34) request = next;
        }
        // Robolectric records a permission request as an ACTION_REQUEST_PERMISSIONS start. The
        // answer is built in the same shape, with a single result that stands for the first name
        // only.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.intent.getAction());
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, names[0]);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, answer);
        idle();
    }

    @Test
    public void requestCode34DeniedExplainsGrantedLetsTheFixIn() {
        // The fix is set before start, but no permission is granted yet, so the screen must leave
        // request 34 pending.
        setFix(51.5007, -0.1246);
        ActivityController<GPSMapMain> main = startMain();
        ShadowToast.reset();
        answer34(main.get(), PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.msg_permission_gps)));
        // Two restarts after a denial must still not show the fix.
        restart(main);
        restart(main);
        assertNotEquals("Lat: 51.5007, Lng: -0.1246", latLngText(main.get()));

        // A new main screen asks again; granting lets the fix in.
        main = startMain();
        // The grant is also made on the application, since checkSelfPermission reads the
        // application's grants and the answer below does not change them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        ShadowToast.reset();
        answer34(main.get(), PackageManager.PERMISSION_GRANTED);
        // After a grant there is no explanation toast, and after two restarts the stored fix is
        // shown.
        assertFalse(ShadowToast.showedToast(app.getString(R.string.msg_permission_gps)));
        restart(main);
        restart(main);
        assertEquals("Lat: 51.5007, Lng: -0.1246", latLngText(main.get()));
    }
}
