/*
 * Stand-in for the InMobi SDK's InMobiSdk entry point, which no registry here serves. Nothing is
 * fetched: init answers on the main thread, failing only without a context or an account id. The
 * log level decides whether the InMobi stand-ins log their steps.
 */
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public final class InMobiSdk {

    private static LogLevel logLevel = LogLevel.NONE;
    private static boolean ageRestricted;

    private InMobiSdk() {
    }

    public enum LogLevel {
        NONE, DEBUG
    }

    public static void init(Context context, String accountId, JSONObject consent,
                            final SdkInitializationListener listener) {
        final Error error = context == null || accountId == null || accountId.isEmpty()
                ? new Error("No context or account id") : null;
        log("init " + accountId + ", consent " + consent);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(error));
        }
    }

    public static void setIsAgeRestricted(boolean restricted) {
        ageRestricted = restricted;
        log("age restricted " + restricted);
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level == null ? LogLevel.NONE : level;
    }

    /** Logs one step of the InMobi stand-ins when the log level is DEBUG. */
    public static void log(String message) {
        if (logLevel == LogLevel.DEBUG) {
            Log.d("InMobiSdk", message);
        }
    }
}
