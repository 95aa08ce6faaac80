/*
 * Drives the nearby places screens in Robolectric against a local maps server that
 * MapsStandInServer starts once for the class. Before each test, the server's URL is written to
 * shared preferences under MapsHelper.SERVICE_URL, and the test clears any static device fix and
 * marks the network as up. Lists are then built through launch intents or taps on the category
 * screens. Network answers arrive on background threads, so the tests pump the main looper until
 * the adapter or the next started intent appears. Small helpers bind rows, walk the view tree for
 * map markers and lines, and tap details buttons by label, so each test reads as a user path.
 */
package com.obmevo.gpsmappaid.nearestplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevo.gpsmappaid.MapsActivity;
import com.obmevo.gpsmappaid.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.maps.MapsHelper;
import host.DeviceState;
import keys.ApiKeyProvider;
import mapsserver.MapsStandInServer;

/**
 * The nearby places screens against the maps stand-in server: categories, the places list by
 * location and by address, show all on map, place details, and PlacesLoadTask's statuses.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyPlacesTest {
    /**
     * Positions in the 28-entry category list. Each is used as the row or cell position to tap and
     * as the ITEM_SELECTED and SEARH_VIA_INDEX extras the screens pass on.
     */
    private static final int AIRPORT = 0, RESTAURANT = 21, CAFE = 6, BANK = 3, FIRE = 11, POLICE = 20;
    private static MapsStandInServer server;
    private Context app;

    @BeforeClass
    public static void startServer() throws Exception {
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
        app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the URL is in place before any activity built by the
        // test reads it.
        app.getSharedPreferences(ApiKeyProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(MapsHelper.SERVICE_URL, server.getUrl()).commit();
        // Both flags are true here. NearestPlacesTest sets the second to false for its
        // unvalidated-network case.
        DeviceState.setNetwork(true, true);
    }

    /** Runs posted work until the condition holds (background tasks answer on the main looper). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before the first sleep, so a condition that already holds costs
        // no wait.
        boolean met = condition.getAsBoolean();
        // At most 500 rounds of 20 ms sleep plus a looper drain, about 10 seconds in all, before
        // the assertion fails with "timed out".
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    private static Intent listIntent(int category, String via) {
        // The same category goes into both ITEM_SELECTED and SEARH_VIA_INDEX, matching what the
        // category screens are asserted to send.
        return new Intent(RuntimeEnvironment.getApplication(), PlacesListActivity.class)
                .putExtra("ITEM_SELECTED", category).putExtra("SEARH_VIA_INDEX", category)
                .putExtra("SEARH_VIA_KEY", via);
    }

    private static PlacesListActivity listAround(int category, double lat, double lng) throws InterruptedException {
        // The coordinates come as extras, so the list searches around them without any device fix.
        // The wait also ends on finishing, because a failed load closes the screen without setting
        // an adapter.
        PlacesListActivity a = Robolectric.buildActivity(PlacesListActivity.class,
                listIntent(category, "SEARCH_MY_LOCATION").putExtra("LATITUDE", lat).putExtra("LONGITUDE", lng)).setup().get();
        await(() -> rows(a) != null || a.isFinishing());
        return a;
    }

    private static RecyclerView.Adapter<RecyclerView.ViewHolder> rows(PlacesListActivity a) {
        // Returns null until the load has answered and set an adapter. await and
        // expectStatusMessage rely on that.
        return ((RecyclerView) a.findViewById(R.id.placeLists)).getAdapter();
    }

    /** Creates and binds the row at position, as the list shows it. */
    private static View row(RecyclerView rv, int position) {
        // The holder is made and bound outside the RecyclerView, so no layout pass is needed. Its
        // views answer performClick, but touch dispatch never reaches them, which is why
        // showsAllOnMap taps real children with tapCentre instead.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Names come back in adapter order, so list equality below also checks the order, for example
     * nearest first when searching by location.
     */
    private static List<String> names(PlacesListActivity a) {
        RecyclerView rv = a.findViewById(R.id.placeLists);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(rv, i).findViewById(R.id.placeName)).getText().toString());
        }
        return names;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void setFix(double lat, double lng) {
        // The fine-location grant comes first so screens that check the permission accept the
        // simulated fix. The timestamp is set to the current time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void categoriesRadiusAndSearchVia() throws Exception {
        // A stored radius of 1500 should show as spinner position 2. Choosing position 4 stores
        // 2500.
        new ApiKeyProvider(app).setRadius(1500);
        setFix(-33.8610, 151.2100);
        PlacesActivity a = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rv = a.findViewById(R.id.rvPlaces);
        assertEquals(28, rv.getAdapter().getItemCount());
        View bank = row(rv, BANK);
        assertEquals("Bank", text(bank, R.id.label));
        assertEquals("Bank, ATM", text(bank, R.id.searchFor));
        // The logo is compared by the resource id its drawable was created from, not by pixels.
        assertEquals(R.drawable.bank, shadowOf(((ImageView) bank.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId());

        Spinner radius = a.findViewById(R.id.spinner1);
        assertEquals(2, radius.getSelectedItemPosition());
        radius.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2500, new ApiKeyProvider(app).getRadius());

        bank.performClick();
        android.app.AlertDialog via = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Search Via Bank, ATM", ((TextView) via.findViewById(R.id.tvMsg)).getText().toString());
        via.findViewById(R.id.btnSearchWithMyLocation).performClick();
        // Searching by location carries the fix set above: latitude -33.8610 comes through as the
        // LATITUDE extra.
        Intent byLocation = shadowOf(a).getNextStartedActivity();
        assertEquals(PlacesListActivity.class.getName(), byLocation.getComponent().getClassName());
        assertEquals("SEARCH_MY_LOCATION", byLocation.getStringExtra("SEARH_VIA_KEY"));
        assertEquals(BANK, byLocation.getIntExtra("SEARH_VIA_INDEX", -1));
        assertEquals(-33.8610, byLocation.getDoubleExtra("LATITUDE", 0), 1e-9);

        row(rv, CAFE).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnSearchWithAddress).performClick();
        Intent byAddress = shadowOf(a).getNextStartedActivity();
        assertEquals("SEARCH_ADDRESS", byAddress.getStringExtra("SEARH_VIA_KEY"));
        assertEquals(CAFE, byAddress.getIntExtra("ITEM_SELECTED", -1));

        // Share builds a chooser around a send intent. Its text starts with the first share line
        // and ends with the app's store link.
        a.findViewById(R.id.btnShareApp).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith(a.getString(R.string.msg_share_line1))
                && shared.endsWith("\nhttps://play.google.com/store/apps/details?id=com.obmevo.gpsmappaid"));

        // No connection: the alert instead of the dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The earlier Search Via dialogs are cleared so that the null check below sees only what
        // this click opened.
        ShadowAlertDialog.reset();
        row(rv, BANK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Offline, the click shows a DialogFragment tagged COMMON_DIALOG. Its dialog is an
        // appcompat one, so the title is looked up by the appcompat alertTitle id.
        DialogFragment alert = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("COMMON_DIALOG");
        assertEquals(a.getString(R.string.internet_connection_error_title),
                ((TextView) alert.getDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void listsByMyLocationInDistanceOrder() throws Exception {
        // A 2000 m radius for each search below. The four names are expected in distance order
        // from each point.
        new ApiKeyProvider(app).setRadius(2000);
        // "Restaurant, Food" takes the cafes too (they are food places).
        PlacesListActivity quay = listAround(RESTAURANT, -33.8610, 151.2100);
        assertEquals(List.of("Harbour Cafe", "Quay Kitchen", "Bridge Street Cafe", "Pitt Street Noodle Bar"), names(quay));
        assertEquals("12 George St, The Rocks NSW 2000, Australia", text(row(quay.findViewById(R.id.placeLists), 0), R.id.placeAddress));
        // Moving the point to -33.8650 puts Bridge Street Cafe ahead of Harbour Cafe, and Quay
        // Kitchen drops out because it is no cafe.
        assertEquals(List.of("Bridge Street Cafe", "Harbour Cafe"), names(listAround(CAFE, -33.8650, 151.2100)));
        assertEquals(List.of("Degraves Lane Cafe"), names(listAround(CAFE, -37.8180, 144.9691)));
        assertEquals(List.of("Sydney Airport"), names(listAround(AIRPORT, -33.9350, 151.1700)));
    }

    @Test
    public void olderScreenMyLocationListsAroundTheFix() throws Exception {
        new ApiKeyProvider(app).setRadius(2000);
        // Melbourne coordinates. Only Degraves Lane Cafe is expected near them below.
        setFix(-37.8180, 144.9691);
        // As in the app, a screen that tracks the device has taken the fix.
        Robolectric.buildActivity(PlacesActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // NearestPlacesActivity sends no coordinates in its intent, so the list built from that
        // intent has to use the fix taken by the earlier screen.
        NearestPlacesActivity older = Robolectric.buildActivity(NearestPlacesActivity.class).setup().get();
        android.widget.GridView grid = older.findViewById(R.id.gridViewPlaces);
        grid.performItemClick(grid.getAdapter().getView(CAFE, null, grid), CAFE, CAFE);
        // The positive button of the older dialog is the search by my location.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PlacesListActivity list = Robolectric.buildActivity(PlacesListActivity.class, shadowOf(older).getNextStartedActivity()).setup().get();
        await(() -> rows(list) != null || list.isFinishing());
        assertEquals(List.of("Degraves Lane Cafe"), names(list));
    }

    private static AlertDialog addressPrompt() {
        // The address prompt is an appcompat AlertDialog, which ShadowAlertDialog does not track,
        // so it is fetched as the latest dialog after the looper has shown it.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsByAddress() throws Exception {
        // Robolectric's platform geocoder answers no name lookups (it waits for a backend), so
        // the device here has none and MapsHelper asks the geocoding service.
        ShadowGeocoder.setIsPresent(false);
        PlacesListActivity a = Robolectric.buildActivity(PlacesListActivity.class, listIntent(CAFE, "SEARCH_ADDRESS")).setup().get();
        AlertDialog prompt = addressPrompt();
        // Confirming with no text shows a toast and a fresh prompt, not the same dialog again.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog again = addressPrompt();
        assertTrue(ShadowToast.showedToast("Please input a address."));
        assertTrue(again != prompt && again.isShowing());

        ((EditText) again.findViewById(R.id.project_name)).setText("Federation Square Melbourne");
        // With the geocoder off, the typed place name is resolved by the service, and the cafes
        // near it are listed.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(a) != null);
        assertEquals(List.of("Degraves Lane Cafe"), names(a));

        // A second list, whose prompt is cancelled, so that the screen closes.
        PlacesListActivity cancelled = Robolectric.buildActivity(PlacesListActivity.class, listIntent(CAFE, "SEARCH_ADDRESS")).setup().get();
        addressPrompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void showsAllOnMap() throws Exception {
        // The same restaurant search as above, which yields four places.
        new ApiKeyProvider(app).setRadius(2000);
        PlacesListActivity a = listAround(RESTAURANT, -33.8610, 151.2100);
        // The button leaves the first row clear: a tap on each reaches it.
        tapCentre(a, ((ViewGroup) a.findViewById(R.id.placeLists)).getChildAt(0));
        // A one-slot array lets the lambda store the intent it polled. Polling removes the intent
        // from the queue, so it has to be kept.
        Intent[] details = new Intent[1];
        await(() -> (details[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(SinglePlaceActivity.class.getName(), details[0].getComponent().getClassName());
        // The show-all button is tapped by touch too, so a view lying over it would swallow the
        // tap.
        tapCentre(a, a.findViewById(R.id.btnShowAllOnMap));
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals("SHOW_ALL_ON_MAP", map.getStringExtra("SEARCH_KEY"));
        // The places go to the map as JSON: a "place" array holding all four listed restaurants.
        assertEquals(4, new JSONObject(map.getStringExtra("LIST_PLACES")).getJSONArray("place").length());

        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, map).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<TextView> markers = new ArrayList<>();
        // The map screen shows each marker as a view whose text starts with "Marker: ". They are
        // collected in view-tree order.
        collectRows(maps.getWindow().getDecorView(), "Marker: ", markers);
        assertEquals(4, markers.size());
        // The fourth marker is the fourth and farthest list entry, so the list order reaches the
        // map.
        assertTrue(markers.get(3).getText().toString().startsWith("Marker: Pitt Street Noodle Bar"));
        markers.get(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A marker tap toasts the name, a newline, then its coordinates.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Pitt Street Noodle Bar\n-33.8705"));

        // An address list whose prompt was never answered holds no places. Show all then toasts
        // not_route_found and opens nothing.
        PlacesListActivity empty = Robolectric.buildActivity(PlacesListActivity.class, listIntent(CAFE, "SEARCH_ADDRESS")).setup().get();
        empty.findViewById(R.id.btnShowAllOnMap).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(empty.getString(R.string.not_route_found)));
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    /** A finger down and up at the centre of the view, as the screen receives it. */
    private static void tapCentre(PlacesListActivity a, View view) {
        // Window coordinates plus half the size give the centre. A view at (0, 200) that is 1080
        // by 300 is tapped at (540, 350).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        // Down then up at the same point and time, with no modifier keys, makes a click. Idling
        // afterwards runs the handlers the click posted.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search. Only a TextView whose text starts with the prefix is added, so results
     * keep the order of the view tree.
     */
    private static void collectRows(View view, String kind, List<TextView> out) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(kind)) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectRows(((ViewGroup) view).getChildAt(i), kind, out);
            }
        }
    }

    /** Taps the list row at position and opens the details screen its lookup starts. */
    private static SinglePlaceActivity details(PlacesListActivity list, int position) throws Exception {
        // The click starts an asynchronous lookup, and the details intent only appears when it
        // answers, hence the await.
        row(list.findViewById(R.id.placeLists), position).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(SinglePlaceActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(SinglePlaceActivity.class, started[0]).setup().get();
    }

    /** Taps a details button and lets its shake animation end, which runs the action. */
    private static Intent tap(SinglePlaceActivity a, String label) {
        // Every button whose text equals the label is clicked. A label that matches none clicks
        // nothing and returns whatever intent is already queued.
        for (int id : new int[]{R.id.btnCall, R.id.btnSms, R.id.btnShare, R.id.btnOnMap, R.id.btnCancelPlace}) {
            TextView button = a.findViewById(id);
            if (button.getText().toString().equals(label)) {
                button.performClick();
            }
        }
        // The clock is moved on 3 seconds, so the posted action runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void placeDetailsActions() throws Exception {
        new ApiKeyProvider(app).setRadius(2000);
        setFix(-33.8610, 151.2100);
        // As in the app, the category screen has taken the device's fix before the details open.
        Robolectric.buildActivity(PlacesActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the restaurant list is Quay Kitchen, the second nearest.
        SinglePlaceActivity kitchen = details(listAround(RESTAURANT, -33.8610, 151.2100), 1);
        View content = kitchen.getWindow().getDecorView();
        assertEquals("Quay Kitchen", text(content, R.id.name));
        assertEquals("5 Circular Quay W, The Rocks NSW 2000, Australia", text(content, R.id.address));
        assertEquals("Phone No.: (02) 5550 0113", text(content, R.id.phone));

        // Without the phone permission, Call asks for it; once it is denied, Call places no call.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, tap(kitchen, "Call").getAction());
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS. Two denials are then reported with request code 100.
        String[] phone = {Manifest.permission.CALL_PHONE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        kitchen.onRequestPermissionsResult(100, phone, denied);
        kitchen.onRequestPermissionsResult(100, phone, denied);
        while (shadowOf(kitchen).getNextStartedActivity() != null) ;
        // The intents queued so far have been drained, so a null here means this tap started
        // nothing.
        assertNull(tap(kitchen, "Call"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        // Once the permission is granted, Call dials the shown number: the tel: URI carries the
        // text after "Phone No.: " as it is.
        Intent call = tap(kitchen, "Call");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:(02) 5550 0113", call.getData().toString());

        // The SMS body lists name, address and phone, each followed by a blank line, and ends with
        // a maps query at the place's coordinates.
        Intent sms = tap(kitchen, "SMS");
        assertTrue(sms.getStringExtra("sms_body").startsWith("Name: Quay Kitchen\n\nAddress: 5 Circular Quay W, "
                + "The Rocks NSW 2000, Australia\n\nPhone No.: (02) 5550 0113\n"));
        assertTrue(sms.getStringExtra("sms_body").endsWith("maps?q=-33.8585,151.2094"));

        Intent share = tap(kitchen, "Share");
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("maps?q=-33.8585,151.2094"));

        // On Map sends the place as the destination and the fix from setFix (-33.8610) as the
        // source.
        Intent onMap = tap(kitchen, "On Map");
        assertEquals("LATITUDE", onMap.getStringExtra("SEARCH_KEY"));
        assertEquals(-33.8585, onMap.getDoubleExtra("<<DEST_LATITUDE>>", 0), 1e-9);
        assertEquals(-33.8610, onMap.getDoubleExtra("SRC_LAT", 0), 1e-9);
        MapsActivity route = Robolectric.buildActivity(MapsActivity.class, onMap).setup().get();
        List<TextView> lines = new ArrayList<>();
        // The route line appears only after its request answers. The list is cleared each round,
        // so a retry never counts a line twice.
        await(() -> {
            lines.clear();
            collectRows(route.getWindow().getDecorView(), "Line: ", lines);
            return !lines.isEmpty();
        });
        // Coordinates print as Java doubles, so -33.8610 reads -33.861 and 151.2100 reads 151.21.
        assertTrue(lines.get(0).getText().toString(),
                lines.get(0).getText().toString().contains(" from (-33.861, 151.21) to (-33.8585, 151.2094)"));

        // Cancel starts nothing and closes the details screen.
        assertNull(tap(kitchen, "Cancel"));
        assertTrue(kitchen.isFinishing());

        // The Rocks Fire Station has no phone.
        SinglePlaceActivity fire = details(listAround(FIRE, -33.8610, 151.2100), 0);
        // Row 0 of the fire search is this station. With no phone, Call only toasts
        // no_number_found.
        assertEquals("The Rocks Fire Station", text(fire.getWindow().getDecorView(), R.id.name));
        assertNull(tap(fire, "Call"));
        assertTrue(ShadowToast.showedToast(fire.getString(R.string.no_number_found)));
    }

    /**
     * Answers every request with this status, for the ones the stand-in never gives (it has no
     * quota, and the app always sends a key).
     */
    private static HttpServer statusServer(String status) throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the default. The URL is
        // built from the port actually bound.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            // HTTP 200 with an empty results array, so the status field in the body alone decides
            // what the app reports.
            byte[] body = ("{\"status\":\"" + status + "\",\"results\":[]}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        s.start();
        return s;
    }

    private void expectStatusMessage(int category, double lat, double lng, int message) throws Exception {
        // Toasts are reset so that showedToast sees only the message from this load.
        ShadowToast.reset();
        PlacesListActivity a = listAround(category, lat, lng);
        // A failed status closes the list without setting an adapter.
        assertTrue(a.isFinishing());
        assertNull(rows(a));
        assertTrue(ShadowToast.showedToast(a.getString(message)));
    }

    @Test
    public void placesLoadStatuses() throws Exception {
        // Answered by the stand-in: no police station near, a radius over its 50 km limit.
        expectStatusMessage(POLICE, -37.8180, 144.9691, R.string.error_zero_results);
        // 60000 m is over the server's 50 km limit, which answers as an invalid request.
        new ApiKeyProvider(app).setRadius(60000);
        expectStatusMessage(RESTAURANT, -33.8610, 151.2100, R.string.error_invalid_request);

        // The statuses and messages are paired by index: OVER_QUERY_LIMIT goes with
        // error_query_limit, and so on.
        String[] statuses = {"OVER_QUERY_LIMIT", "REQUEST_DENIED", "UNKNOWN_ERROR"};
        int[] messages = {R.string.error_query_limit, R.string.error_request_denied, R.string.error_unkown};
        for (int i = 0; i < statuses.length; i++) {
            HttpServer s = statusServer(statuses[i]);
            // Each status server gets its own URL. The next test's @Before points back at the
            // shared server.
            app.getSharedPreferences(ApiKeyProvider.PREFS, Context.MODE_PRIVATE).edit()
                    .putString(MapsHelper.SERVICE_URL, "http://127.0.0.1:" + s.getAddress().getPort()).commit();
            try {
                expectStatusMessage(RESTAURANT, -33.8610, 151.2100, messages[i]);
            } finally {
                // stop(0) shuts down at once, and the finally frees the port even when the
                // assertion fails.
                s.stop(0);
            }
        }
    }
}
