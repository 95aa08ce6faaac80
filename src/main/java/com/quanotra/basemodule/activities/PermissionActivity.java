/*
 * Drives runtime permission requests for an activity through PermissionManager. checkPermissions
 * starts a request when something is missing. requestPermissions records the set being requested
 * and wires two callbacks: an ask-again callback that shows a confirm dialog, and a smart callback
 * that logs the outcome and opens app settings unless all permissions were granted. A result that
 * arrives with no permissions while a request is in flight is stored rather than forwarded, then
 * replayed from onResume. currentRequest and cancelledRequest carry that state between the
 * callbacks.
 */
package com.quanotra.basemodule.activities;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.quanotra.permissions.AskAgainCallback;
import com.quanotra.permissions.FullCallback;
import com.quanotra.permissions.PermissionEnum;
import com.quanotra.permissions.PermissionManager;

import app.utils.AppUtils;

import permission.PermissionHelper;

import dialogs.DialogManager;

import java.util.ArrayList;
import java.util.List;

import app.resources.StringIds;

class PermissionActivity extends AppCompatActivity implements FullCallback {

    /**
     * Set just before the first request and never cleared in this class.
     */
    private boolean permissionRequested;

    /**
     * The permissions of a request the system cancelled (empty result arrays, as when another
     * request is showing). They are asked again when the screen next resumes.
     */
    private PermissionEnum[] cancelledRequest;
    /**
     * The set passed to the request in flight. It is set in requestPermissions and cleared in
     * onPermissionsFinished, so when it is null an empty result is forwarded instead of saved.
     */
    private PermissionEnum[] currentRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Forwards the permission result to {@link PermissionManager}.
     *
     * @param requestCode  the request code
     * @param permissions  The requested permissions.
     * @param grantResults The grant result for the corresponding permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty permissions array during a request counts as a cancelled request. It is kept
        // for onResume and never reaches PermissionManager.
        if (permissions.length == 0 && currentRequest != null) {
            cancelledRequest = currentRequest;
            return;
        }
        PermissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cancelledRequest != null) {
            PermissionEnum[] pes = cancelledRequest;
            // The field is cleared before the request is repeated, so a second resume does not
            // start the same request again; requestPermissions then sets currentRequest anew.
            cancelledRequest = null;
            requestPermissions(pes);
        }
    }

    private void requestPermissions(PermissionEnum... pes) {
        // Recorded before the request starts, so an empty result that arrives for this request can
        // be saved by onRequestPermissionsResult.
        currentRequest = pes;
        // When the manager invokes the ask-again callback, showRationaleDialog shows the confirm
        // dialog. The smart callback passes the final outcome, with the same pes array, to
        // onPermissionsFinished.
        PermissionManager.getInstance().setPermissions(pes)
                .setAskAgainEnabled(true)
                .askAgainCallback((AskAgainCallback.UserResponse response) -> {
                    showRationaleDialog(pes, response);
                })
                .setSmartCallback((boolean allPermissionsGranted, boolean somePermissionsDeniedForever) -> {
                    onPermissionsFinished(pes, allPermissionsGranted, somePermissionsDeniedForever);
                })
                .request(this, null, null);
    }

    private void showRationaleDialog(PermissionEnum[] pes, AskAgainCallback.UserResponse response) {
        AppUtils.log(this, false, "PermssionStatus", "Show dialog.");
        showPermissionDialog(response, pes);
    }

    private void openAppSettings() {
        PermissionHelper.openAppSettings(getPackageName());
    }

    private void onPermissionsFinished(PermissionEnum[] pes, boolean allPermissionsGranted, boolean somePermissionsDeniedForever) {
        // With the in-flight request cleared, a later empty result is forwarded to
        // PermissionManager rather than stored.
        currentRequest = null;
        // The log lists every requested permission, one per line, not only the refused ones. For
        // permissions A and B the text is a newline, A, a newline, B and a newline.
        String notGranted = "\n";
        for (PermissionEnum pe : pes)
            notGranted = notGranted + pe.toString() + "\n";
        AppUtils.log(this, false, "PermssionStatus", notGranted + " allPermissionsGranted [" + allPermissionsGranted + "]"
                + " somePermissionsDeniedForever [" + somePermissionsDeniedForever + "]");
        // The app settings are opened only when some permission was not granted.
        if (allPermissionsGranted) return;
        AppUtils.showDebugDialog(this, "PkgName", getPackageName());
        // Settings are opened through runOnUiThread, so the call runs on the main thread wherever
        // the callback came from.
        runOnUiThread(this::openAppSettings);
    }

    private void onRationaleResult(PermissionEnum[] pes, int which, Object payload) {
        // Only the positive button repeats the request. Any other button ends the flow here,
        // leaving the permissions as they are.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            requestPermissions(pes);
        }
    }

    private void showPermissionDialog(AskAgainCallback.UserResponse response, PermissionEnum... pes) {
        String message = getString(StringIds.msg_permission_line1) + "\n" + getString(StringIds.msg_permission_line2);
        // The dialog callback keeps pes, so a positive answer requests exactly the same set again.
        DialogManager.getInstance().showConfirmDialog(this, getString(StringIds.title_permision_req), message, (which, payload) -> onRationaleResult(pes, which, payload));
    }

    @Override
    public void onPermissionsResult(ArrayList<PermissionEnum> grantedPermission,
                                    ArrayList<PermissionEnum> deniedPermission,
                                    ArrayList<PermissionEnum> deniedForeverPermission,
                                    ArrayList<PermissionEnum> requestedPermission) {
        // A permission that appears in more than one list, for example both requested and granted,
        // gets one labelled entry per list.
        List<String> permissions = new ArrayList<>();

        for (PermissionEnum permission : grantedPermission) {
            permissions.add(permission.toString() + " [Granted]");
        }

        for (PermissionEnum permission : deniedPermission) {
            permissions.add(permission.toString() + " [Denied]");
        }

        for (PermissionEnum permission : deniedForeverPermission) {
            permissions.add(permission.toString() + " [DeniedForever]");
        }

        for (PermissionEnum permission : requestedPermission) {
            permissions.add(permission.toString() + " [Asked]");
        }
    }

    public boolean checkPermissions(PermissionEnum... pes) {
        // permissionRequested latches after the first request, so this method starts at most one
        // request per instance. Later calls only report whether the permissions are granted.
        if (permissionRequested) return PermissionHelper.arePermissionsGranted(this, pes);
        // On the first call, if anything is missing, the request is started and false is returned
        // at once. The grant arrives later through the callbacks, so callers must check again.
        boolean permitted = PermissionHelper.arePermissionsGranted(this, pes);
        AppUtils.log(this, false, "PermssionStatus", "Permission status is: " + permitted);
        if (permitted) return true;
        if (!permitted) {
            permissionRequested = true;
            requestPermissions(pes);
        }
        return permitted;
    }
}
