/*
 * Stand-in for the Audience Network SDK's AdSettings, which no registry here serves: keeps the
 * integration error mode and the test devices. Every stand-in ad is a test ad anyway.
 */
package com.facebook.ads;

import android.util.Log;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdSettings {

    private static final Set<String> testDevices = new LinkedHashSet<>();
    private static IntegrationErrorMode integrationErrorMode;

    private AdSettings() {
    }

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CALLBACK_MODE
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        integrationErrorMode = mode;
        Log.d("AdSettings", "integration error mode " + mode);
    }

    public static void addTestDevices(Collection<String> deviceIds) {
        if (deviceIds != null) {
            testDevices.addAll(deviceIds);
        }
        Log.d("AdSettings", testDevices.size() + " test devices");
    }
}
