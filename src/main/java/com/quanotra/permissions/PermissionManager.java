/*
 * Runs a runtime permission request for an activity or fragment through one shared instance.
 * Callers configure it with the fluent setters, call request, and forward the system result to
 * onRequestPermissionsResult, which reaches the same static instance through handleResult. request
 * splits the permissions into already granted and still needed, and asks only for the second
 * group. handleResult sorts the answers into granted, denied, permanently denied and pending lists
 * and may ask once more. notifyCallbacks then reports to the callbacks and drops the instance, so
 * the next getInstance starts clean.
 */
package com.quanotra.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.legacy.app.FragmentCompat;

import permission.PermissionHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Permission Manager class contains permissions logic
 */
public class PermissionManager {

    /**
     * Shared by getInstance and the static result handler, and cleared by notifyCallbacks after
     * each completed request.
     */
    private static PermissionManager instance;
    private SimpleCallback simpleCallback;
    private AskAgainCallback askAgainCallback;
    private SmartCallback smartCallback;
    private FullCallback fullCallback;
    /**
     * The requested permissions from setPermissions; request needs this list to be non-null.
     */
    private ArrayList<PermissionEnum> permissions;
    private ArrayList<PermissionEnum> grantedPermissions;
    private ArrayList<PermissionEnum> deniedPermissions;
    private ArrayList<PermissionEnum> permanentlyDeniedPermissions;
    /**
     * Every denied permission also lands here, so a non-empty list means the request did not fully
     * succeed.
     */
    private ArrayList<PermissionEnum> pendingPermissions;
    /**
     * One-shot flag: handleResult clears it before asking again, so a second denial ends in the
     * callbacks instead of another round.
     */
    private boolean askAgainEnabled = false;
    /**
     * Fixed code sent with each request; results carrying any other code are ignored.
     */
    private int requestCode = 100;

    /**
     * Static access to class
     * @return instance of PermissionManager class
     */
    public static PermissionManager getInstance() {
        if (instance == null)
            instance = new PermissionManager();
        return instance;
    }

    //process results of request permissions
    private static void handleResult(Activity activity, Fragment fragment, android.app.Fragment frameworkFragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A result that arrives after notifyCallbacks, or with no request made through
        // getInstance, is dropped.
        if (instance == null) return;
        if (requestCode == instance.requestCode) {
            // The arrays are parallel: grantResults[i] answers permissions[i].
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    instance.grantedPermissions.add(PermissionEnum.fromManifestPermission(permissions[i]));
                } else {
                    // A denial with no rationale left to show counts as permanent, which covers a
                    // user who chose not to be asked again. The first non-null host decides, and
                    // with no host the denial is treated as permanent.
                    boolean isPermanentlyDenied; //perform task if there user select didn't ask again
                    if (activity != null)
                        isPermanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                    else if (frameworkFragment != null)
                        isPermanentlyDenied = !FragmentCompat.shouldShowRequestPermissionRationale(frameworkFragment, permissions[i]);
                    else if (fragment != null)
                        isPermanentlyDenied = !fragment.shouldShowRequestPermissionRationale(permissions[i]);
                    else
                        isPermanentlyDenied = true;

                    if (isPermanentlyDenied)
                        instance.permanentlyDeniedPermissions.add(PermissionEnum.fromManifestPermission(permissions[i]));

                    instance.deniedPermissions.add(PermissionEnum.fromManifestPermission(permissions[i]));
                    instance.pendingPermissions.add(PermissionEnum.fromManifestPermission(permissions[i]));
                }
            }

