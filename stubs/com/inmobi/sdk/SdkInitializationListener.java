/*
 * Stand-in for the InMobi SDK's SdkInitializationListener, which no registry here serves: told
 * once InMobiSdk.init has finished, with null on success.
 */
package com.inmobi.sdk;

public interface SdkInitializationListener {

    void onInitializationComplete(Error error);
}
