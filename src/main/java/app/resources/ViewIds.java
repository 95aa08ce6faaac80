/*
 * Each constant copies the R.id value of the same name. Code using ViewIds therefore finds exactly
 * the view R.id would, and a removed or renamed id fails compilation here.
 */
package app.resources;

import com.obmevo.gpsmappaid.R;

/**
 * View ids read by the base module, taken from the app's generated R.
 */
public final class ViewIds {
    /**
     * Sorted by resource name in case-sensitive ASCII order, which is why nativeAdView comes
     * before native_ad_body. Keep that order so a duplicate or missing entry is easy to spot.
     */
    public static final int ad_choices_container = R.id.ad_choices_container;
    public static final int error = R.id.error;
    public static final int etErrorView = R.id.etErrorView;
    public static final int flContent = R.id.flContent;
    public static final int ibSendException = R.id.ibSendException;
    public static final int imgErrorIcon = R.id.imgErrorIcon;
    public static final int llBottom = R.id.llBottom;
    public static final int llTop = R.id.llTop;
    public static final int logRecyclerView = R.id.logRecyclerView;
    public static final int logSearchView = R.id.logSearchView;
    /**
     * nativeAdView and the native_ad_* names are separate resources, and each spelling must match
     * its layout as written.
     */
    public static final int nativeAdView = R.id.nativeAdView;
    public static final int native_ad_body = R.id.native_ad_body;
    public static final int native_ad_call_to_action = R.id.native_ad_call_to_action;
    public static final int native_ad_icon = R.id.native_ad_icon;
    public static final int native_ad_media = R.id.native_ad_media;
    public static final int native_ad_social_context = R.id.native_ad_social_context;
    public static final int native_ad_sponsored_label = R.id.native_ad_sponsored_label;
    public static final int native_ad_title = R.id.native_ad_title;
    public static final int radioGroup = R.id.radioGroup;
    public static final int rbDebug = R.id.rbDebug;
    public static final int rbError = R.id.rbError;
    public static final int tvAnimalName = R.id.tvAnimalName;
    public static final int tvErrorTitle = R.id.tvErrorTitle;
    public static final int tvLogErrorMsg = R.id.tvLogErrorMsg;
    public static final int tvTitle = R.id.tvTitle;
}
