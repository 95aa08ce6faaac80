/*
 * Builds store page URIs for the vendor, this product and the app, choosing the BlackBerry store
 * or Google Play by isBlackBerry. BlackBerry links use numeric ids read from AppStore with -1 as
 * the default. Play links use the package name or a vendor id string.
 */
package app.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.quanotra.basemodule.data.AppStore;

public class StoreLinks {

    public static Uri getVendorStoreUri(Context context){
        if(isBlackBerry()) {
            return Uri.parse("http://appworld.blackberry.com/webstore/vendor/" + AppStore.getInt(context, "BB_VENDOR_ID", -1));
        } else {
            return Uri.parse("https://play.google.com/store/apps/developer?id=" + AppStore.getString(context, "PLAY_VENDOR_ID", "Sample Studio"));
        }
    }

    public static Uri getProductStoreUri(Context context){
        if(isBlackBerry()) {

            // KEY_Free defaults to true, so the free product id is used unless the stored flag is
            // false. A missing id is appended as -1.
            return Uri.parse("http://appworld.blackberry.com/webstore/content/" + (AppStore.getBoolean(context, "KEY_Free", true) ? AppStore.getInt(context, "KEY_FREE_ID", -1) : AppStore.getInt(context, "KEY_PAID_ID", -1)));
        } else {
            return Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }
    }

    public static Uri getAppStoreUri(Context context){
        if(isBlackBerry()) {
            return Uri.parse("http://appworld.blackberry.com/webstore/content/" + AppStore.getInt(context, "BB_VENDOR_ID", -1));
        } else {
            return Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }
    }

    public static boolean isBlackBerry() {
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;

        // && binds tighter than ||, so this is true when os.name is qnx and the manufacturer is
        // RIM, or when the brand is BlackBerry on its own.
        return System.getProperty("os.name").equals("qnx") &&
                manufacturer.equalsIgnoreCase("RIM") ||
                brand.equalsIgnoreCase("BlackBerry");
    }
}
