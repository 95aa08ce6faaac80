/*
 * Exercises the log screen, the crash handler and the token refresh service under Robolectric
 * against the shared static log buffer. Before each test the buffer is cleared and filled with
 * three entries, only the middle one flagged as an error, so every expected list of titles starts
 * from known content. The first test reads the laid-out row titles after each search query and
 * radio choice. The second passes an exception to CrashHandler and follows the report activity
 * through to its mail chooser. The third feeds two tokens to the Firebase service and checks what
 * was logged and stored.
 */
package com.quanotra.basemodule.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevo.gpsmappaid.R;
import com.quanotra.basemodule.data.AppStore;
import com.quanotra.basemodule.fcmservice.MyFirebaseInstanceIdService;
import com.quanotra.basemodule.forceclose.AnotherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.log.LogBuffer;
import app.utils.AppUtils;
import crash.CrashHandler;
import storage.TokenStore;

@RunWith(RobolectricTestRunner.class)
public class LogAndCrashTest {

    private Context context;

    @Before
    public void fillLog() {
        context = RuntimeEnvironment.getApplication();
        // LogBuffer is static, so without clearing, entries from earlier tests would remain and
        // shift every expected title string.
        LogBuffer.getLogs().clear();
        AppUtils.log(context, false, "GpsFix", "fix 1");
        // The true flag makes this the only error entry, which the icon check and the rbError
        // filter rely on.
        AppUtils.log(context, true, "GpsError", "no signal");
        AppUtils.log(context, false, "MapReady", "tiles loaded");
    }

    /**
     * Joins the title of each attached row with a trailing comma, so three rows give
     * "GpsFix,GpsError,MapReady,".
     */
    private static String titles(RecyclerView list) {
        // RecyclerView attaches its rows during layout, so this pass makes the children match the
        // adapter's current, possibly filtered content before they are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvTitle);
            sb.append(title.getText()).append(',');
        }
        return sb.toString();
    }

    @Test
    public void logListSearchesAndFilters() {
        Activity activity = Robolectric.buildActivity(LogActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.logRecyclerView);
        SearchView search = activity.findViewById(R.id.logSearchView);
        assertEquals("GpsFix,GpsError,MapReady,", titles(list));
        // Child 1 is the GpsError row, the one error entry, so its icon must come from the error
        // drawable.
        ImageView icon = list.getChildAt(1).findViewById(R.id.imgErrorIcon);
        assertEquals(R.drawable.log_error, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A query set without submitting still filters; "gps" keeps GpsFix and GpsError, so
        // lowercase input matches the capitalised titles.
        search.setQuery("gps", false);
        assertEquals("GpsFix,GpsError,", titles(list));
        search.setQuery("map", false);
        assertEquals("MapReady,", titles(list));
        // The two-letter "gp" brings all three rows back, including MapReady which does not
        // contain it, so a query this short leaves the list unfiltered.
        search.setQuery("gp", false);
        assertEquals("GpsFix,GpsError,MapReady,", titles(list));

        // The query is still "gp" here, which as shown filters nothing, so the rows that follow
        // depend on the radio choice alone: rbError keeps the single error entry, rbDebug the
        // other two.
        RadioGroup group = activity.findViewById(R.id.radioGroup);
        group.check(R.id.rbError);
        assertEquals("GpsError,", titles(list));
        group.check(R.id.rbDebug);
        assertEquals("GpsFix,MapReady,", titles(list));
    }

    @Test
    public void crashOpensReportWithTraceAndSendChooser() {
        Activity screen = Robolectric.buildActivity(LogActivity.class).setup().get();
        // The handler is called directly with the exception, which is never thrown, so the test
        // thread keeps running.
        new CrashHandler(screen).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        // Handling the crash must finish the current screen and start AnotherActivity with the
        // report.
        assertTrue(screen.isFinishing());
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnotherActivity.class.getName(), report.getComponent().getClassName());

        // Robolectric only records started intents, so the report intent is used to build
        // AnotherActivity here.
        Activity another = Robolectric.buildActivity(AnotherActivity.class, report).setup().get();
        String title = ((TextView) another.findViewById(R.id.tvErrorTitle)).getText().toString();
        // The title must start with the localized message followed by a character written here as
        // a UTF-16 surrogate pair.
        assertTrue(title.startsWith(another.getString(R.string.ooops_error_msg1) + "\uD83D\uDE4F"));
        String shown = ((TextView) another.findViewById(R.id.error)).getText().toString();
        // The text shown starts with the exception's toString and the first stack frame in
        // printStackTrace format, and the next check shows that error log entries follow as
        // "E/title: message" lines.
        assertTrue(shown.startsWith("java.lang.IllegalStateException: boom\n\tat "));
        assertTrue(shown.contains("E/GpsError: no signal\n"));

        ((Button) another.findViewById(R.id.ibSendException)).performClick();
        // Clicking send must open a chooser wrapping a mailto intent whose body equals, character
        // for character, the text on screen.
        Intent chooser = shadowOf(another).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(shown, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tokenRefreshIsStoredAndLastOneKept() {
        // The service is only built, not created; onNewToken is called twice in a row as two
        // refreshes.
        MyFirebaseInstanceIdService service = Robolectric.buildService(MyFirebaseInstanceIdService.class).get();
        service.onNewToken("token-1");
        service.onNewToken("token-2");
        // Idling the main looper runs any work the service posted there, so logging and storing
        // are done before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // Index 1 is the second line logged under the tag, the one for token-2; the store check
        // then shows the later token replaced the first.
        assertEquals("Refreshed token: token-2", ShadowLog.getLogsForTag("MyFirebaseIdService").get(1).msg);
        assertEquals("token-2", AppStore.getString(context, TokenStore.TOKEN_KEY, null));
    }
}
