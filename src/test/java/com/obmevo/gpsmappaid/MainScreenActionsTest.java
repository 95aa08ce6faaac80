/*
 * Drives the main screen under Robolectric and checks its actions: the permission requests on
 * first resume, sharing the location and the app, the store buttons and menu items, the offline
 * alert, exit, and the back-press rate prompt. Each test gets the screen from launch or start,
 * which run the main looper and drain the activities it started while opening, so later checks see
 * only what the action under test started. setUp resets static state that outlives a single
 * activity: the network flags, the log buffer and the permission manager's instance. The helpers
 * then read the screen's output from shadows: the last alert, the shared chooser text, pending
 * permission requests, and settings intents.
 */
package com.obmevo.gpsmappaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quanotra.basemodule.data.AppStore;
import com.quanotra.basemodule.log.db.LogPojo;
import com.quanotra.basemodule.utils.DialogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log.LogBuffer;
import host.DeviceState;

@RunWith(RobolectricTestRunner.class)
public class MainScreenActionsTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.obmevo.gpsmappaid";
    /**
     * The order the app's own request is expected to use: the denial test compares the whole
     * array, and the granting test compares it with fine location removed and the order kept.
     */
    private static final String[] ALL = {Manifest.permission.CALL_PHONE, Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every test starts online; the offline test turns the network off itself, after the
        // screen is up.
        DeviceState.setNetwork(true, true);
        // Emptied so that assertAllGrantedLoggedAndNoSettings finds only entries logged during
        // this test.
        LogBuffer.getLogs().clear();
        // Sets the static "instance" field to null so each test's screen starts with no permission
        // manager left over from an earlier test.
        DeviceState.setStatic(Class.forName("com.quanotra.permissions.PermissionManager"), "instance", null);
    }

    private static ActivityController<GPSMapMain> launch() {
        // setup() takes the activity through create, start and resume.
        ActivityController<GPSMapMain> main = Robolectric.buildActivity(GPSMapMain.class).setup();
        idle();
        while (shadowOf(main.get()).getNextStartedActivity() != null) ;
        return main;
    }

    private static GPSMapMain start() {
        return launch().get();
    }

    /** The last shown alert (the screen also shows a progress dialog while its ad loads). */
    private static AlertDialog lastAlert() {
        AlertDialog alert = null;
        // Progress dialogs are skipped and later alerts replace earlier ones. The result is null
        // when no alert was shown, which the first test uses to check that no rationale appeared.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) alert = (AlertDialog) dialog;
        }
        return alert;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the chooser the screen started last. */
    private static String sharedText(GPSMapMain main) {
        // Consumes the next started activity. The test fails if that activity is not a chooser
        // wrapping an ACTION_SEND intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Answers the screen's pending permission request as the system's permission screen does,
     * which then closes (the screen resumes). Returns the names that were asked.
     */
    private static List<String> answer(ActivityController<GPSMapMain> main, int result) {
        Intent request = null;
        // Drains every activity started for result and keeps the last permission request; anything
        // else in the queue is discarded.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(main.get()).getNextStartedActivityForResult()) != null; ) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) request = next.intent;
        }
        // If nothing was requested, request is still null and this line throws, which fails the
        // test.
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // The same result is given for every requested name, so a call answers all or nothing.
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Only on a grant does the shadow application hold the permissions as well, so that
            // later permission checks agree with the delivered result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        shadowOf(main.get()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // The pause and resume mirror the system screen closing. The tests rely on this resume for
        // the next step, for example the app's own request that follows the location answer.
        main.pause().resume();
        idle();
        return Arrays.asList(names);
    }

    private static boolean asking(GPSMapMain main) {
        // Peeks first, so a permission request that is found stays queued for answer. Other
        // intents are popped so the loop can reach the ones behind them.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(main).peekNextStartedActivityForResult()) != null; ) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) return true;
            shadowOf(main).getNextStartedActivityForResult();
        }
        return false;
    }

    /** Whether the app's settings screen was opened since the last look. */
    private static boolean settingsOpened() {
        boolean opened = false;
        // Reads from the application's shadow and drains the whole queue, so each call sees only
        // the starts made since the previous call.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // |= keeps the loop going after a match, so the queue is empty when the method
            // returns.
            opened |= Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction())
                    && "package:com.obmevo.gpsmappaid".equals(next.getDataString());
        }
        return opened;
    }

    /** The result is logged; all being granted, the app's settings screen is not opened. */
    private void assertAllGrantedLoggedAndNoSettings() {
        LogPojo last = null;
        for (LogPojo log : LogBuffer.getLogs()) {
            // Keeps the last entry with this title. If none was logged, last stays null and the
            // next line fails.
            if ("PermssionStatus".equals(log.getLogTitle())) last = log;
        }
        // The full message is used as the assertion message, so a failure shows what was logged.
        assertTrue(last.getLogMsg(), last.getLogMsg().contains("allPermissionsGranted [true]"));
        assertFalse(settingsOpened());
    }

    @Test
    public void firstResumeAsksOnceAndGrantingAllEndsTheFlow() {
        ActivityController<GPSMapMain> main = launch();
        // The location request of the screen's base comes first; the app's own follows once it
        // is answered.
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), answer(main, PackageManager.PERMISSION_GRANTED));
        // The second request is expected to name every permission in ALL except fine location,
        // which the first answer already granted.
        List<String> rest = new ArrayList<>(Arrays.asList(ALL));
        rest.remove(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(rest, answer(main, PackageManager.PERMISSION_GRANTED));
        assertNull(lastAlert());
        assertAllGrantedLoggedAndNoSettings();
        // One more resume after everything is granted must not start another request.
        main.pause().resume();
        assertFalse(asking(main.get()));
    }

    @Test
    public void aDenialThatCanBeAskedAgainShowsTheRationaleWhosePositiveButtonAsksAgain() {
        ActivityController<GPSMapMain> main = launch();
        // Denies the location request that comes first.
        answer(main, PackageManager.PERMISSION_DENIED);
        // The location denial is explained and the app's settings are opened.
        assertTrue(settingsOpened());
        // Marks CALL_PHONE as one the system would explain. That makes the next denial askable
        // again, and the screen is expected to show the rationale rather than open settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        // The location permission is still denied, so the app's own request names all eight
        // permissions.
        assertEquals(Arrays.asList(ALL), answer(main, PackageManager.PERMISSION_DENIED));

        AlertDialog rationale = lastAlert();
        assertEquals(app.getString(R.string.msg_permission_line1) + "\n" + app.getString(R.string.msg_permission_line2),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // Nothing is requested while the rationale is showing; the request comes only from its
        // button.
        assertFalse(asking(main.get()));
        // The positive button is expected to close the dialog and request the permissions again,
        // which the next three lines check.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(rationale.isShowing());
        assertTrue(asking(main.get()));

        assertEquals(Arrays.asList(ALL), answer(main, PackageManager.PERMISSION_GRANTED));
        assertAllGrantedLoggedAndNoSettings();
    }

    @Test
    public void shareCurrentLocationSendsTheCoordinatesAndAMapsLink() throws Exception {
        GPSMapMain main = start();
        // Loaded by name so the static latitude and longitude fields can be set before each click.
        Class<?> gps = Class.forName("com.quanotra.basemodule.activities.GPSActivity");
        // The second place has a negative latitude, which checks that the sign is kept in both the
        // text and the link.
        double[][] places = {{48.8584, 2.2945}, {-33.8568, 151.2153}};
        for (double[] place : places) {
            DeviceState.setStatic(gps, "latitude", place[0]);
            DeviceState.setStatic(gps, "longitude", place[1]);
            main.findViewById(R.id.ibSendCurrLoc).performClick();
            String text = sharedText(main);
            assertTrue(text, text.contains("Current Latitude: " + place[0] + "\r\n"));
            assertTrue(text, text.contains("Current Longitude: " + place[1] + "\r\n"));
            // In the link, the comma between the two values appears as %2C; for the first place
            // that is 48.8584%2C2.2945.
            assertTrue(text, text.endsWith("https://maps.google.com/maps?q=" + place[0] + "%2C" + place[1] + "&z=17&hl=en"));
        }
    }

    @Test
    public void shareWithFriendsFromButtonAndMenu() {
        GPSMapMain main = start();
        // Built from string resources in the layout the screen is expected to produce: the name in
        // quotes, blank lines between parts, and the store link at the end.
        String expected = app.getString(R.string.msg_share_line1) + "\n" + app.getString(R.string.msg_share_line2)
                + " '" + app.getString(R.string.app_name) + "'.\n\n" + app.getString(R.string.msg_share_line3)
                + "\n\n" + app.getString(R.string.msg_share_line4) + "\n" + STORE;
        main.findViewById(R.id.btn_recommend).performClick();
        assertEquals(expected, sharedText(main));
        // The menu item must produce the same text as the button.
        menuItem(main, "Share with Friends").click();
        assertEquals(expected, sharedText(main));
    }

    private static org.robolectric.fakes.RoboMenuItem menuItem(GPSMapMain main, String title) {
        // A fresh menu is filled by the screen's own onCreateOptionsMenu, so the test finds its
        // items without a toolbar.
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Items are matched by their exact title. A missing title throws an AssertionError
            // instead of returning null.
            if (title.contentEquals(item.getTitle())) return (org.robolectric.fakes.RoboMenuItem) item;
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void moreAppsAndRemoveAdsOpenTheStorePages() {
        GPSMapMain main = start();
        String vendor = "https://play.google.com/store/apps/developer?id=Sample Studio";
        main.findViewById(R.id.btn_moreApps).performClick();
        assertEquals(vendor, shadowOf(main).getNextStartedActivity().getDataString());
        menuItem(main, "More by Sample Studio").click();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(vendor, open.getDataString());
        // Remove-ads opens the same store page that the share text ends with.
        main.findViewById(R.id.btn_removeAds).performClick();
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsWithoutConnectionShowsTheAlertInstead() {
        GPSMapMain main = start();
        // Switched off only after the screen is up, so only the click sees the offline state.
        DeviceState.setNetwork(false, false);
        main.findViewById(R.id.btn_moreApps).performClick();
        idle();
        // No store page is started while offline; the alert is shown instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog alert = lastAlert();
        assertNotNull(alert);
        assertTrue(alert.isShowing());
        assertEquals(app.getString(R.string.internet_connection_error_msg),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void exitFinishes() {
        GPSMapMain main = start();
        main.findViewById(R.id.btn_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backLeavesAndShowsTheRateDialogEverySecondTimeUntilRated() throws Exception {
        // The private flag lives in the base activity, so reflection turns it on per instance; the
        // first screen keeps the default.
        Field reviewEnabled = com.quanotra.basemodule.activities.MainActivity.class.getDeclaredField("reviewEnabled");
        reviewEnabled.setAccessible(true);
        // Clears the stored prompt counter and the rated flag so the count starts from zero.
        AppStore.remove(app, "REVIEW_TO_ASK");
        AppStore.remove(app, "APP_RATED");

        GPSMapMain first = start();
        first.onBackPressed();
        assertTrue("reviews are off on this screen", first.isFinishing());

        GPSMapMain second = start();
        reviewEnabled.set(second, true);
        second.onBackPressed();
        // This is the first back press with reviews enabled; per the assertion message it only
        // counts and does not prompt.
        assertTrue("first eligible back only counts", second.isFinishing());

        GPSMapMain third = start();
        reviewEnabled.set(third, true);
        // The second eligible press shows the prompt instead of leaving, so the screen is not
        // finishing.
        third.onBackPressed();
        idle();
        assertFalse(third.isFinishing());
        AlertDialog rate = lastAlert();
        assertTrue(rate.isShowing());
        assertEquals(DialogUtils.getReviewMessage(app), ((TextView) rate.findViewById(android.R.id.message)).getText().toString());
        // The positive button is expected to record the rating and open the store page.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(STORE, shadowOf(third).getNextStartedActivity().getDataString());
        // After the prompt, back leaves the screen.
        third.onBackPressed();
        assertTrue(third.isFinishing());

        // Rated: no more prompts.
        for (int i = 0; i < 2; i++) {
            GPSMapMain later = start();
            reviewEnabled.set(later, true);
            later.onBackPressed();
            assertTrue(later.isFinishing());
        }
    }
}
