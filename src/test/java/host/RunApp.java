package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanotra.basemodule.log.db.LogPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.log.LogBuffer;

/**
 * The host's part of starting the app: Robolectric stands in for the device. It launches the
 * manifest's launcher activity, lets the splash hand over to the screen it opens and prints what
 * that screen shows and what the app logged. Run it with the README's start command; the normal
 * test run leaves it out (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() throws Exception {
        Activity main = launch();
        System.out.println("== " + main.getClass().getName() + " ==");
        System.out.println("Window title: " + shadowOf(main.getWindow()).getTitle());
        print(main.getWindow().getDecorView(), "");
        System.out.println("== App log ==");
        for (LogPojo log : LogBuffer.getLogs()) {
            System.out.println((log.isError() ? "E " : "D ") + log.getLogTitle() + ": " + log.getLogMsg());
        }
    }

    /** Starts the launcher activity and returns the activity its splash hands over to. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> splashClass =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
        System.out.println("Started " + splashClass.getName());
        Intent next = null;
        for (int second = 0; second < 10 && next == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("The splash screen did not hand over");
        }
        System.out.println("Splash finished: " + splash.isFinishing() + ", opened " + next.getComponent().getClassName());
        Class<? extends Activity> nextClass =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(nextClass, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
