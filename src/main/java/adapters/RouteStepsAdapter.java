/*
 * Backs a RecyclerView with the step list it is given. onCreateViewHolder inflates route_step_row,
 * StepHolder caches its three TextViews, and onBindViewHolder fills them for the step at that
 * position. A null list, instruction, distance or duration shows as nothing rather than failing.
 */
package adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevo.gpsmappaid.R;
import com.obmevo.gpsmappaid.pojo.RouteInfo;

import java.util.List;

/**
 * One row per route step: its instruction (HTML rendered), distance and duration.
 */
public class RouteStepsAdapter extends RecyclerView.Adapter<RouteStepsAdapter.StepHolder> {

    private final Context context;
    /**
     * Held as passed, not copied, so changes to this list only show after the usual RecyclerView
     * notify calls.
     */
    private final List<RouteInfo.Route.Legs.Steps> steps;

    public RouteStepsAdapter(Context context, List<RouteInfo.Route.Legs.Steps> steps) {
        this.context = context;
        this.steps = steps;
    }

    @NonNull
    @Override
    public StepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.route_step_row, parent, false);
        return new StepHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StepHolder holder, int position) {
        RouteInfo.Route.Legs.Steps step = steps.get(position);
        String html = step.html_instructions == null ? "" : step.html_instructions;
        // Html.fromHtml with a flags argument exists only from API 24 (N), so older devices use
        // the one-argument form. FROM_HTML_MODE_LEGACY renders the same way as that older form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.instruction.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.instruction.setText(Html.fromHtml(html));
        }
        holder.distance.setText(step.distance == null ? "" : step.distance.text);
        holder.duration.setText(step.duration == null ? "" : step.duration.text);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called against it.
        return steps == null ? 0 : steps.size();
    }

    static class StepHolder extends RecyclerView.ViewHolder {
        final TextView instruction;
        final TextView distance;
        final TextView duration;

        StepHolder(View view) {
            super(view);
            instruction = view.findViewById(R.id.tvStepInstruction);
            distance = view.findViewById(R.id.tvStepDistance);
            duration = view.findViewById(R.id.tvStepDuration);
        }
    }
}
