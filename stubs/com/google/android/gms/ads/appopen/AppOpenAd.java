/*
 * Stand-in for the Google Mobile Ads SDK's AppOpenAd, which no registry here serves. The app only
 * holds a field of this type and never loads one, so there are no members.
 */
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
}
