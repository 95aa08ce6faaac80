/*
 * Tracks the foreground activity by registering itself, on construction, for the application's
 * activity callbacks and for the process lifecycle. Started and resumed activities become
 * currentActivity, and the destruction of any activity clears it.
 */
package com.quanotra.basemodule.admobads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.quanotra.basemodule.MyApplication;

public class AdmobAppOpenMgr implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;

    private long loadTime = 0;

    private final MyApplication application;

    public AdmobAppOpenMgr(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        // Process ON_START events reach onStart through the generated lifecycle adapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Empty handler, so the app coming to the foreground causes no work here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the field even when the destroyed activity is not the tracked one.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
