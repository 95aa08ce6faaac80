/*
 * Wraps one InMobi banner for a host activity and also serves as that banner's event listener.
 * loadBanner builds, sizes and starts loading the banner, and the SDK then calls back into the
 * listener methods here. All callbacks log, and a successful load hands the view to the activity's
 * placeAdView at activity.adPlacement. The banner field is the shared guard: while it is non-null
 * no new banner is made, and destroyBanner clears it so loadBanner or ensureBannerLoaded can start
 * over.
 */
package app.ads;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.quanotra.basemodule.activities.InMobiAdsActivity;

import app.resources.DimenRes;
import app.utils.AppUtils;

public class InMobiBannerAd extends BannerAdEventListener {
    /**
     * Null until loadBanner creates it and again after destroyBanner; while it is set, loadBanner
     * and ensureBannerLoaded do nothing.
     */
    protected InMobiBanner banner;
    @Nullable
    private InMobiAdsActivity activity;
    private final long placementId;

    public InMobiBannerAd(InMobiAdsActivity activity, long placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void destroyBanner() {
        if (banner == null) {
            return;
        }
        try {
            banner.destroy();
        } catch (Throwable e) {
            AppUtils.logErrorAndNotify(activity, "InMobiBannerAd",
                    "Banner destory error: " + e.toString(),
                    true);
        }
        // Cleared even when destroy threw, so the next loadBanner builds a fresh banner.
        banner = null;
    }

    public void loadBanner() {
        // No banner is created while the activity is in the background; the field stays null, so a
        // later ensureBannerLoaded call can retry.
        if (activity.isInBackground()) {
            return;
        }
        if (banner != null) {
            return;
        }
        try {
            // Creating the banner
            banner = new InMobiBanner(activity, placementId);
            // getDimension returns pixels as a float and the cast truncates, so a dimension
            // resolving to 50.75 px becomes 50.
            int height = (int) activity
                    .getResources()
                    .getDimension(DimenRes.inMobi_ad_height);
            int width = (int) activity
                    .getResources()
                    .getDimension(DimenRes.inMobi_ad_width);
            // Configuring the banner slot
            banner.setBannerSize(width, height);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.gravity = Gravity.CENTER;
            AppUtils.dpToPx(2.0F, activity);
            banner.setLayoutParams(params);
            // Setting up the bannerAnimation
            banner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_ALPHA);
            // The listener is set before load(), so the fetch, load and display callbacks below
            // reach this object.
            banner.setListener(this);
            // Loading the Ad
            banner.load();
            AppUtils.log(activity, false, "InMobiBannerAd", "Banner initialized");
        } catch (Exception e) {
            // Setup failures are only logged; if the constructor had already succeeded, banner
            // stays non-null and blocks further loads until destroyBanner.
            AppUtils.log(activity, true, "InMobiBannerAd", e.toString());
        }
    }

    @Override
    public void onAdFetchSuccessful(@NonNull InMobiBanner inMobiBanner,
                                    @NonNull AdMetaInfo adMetaInfo) {
        AppUtils.log(activity, false, "InMobiBannerAd", "Ad fetched successful: " + adMetaInfo.getBidKeyword());
    }


    @Override
    public void onAdLoadFailed(@NonNull InMobiBanner inMobiBanner,
                               @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        // A failed load is only logged and the banner is kept, so ensureBannerLoaded will not
        // retry until destroyBanner clears it.
        AppUtils.log(activity, false, "InMobiBannerAd", "Ad load failed code: " + inMobiAdRequestStatus.getStatusCode() + ", msg: " + inMobiAdRequestStatus.getMessage());
    }

    @Override
    public void onAdLoadSucceeded(@NonNull InMobiBanner inMobiBanner,
                                  @NonNull AdMetaInfo adMetaInfo) {
        AppUtils.log(activity, false, "InMobiBannerAd", "Ad load successful: " + adMetaInfo.getBidKeyword());
        // The view is placed only here, after content has loaded, using the banner instance the
        // callback passes in.
        activity.placeAdView(inMobiBanner, activity.adPlacement, true);
    }

    public void ensureBannerLoaded() {
        if (banner == null) {
            loadBanner();
        }
    }

    @Override
    public void onAdDisplayed(@NonNull InMobiBanner inMobiBanner) {
        AppUtils.log(activity, false, "InMobiBannerAd", "ad displayed");
    }


    @Override
    public void onAdFetchFailed(@NonNull InMobiBanner inMobiBanner,
                                @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        AppUtils.log(activity, false, "InMobiBannerAd", "Ad fetched failed code: " + inMobiAdRequestStatus.getStatusCode() + ", msg: " + inMobiAdRequestStatus.getMessage());
    }

    @Override
    public void onUserLeftApplication(@NonNull InMobiBanner inMobiBanner) {
        AppUtils.log(activity, false, "InMobiBannerAd", "user left application.");
    }

}
