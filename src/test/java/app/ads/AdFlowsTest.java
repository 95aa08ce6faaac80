/*
 * Robolectric tests of the main screen's ad flows: which container gets the banner, how often the
 * interstitial opens a loading dialog, and whether a destroyed screen stops observing the process
 * lifecycle. Each test builds GPSMapMain through setup and then idles the main looper, so work
 * queued during start has run before anything is checked.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.inmobi.ads.InMobiBanner;
import com.obmevo.gpsmappaid.GPSMapMain;
import com.obmevo.gpsmappaid.R;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.data.AppStore;
import com.quanotra.basemodule.log.db.LogPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.log.LogBuffer;

@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {

    @Test
    public void mainScreenPlacesItsBannerInTheTopContainer() {
        GPSMapMain main = Robolectric.buildActivity(GPSMapMain.class).setup().get();
        // Idling the main looper lets work queued during setup finish before the containers are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup top = (ViewGroup) main.findSuperViewById(R.id.llTop);
        ViewGroup bottom = (ViewGroup) main.findSuperViewById(R.id.llBottom);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(1, top.getChildCount());
        assertTrue(top.getChildAt(0) instanceof InMobiBanner);
        assertEquals(0, bottom.getChildCount());
        // The banner counts as loaded only if some log entry titled InMobiBannerAd starts with the
        // success text; using |= keeps an earlier match from being undone by later entries.
        boolean loadLogged = false;
        for (LogPojo log : LogBuffer.getLogs()) {
            loadLogged |= "InMobiBannerAd".equals(log.getLogTitle())
                    && log.getLogMsg().startsWith("Ad load successful");
        }
        assertTrue(loadLogged);
    }

    @Test
    public void interstitialLoadsOnEveryNthCallPerScreen() {
        GPSMapMain main = Robolectric.buildActivity(GPSMapMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Set to -1 first, so the check for 1 at the end can pass only if the calls below write
        // this field.
        StartAppAdsActivity.adSlotId4 = -1;
        // Stores 0 under this screen's full-screen key, so the calls start from a known saved
        // value and not from one left by another test.
        AppStore.putInt(main, "AdmobFullScrGPSMapMainFULL_SCR_AFTER", 0);
        int before = loadingDialogs();
        InMobiInterstitialAd ad = new InMobiInterstitialAd(main, 1000000000002L);

        // With a step of 3, six calls cover call counts 0 to 5; the looper is idled after each
        // call so a started load has finished before the next call.
        for (int call = 0; call < 6; call++) {
            ad.maybeShowAd(3);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ad.maybeShowAd(0);

        // Counts 0 and 3 load (and show) an ad; a count of 0 never does.
        assertEquals(2, loadingDialogs() - before);
        assertEquals(1, StartAppAdsActivity.adSlotId4);
    }

    @Test
    public void aDestroyedScreenStopsFollowingTheAppsForeground() {
        // The observer count is read before the screen exists, and a full create-to-destroy cycle
        // must bring it back to the same number, so any observer the screen adds must be removed
        // on destroy.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        int before = process.getObserverCount();
        Robolectric.buildActivity(GPSMapMain.class).setup().pause().stop().destroy();
        assertEquals(before, process.getObserverCount());
    }

    /**
     * Counts the ProgressDialogs among all dialogs shown so far in the test; callers compare this
     * against an earlier count.
     */
    private static int loadingDialogs() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog instanceof ProgressDialog ? 1 : 0;
        }
        return count;
    }
}
