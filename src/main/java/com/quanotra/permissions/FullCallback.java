package com.quanotra.permissions;

import java.util.ArrayList;

/**
 * A callback for full information about the granted and denied permissions.
 */
public interface FullCallback {

    /**
     * Called with the granted and denied permissions, this is called even if all permissions were granted.
     *
     * @param granted           The granted permissions.
     * @param denied            The denied permissions.
     * @param permanentDenied   The permission there are permanently denied,
     *                          this arg is called even if there aren't some permission permanently denied.
     * @param requested         All permissions that were requested.
     */
    void onPermissionsResult(ArrayList<PermissionEnum> granted, ArrayList<PermissionEnum> denied,
                             ArrayList<PermissionEnum> permanentDenied, ArrayList<PermissionEnum> requested);
}
