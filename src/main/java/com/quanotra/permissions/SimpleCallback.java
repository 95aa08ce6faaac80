package com.quanotra.permissions;

/**
 * A simple callback for a simple response.
 */
public interface SimpleCallback {

    /**
     * Called with the result of the granted permissions.
     *
     * @param result If true all desired permissions were granted, if false at least one was denied, and it was not granted.
     */
    void onComplete(boolean result);
}
