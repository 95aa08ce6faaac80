package app.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.quanotra.basemodule.data.AppStore;

public class StoreLinks {

    public static Uri getVendorStoreUri(Context c){
        if(isBlackBerry()) {
            // With no stored vendor id, the fallback -1 gives a URL ending in "/-1".
            String url = "http://appworld.blackberry.com/webstore/vendor/" + AppStore.getInt(c, "BB_VENDOR_ID", -1);
            return Uri.parse(url);
        } else {
            String url = "https://play.google.com/store/apps/developer?id=" + AppStore.getString(c, "PLAY_VENDOR_ID", "Sample Studio");
            return Uri.parse(url);
        }
    }

    public static Uri getProductStoreUri(Context c){
        if(isBlackBerry()) {

            // KEY_Free defaults to true, so the free id is used unless the flag is stored as
            // false.
            String url = "http://appworld.blackberry.com/webstore/content/" + (AppStore.getBoolean(c, "KEY_Free", true) ? AppStore.getInt(c, "KEY_FREE_ID", -1) : AppStore.getInt(c, "KEY_PAID_ID", -1));
            return Uri.parse(url);
        } else {
            // Other devices link to the Play listing of this package.
            String url = "https://play.google.com/store/apps/details?id=" + c.getPackageName();
            return Uri.parse(url);
        }
    }

    public static Uri getAppStoreUri(Context c){
        if(isBlackBerry()) {
            String url = "http://appworld.blackberry.com/webstore/content/" + AppStore.getInt(c, "BB_VENDOR_ID", -1);
            return Uri.parse(url);
        } else {
            String url = "https://play.google.com/store/apps/details?id=" + c.getPackageName();
            return Uri.parse(url);
        }
    }

    public static boolean isBlackBerry() {
        String mfg = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;

        // && binds tighter than ||, so this means (qnx and RIM) or brand BlackBerry. The brand
        // alone is enough.
        return System.getProperty("os.name").equals("qnx") &&
                manufacturer.equalsIgnoreCase("RIM") ||
                mfg.equalsIgnoreCase("BlackBerry");
    }
}
