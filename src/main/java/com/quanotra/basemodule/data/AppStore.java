/*
 * Static wrapper around one SharedPreferences file named after the app package and opened in
 * private mode. Each getter and setter first calls initPrefAndEditor, which opens the file and one
 * shared editor on first use and reuses them afterwards. Every write commits synchronously.
 */
package com.quanotra.basemodule.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;

public class AppStore implements Serializable {

    public static final String DONT_SHOW = "DONT_SHOW";
    public static final String ADS_APP_OPEN = "APP_OPEN";

    /**
     * Shared by all static methods for the rest of the process once set.
     */
    private static SharedPreferences sharePref;
    private static SharedPreferences.Editor editor;

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        initPrefAndEditor(context);
        return sharePref.getBoolean(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        initPrefAndEditor(context);
        return sharePref.getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        initPrefAndEditor(context);
        return sharePref.getInt(key, defaultValue);
    }

    /**
     * Returns the stored value and writes that value plus one: a missing key with default 0
     * returns 0 and stores 1, so successive calls see 0, 1, 2.
     */
    public static int getIntAndIncrement(Context context, String key, int defaultValue) {
        initPrefAndEditor(context);
        int returnVal = sharePref.getInt(key, defaultValue);
        AppStore.putInt(context, key, returnVal + 1);
        return returnVal;
    }

    public static Date getLastUpdate(Context context, String key, String defaultValue) {
        initPrefAndEditor(context);
        // Dates are kept as strings in the yyyy MM dd pattern, the same one putLastUpdate writes,
        // so the two patterns must change together.
        return DateUtils.parseDate("yyyy MM dd", sharePref.getString(key, defaultValue)); //$NON-NLS-1$
    }

    public static long getLong(Context context, String key, long defaultValue) {
        initPrefAndEditor(context);
        return sharePref.getLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        initPrefAndEditor(context);
        return sharePref.getString(key, defaultValue);
    }

    private static void initPrefAndEditor(Context context) {
        // Only the first caller's context opens the file; later contexts are not used once it is
        // cached.
        if (sharePref == null) {
            sharePref = context.getSharedPreferences(context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
            editor = sharePref.edit();
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        initPrefAndEditor(context);
        editor.putBoolean(key, value);
        // commit writes before returning, and its boolean success result is ignored.
        editor.commit();
    }

    public static void putFloat(Context context, String key, float value) {
        initPrefAndEditor(context);
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void putInt(Context context, String key, int value) {
        initPrefAndEditor(context);
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLastUpdate(Context context, String key, Date value) {
        initPrefAndEditor(context);
        editor.putString(key, DateUtils.formatDate("yyyy MM dd", value)); //$NON-NLS-1$
        editor.commit();
    }

    public static void putLong(Context context, String key, long value) {
        initPrefAndEditor(context);
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putString(Context context, String key, String value) {
        initPrefAndEditor(context);
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * After removal, getters return the default they are passed.
     */
    public static void remove(Context context, String key) {
        initPrefAndEditor(context);
        editor.remove(key);
        editor.commit();
    }
}
