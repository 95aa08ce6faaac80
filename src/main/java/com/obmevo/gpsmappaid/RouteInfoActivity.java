/*
 * Shows the steps of a route as a divided vertical list. On the first resume it parses the
 * "routeInfo" intent extra (a JSON object with a "steps" array) into RouteInfo step objects and
 * hands them to RouteStepsAdapter.
 */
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

public class RouteInfoActivity extends AppMainActivity {
    private RecyclerView routeList;
    /**
     * Keeps the extra from being parsed again, and the adapter from being replaced, on later
     * resumes.
     */
    private boolean routeLoaded;

    @Override
    public void onCreate(Bundle bundle) {
        this.adsLoaded = true;
        this.loadMode = 2;
        super.onCreate(bundle);
        setContentView(R.layout.activity_route_info);
        setupActionBar();
        this.routeList = (RecyclerView) findSuperViewById(R.id.routeList);
        this.routeList.setLayoutManager(new LinearLayoutManager(this));
        this.routeList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.routeLoaded) {
            this.routeLoaded = true;
            ArrayList stepList = new ArrayList();
            String routeJson = getIntent().getStringExtra("routeInfo");
            try {
                JSONArray stepsArray = new JSONObject(routeJson).getJSONArray("steps");
                for (int i = 0; i < stepsArray.length(); i++) {
                    RouteInfo.Route.Legs.Steps step = new RouteInfo.Route.Legs.Steps();
                    JSONObject stepObj = (JSONObject) stepsArray.get(i);
                    JSONObject durationObj = (JSONObject) stepObj.get("duration");
                    String durationText = durationObj.getString("text");
                    int durationValue = durationObj.getInt("value");
                    RouteInfo.Route.Legs.MeasureMent duration = new RouteInfo.Route.Legs.MeasureMent();
                    step.duration = duration;
                    duration.text = durationText;
                    duration.value = durationValue;
                    JSONObject distanceObj = (JSONObject) stepObj.get("distance");
                    String distanceText = distanceObj.getString("text");
                    int distanceValue = distanceObj.getInt("value");
                    RouteInfo.Route.Legs.MeasureMent distance = new RouteInfo.Route.Legs.MeasureMent();
                    step.distance = distance;
                    distance.text = distanceText;
                    distance.value = distanceValue;
                    step.html_instructions = stepObj.getString("html_instructions");
                    // travel_mode and maneuver are optional. When absent or JSON null they are
                    // left unset on the step rather than failing the parse.
                    if (!stepObj.isNull("travel_mode")) {
                        step.travel_mode = stepObj.getString("travel_mode");
                    }
                    if (!stepObj.isNull("maneuver")) {
                        step.maneuver = stepObj.getString("maneuver");
                    }
                    stepList.add(step);
                }
            } catch (Exception e) {
                DialogUtils.showMessage(this, e.getLocalizedMessage());
            }
            this.routeList.setAdapter(new RouteStepsAdapter(this, stepList));
        }
    }
}
