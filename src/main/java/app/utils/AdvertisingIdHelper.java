/*
 * Keeps one shared helper that fetches the device's advertising id on a background AsyncTask and
 * caches it. getInstance creates the helper and starts the first fetch. getAdvertisingId returns
 * whatever is cached so far, and starts a new fetch when nothing is cached and no fetch is
 * running. The static deviceIds list is filled by the constructor, so it stays empty until the
 * first getInstance call.
 */
package app.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.quanotra.basemodule.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingIdHelper {

    private static AdvertisingIdHelper instance;
    private Context appContext;
    private String advertisingId;
    /**
     * Holds the four fixed strings added in the constructor; AppUtils compares the cached
     * advertising id against them.
     */
    public static final List<String> deviceIds = new ArrayList<>();

    private AdvertisingIdHelper(Context context){
        appContext = context;
        deviceIds.add("1d271103-ef03-4e84-a12f-f007495c5689");
        deviceIds.add("bd4e013c-935e-4d40-950a-c30a8917d9cf");
        deviceIds.add("f33ee556-92bd-4d9e-ac0a-503cbdc1cea0");
        deviceIds.add("f9acc85e-8c9e-4e89-a9fd-cdb1509f9d02");
    }

    private AsyncTask<Void, Void, String> fetchTask = new FetchTask();

    /**
     * onPostExecute runs on the main thread, so advertisingId is only assigned there. A task runs
     * once, so each retry makes a new one.
     */
    private class FetchTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                // This call blocks, so it runs in doInBackground. Any failure is logged and
                // becomes null, and onPostExecute then keeps the previous value.
                AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                return idInfo.getId();
            } catch (Exception e) {
                AppUtils.logException(appContext, true, "AdvertError", e);
                return null;
            }
        }
        @Override
        protected void onPostExecute(String id) {
            if(id != null) {
                AppUtils.log(appContext, false, "AdvertId", id);
                advertisingId = id;
            }
        }

    }

    public static AdvertisingIdHelper getInstance(Context context){
        if(instance == null) {
            instance = new AdvertisingIdHelper(context);
            instance.fetchTask.execute();
        }

        return instance;
    }

    public String getAdvertisingId(){

        // The value returned right after starting a fetch is still the old one, often null. The
        // new id only shows up on a later call.
        if((instance.advertisingId == null || instance.advertisingId.isEmpty()) && instance.fetchTask.getStatus() != AsyncTask.Status.RUNNING){
            try {
                instance.fetchTask = instance.new FetchTask();
                instance.fetchTask.execute();
            } catch (Exception e){
                DialogUtils.showMessage(appContext, e.getLocalizedMessage());
            }
        }

        return advertisingId;
    }
}
