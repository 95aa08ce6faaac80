/*
 * Stand-in for the Audience Network SDK's NativeAdsManager, which no registry here serves. The app
 * only passes a (never assigned) reference of this type around, so there are no members.
 */
package com.facebook.ads;

public class NativeAdsManager {
}