            //ask again process
            if (instance.pendingPermissions.size() != 0 && instance.askAgainEnabled) {
                instance.askAgainEnabled = false;
                //if user press dont ask again we should ask permission again using callback
                if (instance.askAgainCallback != null && instance.permanentlyDeniedPermissions.size() != instance.deniedPermissions.size()) {
                    // The callback is used only when at least one denial is not permanent.
                    // Example: denied [B, C] with only C permanent gives sizes 2 and 1, so the
                    // callback runs. No result callback fires on this path.
                    instance.askAgainCallback.onAskAgain(new AskAgainCallback.UserResponse() {
                    });
                } else instance.request(activity, fragment, frameworkFragment);
            } else
                instance.notifyCallbacks();
        }
    }

    //prepare request permission lists
    private void resetLists() {
        // Fresh lists for each round, so a repeated request carries nothing over from the previous
        // one.
        grantedPermissions = new ArrayList<>();
        deniedPermissions = new ArrayList<>();
        permanentlyDeniedPermissions = new ArrayList<>();
        pendingPermissions = new ArrayList<>();
    }

    /*
     * Process all defined in permission list to fill the possible not granted permissions
     */
    @NonNull
    private String[] getNotGrantedNames(Activity activity, Fragment fragment, android.app.Fragment frameworkFragment) {
        ArrayList<String> notGranted = new ArrayList<>();
        // With all three hosts null, no permission counts as granted.
        for (PermissionEnum permissionEnum : permissions) {
            boolean granted = false;
            if (activity != null) {
                granted = PermissionHelper.isGranted(activity, permissionEnum);
            } else if (frameworkFragment != null) {
                granted = PermissionHelper.isGranted(frameworkFragment.getActivity(), permissionEnum);
            } else if (fragment != null) {
                granted = PermissionHelper.isGranted(fragment.getActivity(), permissionEnum);
            }

            // Permissions that are already granted go straight into grantedPermissions, so the
            // system is asked only for the rest. The string form is what gets requested, and
            // handleResult maps it back with fromManifestPermission.
            if (!granted)
                notGranted.add(permissionEnum.toString());
            else
                grantedPermissions.add(permissionEnum);
        }
        return notGranted.toArray(new String[notGranted.size()]);
    }

    /*
     * Notify callbacks with permission granted or denied
     */
    private void notifyCallbacks() {
        //call simple callback
        if (simpleCallback != null)
            simpleCallback.onComplete(pendingPermissions.size() == 0 || grantedPermissions.size() == permissions.size());

        //call full callback
        if (fullCallback != null) {
            // Example: A, B and C requested, A already granted, B granted, C denied but still
            // explainable gives granted [A, B], denied [C] and permanently denied []; the simple
            // and smart results are false because C is pending and 2 is not 3.
            fullCallback.onPermissionsResult(grantedPermissions, deniedPermissions, permanentlyDeniedPermissions, permissions);
        }

        //call smart callback
        if (smartCallback != null)
            smartCallback.onCompleteWithRationale(pendingPermissions.size() == 0 || grantedPermissions.size() == permissions.size(), !permanentlyDeniedPermissions.isEmpty());

        // Resets the shared instance, so later results are ignored and getInstance builds a new
        // manager with default settings.
        instance = null;
    }

    /**
     * Set permission manager to ask user for granting permissions again
     *
     * @param askAgainCallback callback used for ask user again
     */
    public PermissionManager askAgainCallback(AskAgainCallback askAgainCallback) {
        // Consulted only when setAskAgainEnabled(true) is also set and at least one denial is not
        // permanent.
        this.askAgainCallback = askAgainCallback;
        return this;
    }

    /**
     * Perform permissions request for granted
     * @param activity Activity to be passed
     * @param fragment Fragment to be passed
     * @param frameworkFragment framework Fragment to be passed
     */
    public void request(Activity activity, Fragment fragment, android.app.Fragment frameworkFragment) {
        resetLists();//empty request lists

        // Below Android 6.0 permissions are granted at install time, so every requested one is
        // reported as granted without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] notGranted = getNotGrantedNames(activity, fragment, frameworkFragment);
            // Nothing is left to ask, so the result is reported at once with every permission in
            // the granted list.
            if (notGranted.length == 0) {
                notifyCallbacks();
            } else if (activity != null) {
                // Hosts are tried in the order activity, framework fragment, support fragment, and
                // the result must then be passed to onRequestPermissionsResult. With no host
                // given, no request is sent and no callback fires.
                ActivityCompat.requestPermissions(activity, notGranted, requestCode);
            } else if (frameworkFragment != null) {
                FragmentCompat.requestPermissions(frameworkFragment, notGranted, requestCode);
            } else if (fragment != null) {
                fragment.requestPermissions(notGranted, requestCode);
            }
        } else {
            grantedPermissions.addAll(permissions);
            notifyCallbacks();
        }
    }

    /*
     * Ask user again
     */
    public PermissionManager setAskAgainEnabled(boolean askAgainEnabled) {
        this.askAgainEnabled = askAgainEnabled;
        return this;
    }

    /*
     * Show user description about permissions
     */
    public PermissionManager setSmartCallback(SmartCallback smartCallback) {
        // Clears the other two callbacks, so from here on only the smart callback is notified.
        this.fullCallback = null;
        this.simpleCallback = null;
        this.smartCallback = smartCallback;
        return this;
    }

    /*
     * Set the permission to ask user to grant
     */
    public PermissionManager setPermissions(PermissionEnum... permissions) {
        // Replaces any earlier list; order and duplicates are kept as given.
        this.permissions = new ArrayList<>();
        Collections.addAll(this.permissions, permissions);
        return this;
    }

    /*
     * Permission request result call back
     */
    public static void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the activity is passed, so the rationale checks in handleResult go through
        // ActivityCompat.
        PermissionManager.handleResult(activity, null, null, requestCode, permissions, grantResults);
    }
}
