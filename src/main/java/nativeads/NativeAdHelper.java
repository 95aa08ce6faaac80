package nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.obmevo.gpsmappaid.R;
import com.quanotra.basemodule.adapter.FbRecyclerAdapter;

import app.resources.ViewIds;

/**
 * Builds and fills the list rows that show a native ad, for the Audience Network and the AdMob
 * recycler adapters.
 */
public final class NativeAdHelper {

    /**
     * Holder of an AdMob native-ad row; the row's views are looked up when it is bound.
     */
    public static class AdmobAdViewHolder extends RecyclerView.ViewHolder {
        public AdmobAdViewHolder(View itemView) {
            super(itemView);
        }
    }

    private NativeAdHelper() {
    }

    /**
     * The row is inflated with the parent's context, since the adapter may pass a null context.
     */
    public static FbRecyclerAdapter.NativeAdViewHolder createFbAdViewHolder(Context context, ViewGroup parent) {
        NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.native_ad_fb_item, parent, false);
        return new FbRecyclerAdapter.NativeAdViewHolder(adLayout);
    }

    /**
     * Fills the row's texts from the ad. The call to action is hidden when the ad has none.
     */
    public static void populateFbAdView(Context context, com.facebook.ads.NativeAd nativeAd,
                                        FbRecyclerAdapter.NativeAdViewHolder holder) {
        setText(holder.titleText, nativeAd.getAdHeadline());
        setText(holder.bodyText, nativeAd.getAdBodyText());
        setText(holder.socialContextText, nativeAd.getAdSocialContext());
        setText(holder.sponsoredLabel, nativeAd.getSponsoredTranslation());
        setText(holder.callToActionButton, nativeAd.getAdCallToAction());
        if (holder.callToActionButton != null) {
            holder.callToActionButton.setVisibility(
                    nativeAd.getAdCallToAction() == null ? View.GONE : View.VISIBLE);
        }
    }

    public static RecyclerView.ViewHolder createAdmobAdViewHolder(Context context, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.native_ad_admob_item, parent, false);
        return new AdmobAdViewHolder(row);
    }

    /**
     * Fills the ad view's headline, body and call to action. Does nothing without an ad view.
     */
    public static void populateAdmobAdView(NativeAd nativeAd, View adView) {
        if (adView == null) {
            return;
        }
        setText(adView.findViewById(ViewIds.native_ad_title), nativeAd.getHeadline());
        setText(adView.findViewById(ViewIds.native_ad_body), nativeAd.getBody());
        TextView callToAction = adView.findViewById(ViewIds.native_ad_call_to_action);
        setText(callToAction, nativeAd.getCallToAction());
        if (callToAction != null) {
            callToAction.setVisibility(nativeAd.getCallToAction() == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A missing view is skipped and a missing text clears the view.
     */
    private static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }
}
