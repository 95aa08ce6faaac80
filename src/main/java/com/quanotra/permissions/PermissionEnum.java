package com.quanotra.permissions;

import android.Manifest;

/**
 * The permissions the app asks for. toString gives the manifest name that is sent to the
 * system, and fromManifestPermission maps such a name back.
 */
public enum PermissionEnum {
    CALL_PHONE(Manifest.permission.CALL_PHONE),
    INTERNET(Manifest.permission.INTERNET),
    ACCESS_NETWORK_STATE(Manifest.permission.ACCESS_NETWORK_STATE),
    ACCESS_WIFI_STATE(Manifest.permission.ACCESS_WIFI_STATE),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    /**
     * @param permission a manifest permission name, e.g. android.permission.CALL_PHONE
     * @return the matching entry, or null for a name that is not listed here
     */
    public static PermissionEnum fromManifestPermission(String permission) {
        for (PermissionEnum permissionEnum : values()) {
            if (permissionEnum.permission.equals(permission)) {
                return permissionEnum;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return permission;
    }
}
