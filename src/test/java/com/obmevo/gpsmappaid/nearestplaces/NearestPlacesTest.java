/*
 * Checks the older grid screen for place categories in Robolectric. It covers its Search Via
 * dialog and the intents that dialog starts, the offline alert, the radius kept between starts,
 * banner and interstitial ads, and what a back press does on a third close and once the app is in
 * use. ReviewStore state and logged messages persist across the activity instances that one test
 * starts, and several tests count on that across repeated starts. Each start is followed by a
 * looper drain so that posted setup work has run before assertions.
 */
package com.obmevo.gpsmappaid.nearestplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obmevo.gpsmappaid.MainActivity;
import com.obmevo.gpsmappaid.R;
import com.obmevo.gpsmappaid.nearestplaces.store.ReviewStore;
import com.obmevo.gpsmappaid.utils.NPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import host.DeviceState;

@RunWith(RobolectricTestRunner.class)
public class NearestPlacesTest {

    private static ActivityController<NearestPlacesActivity> start() {
        // setup() runs create through resume. The idle then runs work posted during those steps.
        ActivityController<NearestPlacesActivity> c = Robolectric.buildActivity(NearestPlacesActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Taps a grid cell, then a button of the Search Via dialog; returns the intent it started. */
    private static Intent search(NearestPlacesActivity a, int position, int button) {
        GridView grid = a.findViewById(R.id.gridViewPlaces);
        // The dialog message names the category from NPI.placeCategories at the same position. The
        // positive button searches by location, the neutral one by address.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select method to search place for " + NPI.placeCategories[position],
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void gridSearchesACategoryViaBothButtons() {
        NearestPlacesActivity a = start().get();
        GridView grid = a.findViewById(R.id.gridViewPlaces);
        assertEquals(28, grid.getAdapter().getCount());
        assertEquals("Bank", ((TextView) grid.getAdapter().getView(3, null, grid)).getText().toString());
        // A fresh install is not yet in use. The first search started below marks it in use.
        assertFalse(new ReviewStore(a).isAppInUse());

        Intent byLocation = search(a, 3, AlertDialog.BUTTON_POSITIVE);
        assertEquals(PlacesListActivity.class.getName(), byLocation.getComponent().getClassName());
        assertEquals(3, byLocation.getIntExtra("ITEM_SELECTED", -1));
        assertEquals(3, byLocation.getIntExtra("SEARH_VIA_INDEX", -1));
        assertEquals("SEARCH_MY_LOCATION", byLocation.getStringExtra("SEARH_VIA_KEY"));
        assertTrue(new ReviewStore(a).isAppInUse());

        Intent byAddress = search(a, 21, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(PlacesListActivity.class.getName(), byAddress.getComponent().getClassName());
        assertEquals(21, byAddress.getIntExtra("ITEM_SELECTED", -1));
        assertEquals(21, byAddress.getIntExtra("SEARH_VIA_INDEX", -1));
        assertEquals("SEARCH_ADDRESS", byAddress.getStringExtra("SEARH_VIA_KEY"));
    }

    @Before
    public void online() {
        // JUnit runs this before every test, wherever it sits in the class.
        DeviceState.setNetwork(true, true);
    }

    @Test
    public void unvalidatedNetworkShowsOnlyTheAlert() {
        // Connected but with the second flag false, the screen shows only the connection alert and
        // never inflates the grid, so the grid lookup returns null.
        DeviceState.setNetwork(true, false);
        NearestPlacesActivity a = start().get();
        assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(a.findViewById(R.id.gridViewPlaces));
    }

    @Test
    public void radiusChosenIsShownOnNextStart() {
        ActivityController<NearestPlacesActivity> first = start();
        Spinner spinner = first.get().findViewById(R.id.spinner1);
        // The default shows "1000 m". Position 3 stores the radius that shows as "2000 m" on the
        // next start, after this activity is destroyed.
        assertEquals("1000 m", spinner.getSelectedItem());
        spinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        first.pause().stop().destroy();

        Spinner next = start().get().findViewById(R.id.spinner1);
        assertEquals("2000 m", next.getSelectedItem());
    }

    @Test
    public void bannerShowsWhenLoadedAndInterstitialEveryOtherStartFromTheThird() {
        // Log entries pile up across the five starts, so the counts are running totals:
        // interstitials appear on the third and fifth starts.
        int[] expectedShown = {0, 0, 1, 1, 2};
        for (int start = 0; start < expectedShown.length; start++) {
            ActivityController<NearestPlacesActivity> c = Robolectric.buildActivity(NearestPlacesActivity.class).setup();
            ViewGroup banner = c.get().findViewById(R.id.ad4);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
            int shown = 0;
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
                // Only messages that start with "shown " count, not other interstitial log lines.
                shown += item.msg.startsWith("shown ") ? 1 : 0;
            }
            assertEquals("start " + (start + 1), expectedShown[start], shown);
            c.pause().stop().destroy();
        }
    }

    @Test
    public void thirdCloseInARowOffersTheRecommendChooser() {
        // The close count survives each destroyed activity. The first two back presses finish the
        // screen, and the third keeps it open and offers a share chooser.
        for (int close = 1; close <= 3; close++) {
            NearestPlacesActivity a = start().get();
            a.onBackPressed();
            Intent started = shadowOf(a).getNextStartedActivity();
            if (close < 3) {
                assertTrue(a.isFinishing());
                assertNull(started);
            } else {
                assertFalse(a.isFinishing());
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.obmevo.gpsmappaid"));
            }
        }
    }

    @Test
    public void reviewDialogOpensTheStorePageOnTheSecondCloseOnceInUse() throws Exception {
        // The private field is set by reflection on each new instance before its back press. It is
        // declared on MainActivity and set on the grid screen.
        Field ask = MainActivity.class.getDeclaredField("askReviewOnClose");
        ask.setAccessible(true);
        Context app = RuntimeEnvironment.getApplication();
        // Marked in use up front, so closes can lead to the review prompt.
        new ReviewStore(app).setAppInUse();

        NearestPlacesActivity first = start().get();
        ask.setBoolean(first, true);
        first.onBackPressed();
        // The first close with the flag set just finishes. The review dialog comes on the second.
        assertTrue(first.isFinishing());

        NearestPlacesActivity second = start().get();
        ask.setBoolean(second, true);
        second.onBackPressed();
        AlertDialog review = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(review.isShowing());
        // Accepting opens the app's store page and records that a review was asked, so it is not
        // offered again.
        review.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.obmevo.gpsmappaid", store.getDataString());
        assertTrue(new ReviewStore(app).isReviewAsked());
    }

    @Test
    public void moreAppsAndRemoveAdsOpenStorePages() {
        NearestPlacesActivity a = start().get();
        // Both handlers are called with a null view, so the shown code reads nothing from it. Each
        // opens a store page by its data URI.
        a.moreApps(null);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample%20Studio",
                shadowOf(a).getNextStartedActivity().getDataString());
        a.removeAds(null);
        assertEquals("https://play.google.com/store/apps/details?id=com.obmevo.gpsmappaid",
                shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.btnShareApp).performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.obmevo.gpsmappaid"));
    }
}
