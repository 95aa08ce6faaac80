/*
 * Checks MapsActivity's address search, directions, map layer, navigate and clear actions, and the
 * step list of RouteInfoActivity, against a local maps server started once for the class on a free
 * port. Before each test, the service URL preference is pointed at that server and the static
 * location fix is cleared. Replies arrive off the main thread, so the tests poll with await, which
 * sleeps and advances the main looper until a condition holds. The map fragment renders plain
 * TextView rows such as "Map:", "Marker:" and "Line:", which the helpers read to see markers,
 * routes and the highlight colour.
 */
package com.obmevo.gpsmappaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.obmevo.gpsmappaid.pojo.RouteInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.maps.MapsHelper;
import app.maps.RouteHelper;
import db.AddressDao;
import host.DeviceState;
import keys.ApiKeyProvider;
import mapsserver.MapsStandInServer;

/**
 * MapsActivity's find-address and directions jobs and RouteInfoActivity, against the maps
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsJobsTest {
    private static MapsStandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port; getUrl later reports where the server is
        // listening.
        server = MapsStandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() throws Exception {
        // The device's fix is static in GPSActivity and would outlive an earlier test: start with none.
        DeviceState.forgetFix();
        // commit writes the URL synchronously, so it is stored before any activity built
        // afterwards reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(ApiKeyProvider.PREFS, Context.MODE_PRIVATE)
                .edit().putString(MapsHelper.SERVICE_URL, server.getUrl()).commit();
    }

    /** Runs posted work and animations until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 10 ms real sleep plus 100 ms of looper time, which is about 4 s real
        // and 40 s simulated before giving up.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // One final check after the loop turns a timeout into a failure instead of a silent pass.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static MapsActivity open(String searchKey) throws InterruptedException {
        // SEARCH_KEY chooses the mode; the tests use "SEARCH_ADDRESS" and "GET_DIRECTION".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class)
                .putExtra("SEARCH_KEY", searchKey);
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        // Waits until the map fragment has drawn at least one row, so the map is ready before
        // searching.
        await(() -> !mapRows(activity).isEmpty());
        return activity;
    }

    /** The lines of the map stand-in's plain view. */
    private static List<TextView> mapRows(MapsActivity activity) {
        List<TextView> rows = new ArrayList<>();
        Fragment map = activity.getSupportFragmentManager().findFragmentById(R.id.map);
        // Returns an empty list while the fragment or its view is missing, which lets await keep
        // polling.
        if (map != null && map.getView() != null) {
            collect(map.getView(), rows);
        }
        return rows;
    }

    private static void collect(View view, List<TextView> rows) {
        // Depth-first walk, so rows come back in on-screen order and "Map:" stays first.
        if (view instanceof TextView) {
            rows.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    private static String mapText(MapsActivity activity) {
        StringBuilder text = new StringBuilder();
        for (TextView row : mapRows(activity)) {
            text.append(row.getText()).append('\n');
        }
        return text.toString();
    }

    /** Tags of the route lines drawn in the highlight colour. */
    private static String highlighted(MapsActivity activity) {
        // Among the rows drawn in blue, the last one wins; the result is null when no route is
        // highlighted.
        String tag = null;
        for (TextView row : mapRows(activity)) {
            if (row.getText().toString().startsWith("Line:") && row.getCurrentTextColor() == Color.BLUE) {
                // Keeps only the trailing bracketed digits, so "Line: ... [1]" gives "1". The tag
                // is the route's index, which the directions test uses to look up the route again.
                tag = row.getText().toString().replaceAll(".*\\[(\\d+)]$", "$1");
            }
        }
        return tag;
    }

    private static Dialog newDialog(Dialog before) throws InterruptedException {
        // Compares by identity, so only a different, showing AlertDialog than the one seen before
        // counts.
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** Types the text, presses the keyboard action and picks the first match offered. */
    private static String search(MapsActivity activity, int fieldId, String text) throws InterruptedException {
        // Taken before typing so the chooser that the search opens can be recognised as new.
        Dialog before = ShadowDialog.getLatestDialog();
        AutoCompleteTextView field = activity.findViewById(fieldId);
        field.setText(text);
        // The done action on the keyboard is what starts the lookup; typing alone does not.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AlertDialog chooser = (AlertDialog) newDialog(before);
        String first = chooser.getListView().getAdapter().getItem(0).toString();
        // Clicks position 0 with a null view; the chooser's listener is expected to use only the
        // position.
        chooser.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return first;
    }

    /** Forgets the activities started so far (e.g. the location settings check). */
    private static void clearStarted(MapsActivity activity) {
        // The empty loop body pops intents until none are left, as in the main-screen tests.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drained
        }
    }

    private static String text(MapsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void findAddressMarksSavesAndSuggestsIt() throws Exception {
        MapsActivity first = open("SEARCH_ADDRESS");
        String opera = search(first, R.id.searchAddres, "opera house");
        assertEquals("Sydney Opera House, Bennelong Point, Sydney NSW 2000, Australia", opera);
        // Marker rows show the name followed by the coordinates in parentheses.
        assertTrue(mapText(first), mapText(first).contains("Marker: " + opera + " (-33.8568, 151.2153)"));

        MapsActivity second = open("SEARCH_ADDRESS");
        String library = search(second, R.id.searchAddres, "state library");
        assertTrue(mapText(second).contains("Marker: " + library + " (-33.866, 151.2127)"));
        // Each search saves its address in the DAO, so two separate screens leave two rows in
        // total.
        assertEquals(2, new AddressDao(second).getAddresses(null).size());

        MapsActivity third = open("SEARCH_ADDRESS");
        AutoCompleteTextView field = third.findViewById(R.id.searchAddres);
        List<String> offered = new ArrayList<>();
        // The third screen offers the saved addresses as suggestions in its field's adapter.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            offered.add(field.getAdapter().getItem(i).toString());
        }
        assertTrue(offered.contains(opera) && offered.contains(library));

        field.setText("");
        // With an empty field, the search shows the location-not-found toast and leaves src unset.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(third.getString(R.string.error_msg_gps_location_not_found)));
        assertEquals(null, third.src);
    }

    @Test
    public void directionsDrawRoutesByModeAndListSteps() throws Exception {
        MapsActivity a = open("GET_DIRECTION");
        search(a, R.id.searchAddres, "opera house");
        search(a, R.id.searchDest, "hyde park elizabeth");
        // The navigate button becomes visible once a route is drawn, which marks the end of the
        // lookup.
        await(() -> a.findViewById(R.id.ibNavigate).getVisibility() == View.VISIBLE);
        // shortest of the three routes highlighted, with its distance and duration shown
        assertEquals("1.9 km", text(a, R.id.tvDistance));
        String shortest = highlighted(a);
        String driving = text(a, R.id.tvDuration);

        List<String> durations = new ArrayList<>();
        for (int mode : new int[]{R.id.ibModeWalking, R.id.ibModeBiCycle, R.id.ibModeTransit}) {
            String before = text(a, R.id.tvDuration);
            a.findViewById(mode).performClick();
            // Waits for the duration to change and for a highlight to exist again, so each
            // recorded value belongs to the new mode.
            await(() -> !text(a, R.id.tvDuration).equals(before) && highlighted(a) != null);
            durations.add(text(a, R.id.tvDuration));
        }
        // The values follow the click order: walking, then bicycle, then transit.
        assertEquals("[22 mins, 7 mins, 9 mins]", durations.toString());
        // Driving was read before the mode loop, when the route was first drawn.
        assertEquals("2 mins", driving);

        // tapping a grey route highlights it instead
        for (TextView row : mapRows(a)) {
            if (row.getText().toString().startsWith("Line:") && row.getCurrentTextColor() == Color.GRAY) {
                row.performClick();
                break;
            }
        }
        assertNotEquals(shortest, highlighted(a));
        assertEquals("2.2 km", text(a, R.id.tvDistance));

        // the step list of the selected route, as the service gave it for the last mode (transit)
        clearStarted(a);
        a.findViewById(R.id.btnRouteInfo).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent info = shadowOf(a).getNextStartedActivity();
        // The intent the button started is used to build the steps screen, as the system would.
        RouteInfoActivity stepsScreen = Robolectric.buildActivity(RouteInfoActivity.class, info).setup().get();
        RecyclerView list = stepsScreen.findViewById(R.id.routeList);
        // Requests the same transit route from the server directly and picks the highlighted
        // route's first leg, so the expected steps come from the service and not from the screen.
        List<RouteInfo.Route.Legs.Steps> steps = RouteHelper.getRoute(a, new LatLng(-33.8568, 151.2153),
                new LatLng(-33.8731, 151.2111), "transit").routes.get(Integer.parseInt(highlighted(a))).legs.get(0).steps;
        assertEquals(steps.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < steps.size(); i++) {
            // A holder is created and bound for each position, so every step's texts are read, not
            // only the rows on screen.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            // Legacy HTML mode removes the markup from the instruction, as the row is expected to
            // show it.
            assertEquals(Html.fromHtml(steps.get(i).html_instructions, Html.FROM_HTML_MODE_LEGACY).toString(),
                    ((TextView) row.itemView.findViewById(R.id.tvStepInstruction)).getText().toString());
            assertEquals(steps.get(i).distance.text + " " + steps.get(i).duration.text,
                    ((TextView) row.itemView.findViewById(R.id.tvStepDistance)).getText() + " "
                            + ((TextView) row.itemView.findViewById(R.id.tvStepDuration)).getText());
        }
    }

    @Test
    public void directionsFromMyLocationStartAtTheFix() throws Exception {
        // Granted before opening so the screen can listen for fixes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MapsActivity a = open("GET_DIRECTION");
        search(a, R.id.searchDest, "melbourne museum");
        AutoCompleteTextView src = a.findViewById(R.id.searchAddres);
        // no fix yet: the message and no route
        src.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(a.getString(R.string.error_msg_gps_location_not_found)));
        assertTrue(mapText(a), !mapText(a).contains("Line:"));

        // a fix in Melbourne's centre: the route runs from it to the museum
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-37.8136);
        fix.setLongitude(144.9631);
        fix.setTime(System.currentTimeMillis());
        // Delivers the fix to the location manager's listeners.
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing done with the source field empty now uses the fix as the starting point.
        src.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> highlighted(a) != null);
        // The source field then shows the my-location label instead of coordinates.
        assertEquals(a.getString(R.string.my_loc), src.getText().toString());
        assertTrue(mapText(a), mapText(a).contains(" from (-37.8136, 144.9631) to (-37.8033, 144.9717) [" + highlighted(a) + "]"));
        assertEquals("1.5 km", text(a, R.id.tvDistance));
    }

    @Test
    public void layerNavigateAndClear() throws Exception {
        MapsActivity a = open("GET_DIRECTION");
        search(a, R.id.searchAddres, "central station");
        search(a, R.id.searchDest, "taronga");
        await(() -> a.findViewById(R.id.ibNavigate).getVisibility() == View.VISIBLE);

        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.ibChangeLayer).performClick();
        ((AlertDialog) newDialog(before)).getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mapText(a).startsWith("Map: Satellite"));
        // the last entry gives the map it names
        before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.ibChangeLayer).performClick();
        AlertDialog layers = (AlertDialog) newDialog(before);
        // The label at position 4 is read from the adapter, and the map's first row must name it
        // exactly.
        String last = layers.getListView().getAdapter().getItem(4).toString();
        layers.getListView().performItemClick(null, 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mapText(a).startsWith("Map: " + last + "\n"));

        // no maps app: the install offer, whose button opens the store page
        before = ShadowDialog.getLatestDialog();
        // Drained so the next intent read is the store page opened by the install offer.
        clearStarted(a);
        a.findViewById(R.id.ibNavigate).performClick();
        AlertDialog install = (AlertDialog) newDialog(before);
        install.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.google.android.apps.maps",
                shadowOf(a).getNextStartedActivity().getDataString());

        // with the maps app: both points handed to it
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "maps.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        // Registers an activity that handles VIEW for http links, so the screen finds a maps
        // handler and skips the install offer.
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(maps, filter);
        a.findViewById(R.id.ibNavigate).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The source and destination coordinates are passed as saddr and daddr.
        assertEquals("http://maps.google.com/maps?saddr=-33.8832,151.207&daddr=-33.8436,151.2413",
                shadowOf(a).getNextStartedActivity().getDataString());

        // the clear icon empties the field and forgets its endpoint
        AutoCompleteTextView dest = a.findViewById(R.id.searchDest);
        // The touch lands 2 px inside the right edge, near the top, where the clear icon is
        // expected to be; only ACTION_UP is sent.
        float x = dest.getRight() - 2;
        dest.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals("", dest.getText().toString());
        assertEquals(null, a.dest);
    }

    @Test
    public void unknownAddressAndNoRouteGiveTheirMessages() throws Exception {
        MapsActivity a = open("GET_DIRECTION");
        AutoCompleteTextView src = a.findViewById(R.id.searchAddres);
        // An address the server does not know gives the not_route_found toast.
        src.setText("atlantis palace");
        src.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> ShadowToast.showedToast(a.getString(R.string.not_route_found)));

        search(a, R.id.searchAddres, "opera house");
        search(a, R.id.searchDest, "trafalgar");
        // Both ends are found, but no route joins them, so the message shows and the navigate
        // button stays hidden.
        await(() -> ShadowToast.showedToast("No route found. There may be some error. Please try again."));
        assertEquals(View.GONE, a.findViewById(R.id.ibNavigate).getVisibility());
    }
}
