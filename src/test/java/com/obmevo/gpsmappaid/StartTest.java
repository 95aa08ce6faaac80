/*
 * Launches the app from its splash screen and checks that the main screen takes over. It checks
 * the window title, the places button label, and that the shared log buffer holds an analytics
 * entry and no message about a task that has already run.
 */
package com.obmevo.gpsmappaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;

import com.quanotra.basemodule.log.db.LogPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.AnalyticsHelper;
import app.log.LogBuffer;
import host.RunApp;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOverToTheMainScreen() throws Exception {
        // RunApp.launch returns the activity that is in front once the splash has handed over, so
        // the type check below proves the handover happened.
        Activity main = RunApp.launch();

        assertTrue(main instanceof GPSMapMain);
        assertEquals(main.getString(R.string.app_name), shadowOf(main.getWindow()).getTitle().toString());
        assertEquals("Nearby Places", ((Button) main.findViewById(R.id.btn_places)).getText().toString());
        // The flag is OR-ed over the whole buffer, so one entry with the analytics tag is enough,
        // while every entry is still checked for the repeated-task message.
        boolean started = false;
        for (LogPojo log : LogBuffer.getLogs()) {
            started |= AnalyticsHelper.TAG.equals(log.getLogTitle());
            // A failed advertising id fetch is retried, not refused as a task already run.
            assertFalse(log.getLogMsg(), log.getLogMsg().contains("already been executed"));
        }
        // An empty log buffer leaves the flag false and fails here.
        assertTrue(started);
    }
}
