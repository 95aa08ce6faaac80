/*
 * A sample subclass of the AdMob adapter whose content items are strings, each shown in a single
 * TextView per row. Tapping a row shows a message with its adapter position.
 */
package com.quanotra.basemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanotra.basemodule.utils.DialogUtils;

import app.utils.AppUtils;

import java.util.List;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public abstract class AdmobDemoAdapter extends AdmobRecyclerAdapter implements ItemClickListener {

    private LayoutInflater inflater;

    /**
     * Looks up the title view once and makes the whole row its own click listener.
     */
    public class DemoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;

        DemoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.tvAnimalName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Ads are inserted into the same list, so this position counts ad rows and is the list
            // index, not the index among strings.
            onItemClick(view, getAdapterPosition());
        }
    }

    protected AdmobDemoAdapter(Context context, List<?> items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindItem(Context context, List<?> itemList, RecyclerView.ViewHolder holder, int position) {
        try {
            // Any item that is not a String makes this cast throw. The exception is logged and the
            // row keeps its previous text.
            final String title = (String) itemList.get(position);
            DemoViewHolder demoViewHolder = (DemoViewHolder) holder;
            demoViewHolder.titleView.setText(title);
        } catch (Exception e) {
            AppUtils.logException(context, true, AdmobRecyclerAdapter.class.getName(), e);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, boolean immediateBind, int position) {
        try {
            // Inflated with no parent, so the row's layout params are not resolved against the
            // RecyclerView.
            View demoItem = inflater.inflate(LayoutIds.demo_recyler_view, null, false);
            return new DemoViewHolder(demoItem);
        } catch (Exception e) {
            AppUtils.logException(context, true, AdmobRecyclerAdapter.class.getName(), e);
        }
        // Reached only when inflation throws, and the null holder is handed back to RecyclerView.
        return null;
    }

    public void onItemClick(View view, int position) {
        DialogUtils.showMessage(context, "Click on position: " + position);
    }
}
