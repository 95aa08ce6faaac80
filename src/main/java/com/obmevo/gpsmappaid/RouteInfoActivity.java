package com.obmevo.gpsmappaid;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevo.gpsmappaid.pojo.RouteInfo;
import com.quanotra.basemodule.utils.DialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import adapters.RouteStepsAdapter;

/**
 * Lists the steps of a route passed as a JSON string in the "routeInfo" extra.
 */
public class RouteInfoActivity extends AppMainActivity {
    private RecyclerView routeList;
    private boolean routeLoaded;

    @Override
    public void onCreate(Bundle bundle) {
        // Both fields are set before super.onCreate, which runs with them.
        this.adsLoaded = true;
        this.loadMode = 2;
        super.onCreate(bundle);
        setContentView(R.layout.activity_route_info);
        setupActionBar();
        RecyclerView recyclerView = (RecyclerView) findSuperViewById(R.id.routeList);
        this.routeList = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.routeList.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Parses only once per instance. The flag is set before parsing, so a failure is not
        // retried on the next resume.
        if (!this.routeLoaded) {
            this.routeLoaded = true;
            ArrayList arrayList = new ArrayList();
            String stringExtra = getIntent().getStringExtra("routeInfo");
            try {
                // Expects {"steps": [...]}. Each step must have "duration" and "distance" objects,
                // each with "text" and an int "value", plus "html_instructions".
                JSONArray jSONArray = new JSONObject(stringExtra).getJSONArray("steps");
                for (int i = 0; i < jSONArray.length(); i++) {
                    RouteInfo.Route.Legs.Steps steps = new RouteInfo.Route.Legs.Steps();
                    JSONObject jSONObject = (JSONObject) jSONArray.get(i);
                    // If a field is absent or not an object, the cast or getter throws. A missing
                    // extra or malformed JSON also ends in the catch.
                    JSONObject jSONObject2 = (JSONObject) jSONObject.get("duration");
                    String string = jSONObject2.getString("text");
                    int i2 = jSONObject2.getInt("value");
                    RouteInfo.Route.Legs.MeasureMent measureMent = new RouteInfo.Route.Legs.MeasureMent();
                    steps.duration = measureMent;
                    measureMent.text = string;
                    measureMent.value = i2;
                    JSONObject jSONObject3 = (JSONObject) jSONObject.get("distance");
                    String string2 = jSONObject3.getString("text");
                    int i3 = jSONObject3.getInt("value");
                    RouteInfo.Route.Legs.MeasureMent measureMent2 = new RouteInfo.Route.Legs.MeasureMent();
                    steps.distance = measureMent2;
                    measureMent2.text = string2;
                    measureMent2.value = i3;
                    steps.html_instructions = jSONObject.getString("html_instructions");
                    // isNull is true both for an absent key and for JSON null. Either way the
                    // field keeps its default.
                    if (!jSONObject.isNull("travel_mode")) {
                        steps.travel_mode = jSONObject.getString("travel_mode");
                    }
                    if (!jSONObject.isNull("maneuver")) {
                        steps.maneuver = jSONObject.getString("maneuver");
                    }
                    arrayList.add(steps);
                }
            } catch (Exception e) {
                // Steps parsed before the failure stay in the list and are still shown.
                DialogUtils.showMessage(this, e.getLocalizedMessage());
            }
            // The adapter is set even when parsing failed, possibly with an empty list.
            this.routeList.setAdapter(new RouteStepsAdapter(this, arrayList));
        }
    }
}
