package com.quanotra.permissions;

/**
 * Callback which might be used to display dialogue explain more about using permission
 */
public interface AskAgainCallback {

    /**
     * Called in place of a second request when at least one denial is not permanent.
     */
    void onAskAgain(UserResponse response);

    interface UserResponse {
    }
}
