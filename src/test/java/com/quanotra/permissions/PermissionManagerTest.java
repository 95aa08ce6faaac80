/*
 * Tests PermissionManager's request flow under Robolectric, recording callback outcomes as strings
 * in one list. Each test first clears the manager's static instance by reflection, so settings
 * from an earlier test cannot carry over, then requests on a plain activity and answers the system
 * prompt itself by calling onRequestPermissionsResult with request code 100. Smart callback
 * results are written as "granted/deniedForever" and ask-again results as "askAgain", so each
 * assertion compares the full sequence of callbacks. The last test checks the mapping between
 * PermissionEnum and manifest strings in both directions.
 */
package com.quanotra.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import host.DeviceState;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    private Activity activity;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Clearing the static field keeps a manager configured by one test from reaching the next.
        DeviceState.setStatic(PermissionManager.class, "instance", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Requests FINE and READ (CALL_PHONE is granted before) and answers the system prompt. */
    private String[] request(boolean askAgain, int fineResult, int readResult) {
        // CALL_PHONE is granted beforehand, so the prompt must contain only FINE and READ, in the
        // order given to setPermissions.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        PermissionManager.getInstance()
                .setPermissions(PermissionEnum.CALL_PHONE, PermissionEnum.ACCESS_FINE_LOCATION, PermissionEnum.READ_EXTERNAL_STORAGE)
                .setAskAgainEnabled(askAgain)
                .askAgainCallback(response -> results.add("askAgain"))
                .setSmartCallback((granted, deniedForever) -> results.add(granted + "/" + deniedForever))
                .request(activity, null, null);
        // Robolectric records the request instead of showing a dialog; its code and permission
        // array are read back here.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The result call below passes back this same code.
        assertEquals(100, asked.requestCode);
        // The results array lines up with the requested array: index 0 answers FINE and index 1
        // READ.
        PermissionManager.onRequestPermissionsResult(activity, 100, asked.requestedPermissions, new int[]{fineResult, readResult});
        return asked.requestedPermissions;
    }

    @Test
    public void asksOnlyForTheMissingOnesAndReportsAllGranted() {
        assertArrayEquals(new String[]{FINE, READ}, request(false, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED));
        assertEquals(List.of("true/false"), results);
    }

    @Test
    public void oneGrantedAndOneDeniedIsNotAllGranted() {
        // This test answers directly without ask-again or its callback; one grant plus one denial
        // with no rationale gives "false/true": not all granted, one denied for good.
        PermissionManager.getInstance().setPermissions(PermissionEnum.ACCESS_FINE_LOCATION, PermissionEnum.READ_EXTERNAL_STORAGE)
                .setSmartCallback((granted, deniedForever) -> results.add(granted + "/" + deniedForever))
                .request(activity, null, null);
        PermissionManager.onRequestPermissionsResult(activity, 100, new String[]{FINE, READ},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("false/true"), results);
    }

    @Test
    public void sortsDenialsIntoAskableAndPermanent() {
        // FINE may be asked again (a rationale is due), READ is denied for good.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        // With ask-again off, two denials go straight to the smart callback even though FINE could
        // be asked again.
        request(false, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertEquals(List.of("false/true"), results);
    }

    @Test
    public void anAskableDenialGoesToTheAskAgainCallback() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        // With ask-again on and FINE still askable, only the ask-again callback fires; READ's
        // grant does not produce a smart callback result.
        request(true, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("askAgain"), results);
    }

    @Test
    public void onlyPermanentDenialsAreRequestedOnceMoreThenReported() {
        // Without a rationale both denials count as permanent; with ask-again on the manager asks
        // for them once more instead of reporting, so results stays empty.
        request(true, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertTrue(results.isEmpty());
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // Denying that second request ends the flow, and only now is "false/true" reported.
        PermissionManager.onRequestPermissionsResult(activity, 100, again.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("false/true"), results);
    }

    @Test
    public void mapsManifestNamesBothWays() {
        assertEquals(FINE, PermissionEnum.ACCESS_FINE_LOCATION.toString());
        assertEquals(PermissionEnum.CALL_PHONE, PermissionEnum.fromManifestPermission(Manifest.permission.CALL_PHONE));
        // A permission the enum does not cover maps to null rather than throwing.
        assertNull(PermissionEnum.fromManifestPermission("android.permission.CAMERA"));
    }
}
