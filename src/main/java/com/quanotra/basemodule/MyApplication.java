/*
 * Application subclass that turns on multidex before the base context is used, stores itself as a
 * static singleton in onCreate, starts the Mobile Ads SDK with an app-open ad manager, and owns
 * one Volley request queue that is created on first use. getInstance returns null until onCreate
 * has run, so it must not be used from attachBaseContext or anything that runs earlier.
 */
package com.quanotra.basemodule;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.quanotra.basemodule.admobads.AdmobAppOpenMgr;

public class MyApplication extends MultiDexApplication {

    private static MyApplication instance;
    private RequestQueue requestQueue;
    private static AdmobAppOpenMgr appOpenManager;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * The tag set here is what the queue uses to cancel a group of requests by tag, and
     * getRequestQueue builds the queue if it does not exist yet.
     */
    public void addToRequestQueue(Request req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    /**
     * The queue is built from the application context rather than an activity, so it is not tied
     * to any one screen; later calls return the same instance.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Initialization is asynchronous and its callback is empty, so nothing here waits for the
        // SDK before the app-open manager is created.
        MobileAds.initialize(this, MyApplication::onAdsInitialized);
        appOpenManager = new AdmobAppOpenMgr(this);
    }

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }
}
