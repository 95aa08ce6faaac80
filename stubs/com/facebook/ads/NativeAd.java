/*
 * Stand-in for the Audience Network SDK's NativeAd, which no registry here serves. It carries the
 * texts of a test ad for its placement: headline "Ad", a body naming the placement, a call to
 * action and a sponsored label.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {

    private final String placementId;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getAdHeadline() {
        return destroyed ? null : "Ad";
    }

    public String getAdBodyText() {
        return destroyed ? null : "Placement " + placementId;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return destroyed ? null : "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
