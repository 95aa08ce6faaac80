/*
 * Manages one Facebook banner AdView held in a static field, so every listener instance shares the
 * same banner and uses StartAppAdsActivity.adSlotId6 as its state code. loadBanner creates the
 * view when needed, starts a load and marks the slot 0. The SDK then calls onAdLoaded, which sets
 * slot 1 and places the banner in a remembered container or through the activity. On failure it
 * calls onError, which sets 3 when the message says the placement or application is blocked,
 * otherwise 2. isBannerReady gates every placement and restarts loading when the view is gone or
 * invalidated, and a click destroys and reloads the banner.
 */
package ads;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.quanotra.basemodule.activities.FacebookAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;

import app.resources.BoolResources;
import app.utils.AppUtils;

public class FacebookBannerListener implements AdListener {

    /**
     * Static, so it outlives a single activity and is shared by all instances; destroyBanner nulls
     * it so the next loadBanner builds a new view.
     */
    private static @Nullable
    AdView bannerView;
    private FacebookAdsActivity activity;
    /**
     * View.NO_ID means no container was chosen, so onAdLoaded falls back to showBannerInActivity
     * instead of attachBannerTo.
     */
    private int containerId = View.NO_ID;

    public FacebookBannerListener(FacebookAdsActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when the slot is not blocked (3), erroring (2) or loading (0) and the
     * shared view exists and is still valid. When the view is missing or invalidated it sets the
     * slot to -1, which lets loadBanner pass its state checks, and starts a new load; the caller
     * gets false and the banner is placed later by onAdLoaded.
     */
    private boolean isBannerReady() {
        if (StartAppAdsActivity.adSlotId6 == 3) {
            AppUtils.logErrorAndNotify(activity, "FbAdBanner", "Facebook banner are blocked.", false);
            return false;
        }
        if (StartAppAdsActivity.adSlotId6 == 3 || StartAppAdsActivity.adSlotId6 == 2) {
            if (StartAppAdsActivity.adSlotId6 != 2 || StartAppAdsActivity.adSlotId6 == 0) return false;
            loadBanner();
            return false;
        }
        if (StartAppAdsActivity.adSlotId6 == 0) return false;

        if (bannerView == null) {
            AppUtils.logErrorAndNotify(activity, "FbAdBanner", "Banner is null initializing again.", false);
            if (StartAppAdsActivity.adSlotId6 == 3) {
                AppUtils.logErrorAndNotify(activity, "FbAdBanner", "Facebook banner are blocked.", false);
                return false;
            }
            StartAppAdsActivity.adSlotId6 = -1;
            loadBanner();
            return false;
        }
        if (bannerView.isAdInvalidated()) {
            StartAppAdsActivity.adSlotId6 = -1;
            loadBanner();
            return false;
        }
        return true;
    }

    /**
     * Wraps resetBanner for the click callback so an exception from destroying or reloading is
     * logged rather than thrown on the UI thread.
     */
    private void resetBannerSafely() {
        try {
            resetBanner();
        } catch (Exception e) {
            AppUtils.logErrorAndNotify(activity, "BannerAdE", e.getLocalizedMessage(), true);
        }
    }

    /**
     * The field is cleared even if destroy throws, so later calls see null and build a new view.
     */
    public void destroyBanner() {
        if (bannerView == null) return;
        try {
            bannerView.destroy();
        } catch (Exception e) {
            AppUtils.logErrorAndNotify(activity, "FbAdBanner", "Destroy banner error: " + e.getLocalizedMessage(), true);
        }
        bannerView = null;
    }

    /**
     * Leaves the banner destroyed when the slot is blocked; otherwise resets the slot to -1 so
     * loadBanner's state checks let a new load start.
     */
    public void resetBanner() {
        destroyBanner();
        if (StartAppAdsActivity.adSlotId6 == 3) return;
        StartAppAdsActivity.adSlotId6 = -1;
        loadBanner();
    }

    /**
     * The LinearLayout parameters set here are replaced by FrameLayout parameters in loadBanner
     * right after creation.
     */
    protected AdView createAdView(AdSize bannerHeight) {
        AdView adView = new AdView(activity, activity.getInterstitialAdUnitId(), bannerHeight);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, 10, 0, 10);
        adView.setLayoutParams(layoutParams);

        return adView;
    }

