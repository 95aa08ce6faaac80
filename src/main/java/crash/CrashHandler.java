package crash;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.quanotra.basemodule.forceclose.AnotherActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Default uncaught-exception handler: opens the crash report screen (AnotherActivity) with the
 * exception's stack trace in its "error" extra and ends the screen that crashed.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Activity activity;

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));

        Intent intent = new Intent(activity, AnotherActivity.class);
        intent.putExtra("error", trace.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        // The crashed thread cannot go on; the report screen starts in a fresh process.
        Process.killProcess(Process.myPid());
    }
}
