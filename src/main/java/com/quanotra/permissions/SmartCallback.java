package com.quanotra.permissions;

/**
 * A callback that provides additional info if those are permanently denied.
 */
public interface SmartCallback {

    /**
     * Called with the result if all permissions were granted and if there are some permanently denied.
     *
     * @param result                If true all desired permissions were granted, if false at least one was denied, and it was not granted.
     * @param hasPermanentlyDenied  If true is because at least one of the denied is permanently denied, false otherwise.
     */
    void onCompleteWithRationale(boolean result, boolean hasPermanentlyDenied);

}
