/*
 * Stand-in for the Facebook mediation adapter class of the Google Mobile Ads SDK, which no registry
 * here serves. The app only uses the class as the key of its network extras bundle.
 */
package com.google.ads.mediation.facebook;

public final class FacebookAdapter {
}
