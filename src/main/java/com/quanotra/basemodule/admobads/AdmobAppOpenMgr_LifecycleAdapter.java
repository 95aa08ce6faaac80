package com.quanotra.basemodule.admobads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events from the process lifecycle owner to AdmobAppOpenMgr.
 */
public class AdmobAppOpenMgr_LifecycleAdapter implements GeneratedAdapter {
    final AdmobAppOpenMgr receiver;

    AdmobAppOpenMgr_LifecycleAdapter(AdmobAppOpenMgr admobAppOpenMgr) {
        this.receiver = admobAppOpenMgr;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Only ON_START is forwarded, and only when onAny is false; when a logger is present it must
        // approve the call first.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    this.receiver.onStart();
                }
            }
        }
    }
}
