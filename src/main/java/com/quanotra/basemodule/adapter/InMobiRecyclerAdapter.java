package com.quanotra.basemodule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.quanotra.basemodule.activities.InMobiAdsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The base ads adapter class that inflate provided layout to adapter according to position.
 */
public abstract class InMobiRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int adBatchCounter = 1;
    /**
     * The Items.
     */
    protected final List<?> items;
    protected final Context context;
    public List<NativeAd> nativeAds = new ArrayList<>();

    /**
     * Instantiates a new base ads adapter.
     *
     * @param context the context
     * @param items   the items
     */
    public InMobiRecyclerAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        // The context must be an InMobiAdsActivity or this cast throws ClassCastException.
        loadNativeAds(context, ((InMobiAdsActivity) context).getNativeAdUnitId());
    }

    /**
     * Bind data in view holder.
     *
     * @param context     the context
     * @param items       the items
     * @param viewHolder  the view holder
     * @param itemPostion the item position
     */
    public abstract void bindItem(Context context, List<?> items, RecyclerView.ViewHolder viewHolder, int itemPostion);

    /**
     * Create view holder for a recycler item
     *
     * @param parent        the parent
     * @param immediateBind the immediate bind
     * @param position      the position
     * @return ViewHolder
     */
    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, boolean immediateBind, int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For -1, onCreateViewHolder returns null.
        if (items.isEmpty())
            return -1;
        else {
            // The element is read and discarded, so an out-of-range position still throws
            // IndexOutOfBoundsException. Every in-range row is type 0.
            items.get(position);
            return 0;
        }
    }

    /**
     * Load native ads into layout
     *
     * @param context the context
     * @param adsUnit the ads unit
     */
    @SuppressLint("MissingPermission")
    public void loadNativeAds(Context context, String adsUnit) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type 0 rows are bound.
        if (getItemViewType(position) == 0) {
            bindItem(context, items, holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // The view type, 0 here, is passed in the position argument.
                return createItemViewHolder(parent, false, viewType);
            default:
                return null;
        }
    }
}
