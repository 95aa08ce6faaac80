/*
 * Displays the LogBuffer entries in a RecyclerView and lets the user narrow them with a title
 * search or a radio-button filter. Each search or filter change builds a new LogAdapter over a
 * freshly computed list and swaps it in, rather than changing the adapter already shown. The
 * adapter picks each row's icon from the entry's error flag and shows its trimmed title and
 * message.
 */
package com.quanotra.basemodule.log;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.LogBuffer;

import app.resources.DrawableResources;
import app.resources.IdResources;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.quanotra.basemodule.log.db.LogPojo;

import java.util.LinkedList;
import java.util.List;

public class LogActivity extends AppCompatActivity {

    private RecyclerView recyclerView;

    /**
     * With error true it keeps entries whose isError is false, and with false it keeps only error
     * entries; onFilterChanged relies on this, passing true for rbDebug and false for rbError.
     */
    private LinkedList<LogPojo> filterByError(boolean error) {
        List<LogPojo> logPojos = LogBuffer.getLogs();
        LinkedList<LogPojo> filteredLogs = new LinkedList<>();
        for (int i = 0; i < logPojos.size(); i++) {
            if (error) {
                if (!logPojos.get(i).isError()) {
                    filteredLogs.add(logPojos.get(i));
                }
            } else {
                if (logPojos.get(i).isError()) {
                    filteredLogs.add(logPojos.get(i));
                }
            }
        }
        return filteredLogs;
    }

    /**
     * Matches titles by case-insensitive prefix: query "net" keeps "Network down" but not "LAN
     * net".
     */
    private LinkedList<LogPojo> searchLogs(String query) {
        LinkedList<LogPojo> filteredPojos = new LinkedList<>();
        List<LogPojo> logPojos = LogBuffer.getLogs();
        for (int i = 0; i < logPojos.size(); i++) {
            String logTitle = logPojos.get(i).getLogTitle();
            if (logTitle.toLowerCase().startsWith(query.toLowerCase())) {
                filteredPojos.add(logPojos.get(i));
            }
        }
        return filteredPojos;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_log);
        SearchView logSearchView = findViewById(ViewIds.logSearchView);
        // The listener reads the recyclerView field when it runs, not when it is registered, so
        // the assignment further down is in place before the user types.
        logSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Queries shorter than three characters restore the full list; "ne" shows
                // everything, while "net" filters.
                if (query.length() < 3) {
                    recyclerView.setAdapter(new LogAdapter(LogBuffer.getLogs()));
                    return false;
                } else {
                    recyclerView.setAdapter(new LogAdapter(searchLogs(query)));
                    return true;
                }
            }
        });
        recyclerView = findViewById(ViewIds.logRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        RadioGroup radioGroup = findViewById(ViewIds.radioGroup);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onFilterChanged(group, checkedId));
        // The initial adapter shows the whole buffer.
        RecyclerView.Adapter<LogAdapter.LogViewHolder> logAdapter = new LogAdapter(LogBuffer.getLogs());
        recyclerView.setAdapter(logAdapter);
        logAdapter.notifyDataSetChanged();
    }

    /**
     * Any other checked id, including -1 when the group is cleared, shows the unfiltered buffer.
     */
    private void onFilterChanged(RadioGroup radioGroup, int id) {
        if (id == ViewIds.rbDebug) {
            recyclerView.setAdapter(new LogAdapter(filterByError(true)));
        } else if (id == ViewIds.rbError) {
            recyclerView.setAdapter(new LogAdapter(filterByError(false)));
        } else {
            recyclerView.setAdapter(new LogAdapter(LogBuffer.getLogs()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(IdResources.menu_log_activity, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    /**
     * Binds the list given at construction; showing a different list needs a new adapter, which
     * the search and filter handlers create.
     */
    private class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogViewHolder> {

        private List<LogPojo> logs;

        public LogAdapter(List<LogPojo> logs) {
            this.logs = logs;
        }

        @Override
        public void onBindViewHolder(@NonNull LogViewHolder holder, int position) {
            LogPojo logPojo = logs.get(position);
            // Error entries get the error drawable, all others the message drawable.
            holder.icon.setImageResource(logPojo.isError() ? DrawableResources.log_error : DrawableResources.log_msg);
            holder.message.setText(logPojo.getLogMsg().trim());
            holder.title.setText(logPojo.getLogTitle().trim());
        }

        @NonNull
        @Override
        public LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = getLayoutInflater();
            // attachToRoot is false because the RecyclerView adds the row itself, while parent
            // still supplies the layout params.
            View view = layoutInflater.inflate(LayoutIds.log_list_item, parent, false);
            return new LogViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return logs.size();
        }

        /**
         * Looks up the three child views once per row so that binding avoids repeated findViewById
         * calls.
         */
        public class LogViewHolder extends RecyclerView.ViewHolder {
            private final ImageView icon;
            private final TextView message;
            private final TextView title;

            public LogViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(ViewIds.imgErrorIcon);
                message = itemView.findViewById(ViewIds.tvLogErrorMsg);
                title = itemView.findViewById(ViewIds.tvTitle);
            }
        }
    }
}