    public void loadBanner() {
        // Does nothing while the activity is in the background or when the slot is blocked,
        // erroring or already loading.
        if (activity.isInBackground()) return;
        if (StartAppAdsActivity.adSlotId6 == 3 || StartAppAdsActivity.adSlotId6 == 2 || StartAppAdsActivity.adSlotId6 == 0)
            return;
        try {
            // Tablets get a 90-dp-tall banner and other devices a 50-dp one, chosen by the
            // is_tablet boolean resource.
            AdSize adSize = activity.getResources().getBoolean(BoolResources.is_tablet) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
            if(bannerView == null) {
                bannerView = createAdView(adSize);
                FrameLayout.LayoutParams paramsFL = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsFL.gravity = Gravity.CENTER;
                // 5 dp converted to pixels becomes the margin on all four sides.
                int padding = (int) AppUtils.dpToPx(5f, activity);
                paramsFL.setMargins(padding, padding, padding, padding);
                bannerView.setLayoutParams(paramsFL);
            }
            // A load is started only when the view reports itself invalidated; slot 0 then marks
            // it in flight until onAdLoaded or onError replaces it.
            if (bannerView.isAdInvalidated()) {
                bannerView.loadAd(bannerView.buildLoadAdConfig()
                        .withAdListener(this)
                        .build());
                StartAppAdsActivity.adSlotId6 = 0;
            }
        } catch (Exception ex) {
            AppUtils.logErrorAndNotify(activity, "FbAdBanner", "Banner initialize error: " + ex.getMessage(), true);
            // Any failure while building or loading marks the slot as erroring, which stops
            // further loadBanner calls until the slot is reset to -1.
            StartAppAdsActivity.adSlotId6 = 2;
        }
    }

    public void showBannerInActivity() {
        if (!isBannerReady()) return;
        activity.placeAdView(bannerView, activity.adPlacement, true);
    }

    public void attachBannerTo(@IdRes int viewId) {
        // Stored before the readiness check so that, if the banner is not ready yet, onAdLoaded
        // can attach it to this container once it loads.
        containerId = viewId;
        if (!isBannerReady()) return;
        ViewGroup viewGroup = (ViewGroup) activity.findSuperViewById(viewId);
        ViewParent parent = bannerView.getParent();
        // A view can have only one parent, so the banner is detached from any earlier container
        // before being added to the new one.
        if (parent != null) ((ViewGroup) parent).removeView(bannerView);
        viewGroup.addView(bannerView);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AppUtils.logErrorAndNotify(activity, "FbAdBanner", adError.getErrorMessage(), true);
        // Messages ending in "Placement is blocked" or "Application is blocked" set slot 3, which
        // stops all further loading; any other error sets 2.
        StartAppAdsActivity.adSlotId6 = adError.getErrorMessage().endsWith("Placement is blocked") || adError.getErrorMessage().endsWith("Application is blocked") ? 3 : 2;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AppUtils.logErrorAndNotify(activity, "FbAdBanner", "Facebook banner ad loaded.", false);
        // Slot 1 must be set before placing, because isBannerReady rejects the slot 0 that
        // loadBanner left behind.
        StartAppAdsActivity.adSlotId6 = 1;
        try {
            if (containerId != View.NO_ID) attachBannerTo(containerId);
            else showBannerInActivity();
            bannerView.postInvalidate();
        } catch (Exception e) {
            AppUtils.logErrorAndNotify(activity, "FbAdBanner", e.toString(), true);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Posted to the UI thread because the reset destroys and creates views; the clicked banner
        // is destroyed and a fresh one loaded.
        activity.runOnUiThread(this::resetBannerSafely);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
