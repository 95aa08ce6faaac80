package com.quanotra.basemodule.log;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevo.gpsmappaid.R;
import com.quanotra.basemodule.data.AppStore;
import com.quanotra.basemodule.fcmservice.MyFirebaseInstanceIdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import app.utils.AdvertisingIdHelper;
import host.RunApp;
import storage.TokenStore;

@RunWith(RobolectricTestRunner.class)
public class ScratchLogUseTest {

    static void rows(String label, RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        System.out.println("-- " + label + " (" + list.getAdapter().getItemCount() + ")");
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            android.widget.ImageView icon = row.findViewById(R.id.imgErrorIcon);
            int res = shadowOf(icon.getDrawable()).getCreatedFromResId();
            String msg = ((TextView) row.findViewById(R.id.tvLogErrorMsg)).getText().toString();
            System.out.println("  [" + (res == R.drawable.log_error ? "ERR" : res == R.drawable.log_msg ? "msg" : "?" + res) + "] "
                    + ((TextView) row.findViewById(R.id.tvTitle)).getText() + " | " + msg.substring(0, Math.min(60, msg.length())).replace('\n', ' '));
        }
    }

    @Test
    public void use() throws Exception {
        Activity home = RunApp.launch();
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        home.findViewById(R.id.btn_places).performClick();
        Intent pi = shadowOf(home).getNextStartedActivity();
        if (pi.getComponent() == null) pi = new Intent(home, com.obmevo.gpsmappaid.nearestplaces.PlacesActivity.class);
        System.out.println("places intent " + pi);
        Activity main = Robolectric.buildActivity(Class.forName(pi.getComponent().getClassName()).asSubclass(Activity.class), pi).setup().get();
        System.out.println("MAIN " + main.getClass().getName());
        AdvertisingIdHelper helper = AdvertisingIdHelper.getInstance(main);
        ReflectionHelpers.setField(helper, "advertisingId", AdvertisingIdHelper.deviceIds.get(0));
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        RoboMenuItem logItem = null;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem it = menu.getItem(i);
            System.out.println("menu item: " + it.getTitle());
            if ("Log Data".contentEquals(it.getTitle())) logItem = (RoboMenuItem) it;
        }
        logItem.click();
        Intent logIntent = shadowOf(main).getNextStartedActivity();
        System.out.println("Log Data opened: " + logIntent.getComponent().getClassName());
        Activity logs = Robolectric.buildActivity(LogActivity.class, logIntent).setup().get();
        RecyclerView list = logs.findViewById(R.id.logRecyclerView);
        SearchView search = logs.findViewById(R.id.logSearchView);
        rows("all", list);
        for (String q : new String[]{"ana", "adv", "Ad", ""}) {
            search.setQuery(q, false);
            rows("query '" + q + "'", list);
        }
        RadioGroup g = logs.findViewById(R.id.radioGroup);
        g.check(R.id.rbError);
        rows("Error", list);
        g.check(R.id.rbDebug);
        rows("Debug", list);

        // crash on the main screen
        System.out.println("default handler: " + Thread.getDefaultUncaughtExceptionHandler().getClass().getName());
        new Handler(Looper.getMainLooper()).post(() -> {
            Object o = null;
            o.toString();
        });
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            System.out.println("thrown: " + e);
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
        System.out.println("main finishing: " + main.isFinishing());
        Intent report = shadowOf(main).getNextStartedActivity();
        System.out.println("opened: " + report.getComponent().getClassName() + " flags=" + Integer.toHexString(report.getFlags()));
        Activity another = Robolectric.buildActivity(com.quanotra.basemodule.forceclose.AnotherActivity.class, report).setup().get();
        System.out.println("TITLE: " + ((TextView) another.findViewById(R.id.tvErrorTitle)).getText());
        String err = ((TextView) another.findViewById(R.id.error)).getText().toString();
        System.out.println("ERROR TEXT (first 900):\n" + err.substring(0, Math.min(900, err.length())));
        System.out.println("... tail:\n" + err.substring(Math.max(0, err.length() - 600)));
        Button send = another.findViewById(R.id.ibSendException);
        System.out.println("BUTTON: " + send.getText());
        send.performClick();
        Intent chooser = shadowOf(another).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("chooser " + chooser.getAction() + " title=" + chooser.getStringExtra(Intent.EXTRA_TITLE) + " inner=" + mail.getAction() + " " + mail.getData() + " textSame=" + err.equals(mail.getStringExtra(Intent.EXTRA_TEXT)));

        // token
        MyFirebaseInstanceIdService svc = Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get();
        svc.onNewToken("tok-A");
        System.out.println("after A: " + AppStore.getString(main, TokenStore.TOKEN_KEY, null));
        svc.onNewToken("tok-B");
        System.out.println("after B: " + AppStore.getString(main, TokenStore.TOKEN_KEY, null));
        System.out.println("prefs file: " + main.getSharedPreferences(main.getPackageName(), 0).getString(TokenStore.TOKEN_KEY, null));
        for (org.robolectric.shadows.ShadowLog.LogItem li : org.robolectric.shadows.ShadowLog.getLogsForTag("MyFirebaseIdService")) System.out.println("log: " + li.msg);
    }
}
