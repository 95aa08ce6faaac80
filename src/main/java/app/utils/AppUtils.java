/*
 * Static helpers used by the ad-showing activities: Play services and network checks, unit
 * conversion, ad test-device setup, signature hashing and logging. Logging goes to logcat and,
 * unless skipped, also to LogBuffer. logErrorAndNotify combines logging with showDebugDialog. That
 * dialog, like isTestDevice, depends on AdvertisingIdHelper having already cached an advertising
 * id that matches one of its deviceIds.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.facebook.ads.AdSettings;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.log.db.LogPojo;
import com.quanotra.basemodule.utils.DialogUtils;

import dialogs.DialogHelper;
import app.log.LogBuffer;
import app.resources.StringIds;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * Returns false only when Play services report a status other than SUCCESS. A user-resolvable
     * status shows the library's error dialog with request code 9000; any other status shows a
     * message and finishes the activity. Both branches cast context to StartAppAdsActivity. A
     * RuntimeException, such as a failed cast, is swallowed and the method returns true.
     */
    public static boolean checkGooglePlayServices(Context context) {
        try {
            GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
            int playServicesStatus = instance.isGooglePlayServicesAvailable(context);

            if (playServicesStatus != ConnectionResult.SUCCESS) {

                if (instance.isUserResolvableError(playServicesStatus)) {
                    logErrorAndNotify(context, "GooglPlayServiceE", instance.getErrorString(playServicesStatus), true);
                    instance.getErrorDialog((StartAppAdsActivity) context, playServicesStatus, 9000).show();
                } else {
                    logErrorAndNotify(context, "GooglPlayServiceE", instance.getErrorString(playServicesStatus), true);
                    DialogUtils.showMessage(context, instance.getErrorString(playServicesStatus));
                    ((StartAppAdsActivity) context).finish();
                }
                return false;
            } else {
                logErrorAndNotify(context, "GooglPlayServiceE", "No Error in Google Play Services: " + playServicesStatus, true);
            }
        } catch (RuntimeException e) {

        }

        return true;
    }

    /**
     * Converts density independent pixels to pixels
     *
     * @param dp dp
     * @return px
     */
    public static float dpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The scale is densityDpi divided by the 160 dpi baseline; at 480 dpi, 10 dp becomes 10 *
        // 3 = 30 px.
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * The base activity's ad hooks. It has no ad network of its own: the ad-network subclasses
     * start, pause and resume theirs in their overrides, so these do nothing.
     */
    public static void initAds() {
    }

    public static void pauseAds() {
    }

    public static void resumeAds() {
    }

    public static void addTestDevices(){
        /**
         * For testing purposes only
         */
        List<String> testDevices = new ArrayList<>();
        testDevices.add("f382a99d-5994-47d5-8ca2-94a9343d7312");
        testDevices.add("aa8918d3-ff3f-4adf-be23-11a93aaf103e");
        testDevices.add("3685a975-9103-4b50-b5a6-3df3330913f2");
        testDevices.add("7a16c353-7cd8-4a32-97cc-86563c445c43");
        testDevices.add("3b340258-af08-4a38-b1a7-67009b884d03");
        testDevices.add("d276f6a6-5f88-4760-895f-3e427b778969");
        // Registers the six id strings above with the ads SDK's AdSettings.
        AdSettings.addTestDevices(testDevices);
    }

    /**
     * Get Base64 encoded SHA-1 hash of the app signature
     */
    public static String getKeyHash(Context context) {
        String keyHash = null;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);

            if (info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                md.update(signature.toByteArray());
                // Only the first signature is hashed. Base64 flag 0 is DEFAULT, which wraps lines,
                // so the result ends with a newline. Null is returned when there are no signatures
                // or anything throws.
                keyHash = new String(Base64.encode(md.digest(), 0));
            }

        } catch (Exception e) {
            logException(context, true, "HashKeyError", e);
        }

        return keyHash;
    }

    /**
     * Check if any network (wifi or mobile) is connected
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(connectivityManager == null){
            return false;
        }

        // On API 23 and later, the active network must have both the INTERNET and VALIDATED
        // capabilities. Null capabilities, as when there is no active network, give false. Any
        // exception falls through to the older NetworkInfo check below.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);

                if(networkCapabilities != null){
                    boolean hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    boolean hasValidatedCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

                    if(hasInternet && hasValidatedCapability){
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } catch (Exception e){
                //device issues, use old api
            }
        }

//       Old device or any of the exception occurred. Use old api
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (info == null) {
            return false;
        }

        String type = info.getTypeName();

        if (type == null || type.isEmpty()) {
            return false;
        }

        // Only the WIFI and MOBILE type names count, so any other type returns false. A connection
        // that is still being set up counts as available.
        boolean isWifiAvailable = type.equalsIgnoreCase("WIFI") ? info.isConnectedOrConnecting() : false;
        boolean isMobileAvailable = type.equalsIgnoreCase("MOBILE") ? info.isConnectedOrConnecting() : false;

        return isWifiAvailable || isMobileAvailable;
    }

    /**
     * Toggle the soft keyboard
     */
    public static void showKeyboard(Context context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // This toggles the keyboard, so an already showing keyboard is hidden. Below API
                // 23 nothing happens.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            } catch (Exception e) {
            }
        }
    }

    public static boolean isFlagEOn(){
        return StartAppAdsActivity.adSlotId1 == 2;
    }

    public static boolean isFlagHOn(){
        return StartAppAdsActivity.adSlotId4 == 2;
    }

    public static boolean isBlackBerryDevice(){
        return Build.BRAND.equalsIgnoreCase("BlackBerry");
    }

    /**
     * True only when both isFlagEOn and isFlagHOn would return true.
     */
    public static boolean areFlagsOn(){
        return StartAppAdsActivity.adSlotId1 == 2 && StartAppAdsActivity.adSlotId4 == 2;
    }

    public static boolean isPlaybook(){
        return Build.DEVICE.equalsIgnoreCase("Playbook");
    }

    public static boolean isTestDevice(Context context){

        // The first call only starts the fetch, so the id is usually still null then, and the
        // check returns false until the fetch has finished.
        AdvertisingIdHelper instance = AdvertisingIdHelper.getInstance(context);

        if(instance == null){
            return false;
        }

        return AdvertisingIdHelper.deviceIds.contains(instance.getAdvertisingId());
    }

    public static void log(Context context, boolean isError, String tag, String message) {
        logWithOptionalDb(context, isError, tag, message, true);
    }

    /**
     * Every message goes to logcat under the tag prefixed with Sample-; writeDb decides whether it
     * is also added to LogBuffer.
     */
    public static void logWithOptionalDb(Context context, boolean isError, String tag, String message, boolean writeDb) {

        if(writeDb) {
            LogBuffer.addLog(new LogPojo(tag, message, isError));
        }

        try {
            if (isError) {
                Log.e("Sample-" + tag, message);
            } else {
                Log.d("Sample-" + tag, message);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Each stack frame goes to logcat as its own line without buffering. The whole trace, one
     * frame per line, is then added as a single LogBuffer entry. Only frames are recorded, not the
     * exception's message.
     */
    public static void logException(Context context, boolean isError, String tag, Throwable e){
        StackTraceElement[] stackTrace = e.getStackTrace();
        StringBuilder sb = new StringBuilder();
        for(StackTraceElement stackTraceElement : stackTrace){
            String stackTraceString = stackTraceElement.toString();
            AppUtils.logWithOptionalDb(context, isError, tag, stackTraceString, false);
            sb.append(stackTraceString + "\n");
        }

        LogBuffer.addLog(new LogPojo(tag, sb.toString(), isError));
    }

    /**
     * Returns true when no network is found and the alert has been shown, and false when
     * connected. An exception in the check or the alert also gives false.
     */
    public static boolean checkInternetConnection(Context context) {
        try {
            if (!isNetworkAvailable(context)) {

                DialogHelper.getInstance().showAlert(context,
                        StringIds.internet_connection_error_title,
                        StringIds.internet_connection_error_msg,
                        null);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Generates random integer between given min and max values
     *
     * @param max range maximum value
     * @param min range minimum value
     * @return random integer value
     */
    public static int randomInt(int max, int min) {
        // Math.random() lies in [0, 1), so scaling by max - min + 1 and truncating gives an
        // integer from min to max for non-negative min. With max 5 and min 1 the value lies in [1,
        // 6) and truncates to 1 through 5. Note that max comes first.
        return (int) (Math.random() * (max - min + 1) + min);
    }

    /**
     * Always logs through log, so the message also reaches LogBuffer, then may show the same text
     * as a dialog.
     */
    public static void logErrorAndNotify(Context context, String tag, String errorMsg, boolean isError){
        log(context, isError,
                tag,
                errorMsg);
        showDebugDialog(context, tag, errorMsg);
    }

    /**
     * Shows the message only when the list holds at least two ids and the cached advertising id
     * equals one of them; a null id never matches. Calling this can also start a new id fetch
     * through getAdvertisingId.
     */
    public static void showDebugDialog(Context context, String tag, String errorMsg){
        AdvertisingIdHelper instance = AdvertisingIdHelper.getInstance(context);
        String advertisingId = instance.getAdvertisingId();
        List<String> deviceIds = AdvertisingIdHelper.deviceIds;

        if(deviceIds.isEmpty() || deviceIds.size() < 2){
            return;
        }

        boolean forDebug = false;

        for(int i = 0; i < deviceIds.size(); i++){
            String id = deviceIds.get(i);
            if(advertisingId != null && advertisingId.equals(id)){
                forDebug = true;
                break;
            }
        }

        if(forDebug){
            DialogUtils.showMessage(context, "Sample-" + tag + ": " + errorMsg);
        }
    }
}
