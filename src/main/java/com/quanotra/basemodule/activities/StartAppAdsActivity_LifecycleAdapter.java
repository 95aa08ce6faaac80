/*
 * Dispatches process lifecycle events to StartAppAdsActivity with direct calls: ON_START calls
 * onMoveToForeground and ON_STOP calls onMoveToBackground. The activity has no ON_ANY handler, so
 * the any-event pass returns without doing anything.
 */
package com.quanotra.basemodule.activities;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * The Lifecycle Adapter for StartAppAdsActivity.
 *
 * @see com.quanotra.basemodule.activities.StartAppAdsActivity
 * @see androidx.lifecycle.GeneratedAdapter
 */
public class StartAppAdsActivity_LifecycleAdapter implements GeneratedAdapter {
    final StartAppAdsActivity activity;

    StartAppAdsActivity_LifecycleAdapter(StartAppAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callMethods(LifecycleOwner owner,
                  Lifecycle.Event event,
                  boolean onAny,
                  MethodCallsLogger myLogger) {
        boolean hasLogger = myLogger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, approveCall decides whether the method runs for this dispatch; with
            // no logger it always runs.
            if (!hasLogger || myLogger.approveCall("onMoveToForeground", 1)) {
                activity.onMoveToForeground();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || myLogger.approveCall("onMoveToBackground", 1)) {
                activity.onMoveToBackground();
            }
        }
    }
}
