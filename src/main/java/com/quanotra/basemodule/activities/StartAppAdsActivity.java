package com.quanotra.basemodule.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import crash.CrashHandler;

import app.utils.AppUtils;

import app.resources.ViewIds;
import app.resources.LayoutIds;

/**
 * Base ads activity.
 */
public abstract class StartAppAdsActivity extends GPSActivity implements LifecycleObserver, AdsLoader,
        NavController.OnDestinationChangedListener {

    /**
     * These twelve slot ids start at -1. Because they are static, every instance and subclass of
     * this activity shares them.
     */
    public static int adSlotId1 = -1;
    public static int adSlotId2 = -1;
    public static int adSlotId3 = -1;
    public static int adSlotId4 = -1;
    public static int adSlotId5 = -1;
    public static int adSlotId6 = -1;
    public static int adSlotId7 = -1;
    public static int adSlotId8 = -1;
    public static int adSlotId9 = -1;
    public static int adSlotId10 = -1;
    public static int adSlotId11 = -1;
    public static int adSlotId12 = -1;

    public int displayMode = 1;
    protected AppBarConfiguration appBarConfig;
    protected int loadMode = 1;
    public boolean adsEnabled;
    public boolean adsLoaded;
    public boolean adsShown;
    public String adTag = "";
    protected int layoutType = -1;
    protected boolean resumedOnce;
    protected boolean inBackground;
    private Fragment currentFragment;
    public static String sharedTag;
    public AdPlacedOn adPlacement = AdPlacedOn.NONE;
    protected boolean isHomeScreen;
    protected boolean homeAdsEnabled;
    protected int homeAdMode;
    protected FrameLayout topLayout, bottomLayout, contentLayout;

    public abstract String getInterstitialAdUnitId();

    public abstract String getNativeAdUnitId();

    public abstract String getAppAdId();

    public abstract String getBannerAdUnitId();

    /**
     * Add the view to specified group.
     *
     * @param group     the group
     * @param view      the view
     * @param placement the placement
     * @return the view
     */
    private View addViewToGroup(
            ViewGroup group,
            View view,
            AdPlacedOn placement,
            boolean animate) {
        // A null view returns null before the group is touched, so the group keeps its current
        // children.
        if (view == null) {
            AppUtils.log(this, false, "AddingOnTop", "Adding on top view is null.");
            return null;
        }
        if (group == null) {
            return null;
        } else {
            // The group is emptied first, so it holds at most the one view added here.
            group.removeAllViews();
        }
        // Only GONE is undone. A group set to INVISIBLE stays invisible.
        if (group.getVisibility() == View.GONE) {
            group.setVisibility(View.VISIBLE);
        }
        // A view can have only one parent, and addView throws IllegalStateException if it is still
        // attached elsewhere, so it is detached first.
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        group.addView(view);
        runOnUiThread(() -> refreshGroup(group));
        return view;
    }

    /**
     * Refresh the group to handle changes.
     *
     * @param container bottom container
     */
    private static void refreshGroup(ViewGroup container) {
        // postInvalidate can be called from any thread. requestLayout re-measures the group after
        // its child changed.
        container.postInvalidate();
        container.requestLayout();
    }

    /**
     * Add view at bottom view.
     *
     * @param adView the ad view
     * @return the view
     */
    protected View addViewAtBottom(View adView, boolean animate) {
        return addViewToGroup(bottomLayout, adView, AdPlacedOn.ON_BOTTOM, animate);
    }

    /**
     * Add view (ad) at top.
     *
     * @param adView the ad view
     * @return the view
     */
    protected View addViewAtTop(View adView, boolean animate) {
        return addViewToGroup(topLayout, adView, AdPlacedOn.ON_TOP, animate);
    }

    /**
     * Place ad view.
     *
     * @param adPlacedAt the ad placed at
     * @param adView     the ad view
     */
    public void placeAdView(View adView, AdPlacedOn adPlacedAt, boolean animate) {
        // Any other placement, including NONE, leaves both groups unchanged.
        if (adPlacedAt == AdsLoader.AdPlacedOn.ON_TOP)
            addViewAtTop(adView, animate);
        else if (adPlacedAt == AdsLoader.AdPlacedOn.ON_BOTTOM)
            addViewAtBottom(adView, animate);
    }

    /**
     * Find super view by id view.
     *
     * @param resId the res id
     * @return the view
     */
    public View findSuperViewById(@IdRes int resId) {
        // This bypasses the findViewById override below and searches the whole window instead of
        // only the content frame.
        return super.findViewById(resId);
    }

    /**
     * Finds the window's top and bottom ad containers.
     */
    public void initAdViews() {
        topLayout = super.findViewById(ViewIds.llTop);
        bottomLayout = super.findViewById(ViewIds.llBottom);
    }

    /**
     * Init ads sdk.
     */
    public void initAdsSdk() {
        AppUtils.initAds();
    }

    public boolean isInBackground() {
        return inBackground;
    }

    /**
     * Inflate middle layout.
     *
     * @param layout the layout
     */
    public void inflateMiddleLayout(int layout) {
        try {
            // Passing false for attachToRoot keeps the content frame's layout params but lets
            // loadLayout do the adding. Failures, including an unknown layout id, are logged and
            // not rethrown.
            loadLayout(getLayoutInflater().inflate(layout, contentLayout, false));
        } catch (Exception e) {
            AppUtils.log(this, true, "Error: adding on middle", "Layout not find with layoutId, please check.");
        }
    }

    /**
     * Pause ads.
     */
    public void pauseAds() {
        AppUtils.pauseAds();
    }

    /**
     * This is used to call findViewById on child view/layout. <br/>
     * Finds the view inside the content layout when it exists.
     */
    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        // Lookups fall back to the whole window when there is no content frame, which happens for
        // layout type 35 or before onCreate.
        if (contentLayout == null) {
            return super.findViewById(id);
        }
        return contentLayout.findViewById(id);
    }

    @Override
    public void finish() {
        super.finish();
        // The hook runs after super.finish(), so the activity already reports isFinishing() inside
        // it.
        onActivityFinish();
    }

    /**
     * On activity finish. It is callback of activity when it is finishing.
     */
    public void onActivityFinish() {
    }

    /**
     * This is used to add layout in the middle part of parent layout.
     *
     * @param view the layout as child view
     */
    public void loadLayout(View view) {
        // With no content frame, the view is dropped silently.
        if (contentLayout == null) {
            return;
        }
        if (this.currentFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(currentFragment).commit();
        }
        // The content frame holds at most one child.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        contentLayout.postInvalidate();
    }

    @CallSuper
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @CallSuper
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // layoutType is read right after super.onCreate, so a subclass must set it before this
        // method runs.
        super.onCreate(savedInstanceState);
        // layout type 35 uses the navigation layout, which has no content frame
        if (layoutType == 35) {
            // super.setContentView is used because this class's setContentView overrides redirect
            // into the content frame, which does not exist yet.
            super.setContentView(LayoutIds.module_main_nav_activity);
        } else {
            super.setContentView(LayoutIds.module_content_main);
        }

        // super.findViewById searches the whole window, not only the content frame.
        topLayout = super.findViewById(ViewIds.llTop);
        bottomLayout = super.findViewById(ViewIds.llBottom);
        // For type 35, contentLayout stays null. That makes loadLayout and setContentView do
        // nothing and sends findViewById to the window.
        if (layoutType != 35)
            contentLayout = super.findViewById(ViewIds.flContent);

        try {
            // The observer is registered on the process lifecycle, so its ON_START and ON_STOP
            // events are app-wide. Any failure here is ignored.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        } catch (Exception ignored) {
        }
        // This replaces the default handler for every thread in the process, once for each
        // onCreate.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        // This is set when the whole app goes to the background, not when this activity stops.
        inBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        inBackground = false;

    }

    @CallSuper
    @Override
    protected void onDestroy() {
        try {
            // The process lifecycle outlives this activity, so the observer leaves with it.
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();
        // Ads pause with the activity and resume in onResume.
        AppUtils.pauseAds();
    }

    @CallSuper
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // resumedOnce is set before the check, so ads resume on every call, including the first.
        if (!resumedOnce) {
            resumedOnce = true;
        }
        if (resumedOnce) {
            AppUtils.resumeAds();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Navigation.findNavController throws IllegalStateException when the view with this id has
        // no NavController.
        NavController navController = Navigation.findNavController(this, ViewIds.flContent);
        return NavigationUI.navigateUp(navController, appBarConfig)
                || super.onSupportNavigateUp();
    }

    @CallSuper
    @Override
    public void setContentView(int layoutResID) {
        // The layout goes into the content frame, so the top and bottom ad groups stay in place.
        inflateMiddleLayout(layoutResID);
    }

    @CallSuper
    @Override
    public void setContentView(View view) {
        loadLayout(view);
    }

    public void onAdsReady() {
    }
}
