/*
 * Handles Firebase Cloud Messaging token refreshes: each new token is written to the debug log and
 * then passed to the TokenStore obtained for the application context.
 */
package com.quanotra.basemodule.fcmservice;

import android.util.Log;

import storage.TokenStore;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIdService extends FirebaseMessagingService {

    // Logs and stores a refreshed token.
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("MyFirebaseIdService", "Refreshed token: " + token);
        saveToken(token);
    }

    private void saveToken(String token) {
        TokenStore.getInstance(getApplicationContext()).saveToken(token);
    }
}
