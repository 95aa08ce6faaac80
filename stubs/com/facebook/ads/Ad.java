/*
 * Stand-in for the Audience Network SDK's Ad, which no registry here serves: what every ad
 * (banner, interstitial, native) has in common.
 */
package com.facebook.ads;

public interface Ad {

    boolean isAdInvalidated();

    void destroy();
}
