package com.obmevo.gpsmappaid;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quanotra.basemodule.log.db.LogPojo;
import com.quanotra.basemodule.utils.DialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.log.LogBuffer;

/** Scratch: prints what the screens show. Deleted after use. */
@RunWith(RobolectricTestRunner.class)
public class PermsScratchTest {
    static void dump(String what, AlertDialog d) {
        System.out.println("SCRATCH " + what + ": title=" + ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText()
                + " | msg=" + ((TextView) d.findViewById(android.R.id.message)).getText()
                + " | +" + d.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                + " | -" + d.getButton(DialogInterface.BUTTON_NEGATIVE).getText()
                + " | cancelable dismiss? showing=" + d.isShowing());
    }
    static AlertDialog last() {
        AlertDialog a = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog) a = (AlertDialog) d;
        return a;
    }
    @Test
    public void look() throws Exception {
        GPSMapMain main = Robolectric.buildActivity(GPSMapMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest r = shadowOf(main).getLastRequestedPermission();
        System.out.println("SCRATCH asked " + r.requestCode + " " + Arrays.toString(r.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        int[] res = new int[r.requestedPermissions.length];
        Arrays.fill(res, PackageManager.PERMISSION_DENIED);
        res[0] = PackageManager.PERMISSION_GRANTED;
        main.onRequestPermissionsResult(100, r.requestedPermissions, res);
        shadowOf(Looper.getMainLooper()).idle();
        dump("rationale", last());
        last().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("SCRATCH after cancel: same request? " + (r == shadowOf(main).getLastRequestedPermission()));
        for (LogPojo l : LogBuffer.getLogs()) if (l.getLogTitle().startsWith("Perm")) System.out.println("SCRATCH log " + l.getLogTitle() + ": " + l.getLogMsg().replace("\n", "\\n"));
        Intent i;
        while ((i = shadowOf(main).getNextStartedActivity()) != null) System.out.println("SCRATCH started " + i);
        main.shareCurrLoc(null);
        i = shadowOf(main).getNextStartedActivity();
        System.out.println("SCRATCH shareLoc " + i + " text=" + ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).replace("\r\n", "\\r\\n"));
        main.recommend(null);
        i = shadowOf(main).getNextStartedActivity();
        System.out.println("SCRATCH recommend title=" + i.getStringExtra(Intent.EXTRA_TITLE) + " text=" + ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).replace("\n", "\\n"));
        main.moreApps(null);
        System.out.println("SCRATCH moreApps " + shadowOf(main).getNextStartedActivity());
        main.removeAds(null);
        System.out.println("SCRATCH removeAds " + shadowOf(main).getNextStartedActivity());
        DialogUtils.showRateDialog(main);
        shadowOf(Looper.getMainLooper()).idle();
        dump("rate", last());
        main.onBackPressed();
        System.out.println("SCRATCH back finishing=" + main.isFinishing());
    }
}
