package permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.quanotra.basemodule.MyApplication;
import com.quanotra.permissions.PermissionEnum;

/**
 * Permission checks and the app's system settings screen.
 */
public class PermissionHelper {

    /**
     * @return true when the permission's manifest name is granted to the app; false for a null
     * context or permission
     */
    public static boolean isGranted(Context context, PermissionEnum permission) {
        if (context == null || permission == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission.toString()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return true only when every given permission is granted
     */
    public static boolean arePermissionsGranted(Context context, PermissionEnum... permissions) {
        for (PermissionEnum permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system details screen of the given package, started from the application as a new
     * task. Does nothing before the application has been created.
     */
    public static void openAppSettings(String packageName) {
        Context context = MyApplication.getInstance();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
