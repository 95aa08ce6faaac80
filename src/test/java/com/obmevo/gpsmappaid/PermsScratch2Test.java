package com.obmevo.gpsmappaid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Scratch, deleted after use. */
@RunWith(RobolectricTestRunner.class)
public class PermsScratch2Test {
    static void dumpQueue(String tag, GPSMapMain main) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null; )
            System.out.println("SCRATCH2 " + tag + " " + next.requestCode + " " + next.intent.getAction() + " " + Arrays.toString(next.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
    }
    @Test
    public void look() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ActivityController<GPSMapMain> a = Robolectric.buildActivity(GPSMapMain.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("SCRATCH2 ---- first started");
        dumpQueue("first", a.get());
        ActivityController<GPSMapMain> b = Robolectric.buildActivity(GPSMapMain.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("SCRATCH2 ---- second started");
        dumpQueue("second", b.get());
    }
}
