/*
 * Serves a RecyclerView from a caller-owned list into which AdMob native ads are spliced. The
 * constructor starts one AdLoader for two ads. Each ad that arrives while the activity is alive is
 * kept in nativeAds; when the second one is added, the ads are inserted into items and the adapter
 * refreshes. View types split the rows: native ads get the helper's ad holder and binding, and
 * every other item goes to the subclass's createItemViewHolder and bindItem.
 */
package com.quanotra.basemodule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.quanotra.basemodule.activities.AdMobAdsActivity;
import com.quanotra.basemodule.admobads.AdRequestFactory;
import com.quanotra.basemodule.utils.DialogUtils;

import nativeads.NativeAdHelper;

import java.util.ArrayList;
import java.util.List;

import app.resources.ViewIds;

/**
 * The base ads adapter class that inflate provided layout to adapter according to position.
 */
public abstract class AdmobRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at 1 and is checked before it is incremented, so the insert runs on the second
     * accepted ad. Later ads are kept but trigger no further insert.
     */
    private int adBatchCounter = 1;
    /**
     * The Items.
     */
    protected final List items;
    protected final Context context;
    public List<NativeAd> nativeAds = new ArrayList<>();

    /**
     * Instantiates a new base ads adapter.
     *
     * @param context the context
     * @param items   the items
     */
    public AdmobRecyclerAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        // The context must be an AdMobAdsActivity, and loadNativeAds also casts it to
        // AppCompatActivity; any other context throws ClassCastException here.
        loadNativeAds(context, ((AdMobAdsActivity) context).getNativeAdUnitId());
    }

    private void addLoadedAd(AppCompatActivity activity, NativeAd nativeAd) {

        // Below API 17, isDestroyed() is unavailable, so the activity counts as alive.
        boolean isAlive = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? (!activity.isDestroyed()) : true;

        // An ad that arrives after the activity is destroyed or finishing, or while it is being
        // recreated, is destroyed at once and never stored.
        if (!isAlive || activity.isFinishing() || activity.isChangingConfigurations()) {
            nativeAd.destroy();
        } else {
            nativeAds.add(nativeAd);
            if (adBatchCounter == 2) {
                insertAdsIntoItems();
            }
            adBatchCounter++;
        }
    }

    /**
     * Insert ads into items.
     */
    public void insertAdsIntoItems() {
        int offset = 2;
        // Visits positions 2, 7, 12 and so on, cycling j through the ads. Each insert grows the
        // list, so the bound is rechecked on every step. With 10 items and two ads, ad 0 goes to 2
        // (size 11), ad 1 to 7 (size 12), and the loop stops at 12.
        for (int i = offset, j = 0; i < items.size(); i += 5, j++) {
            if (j >= nativeAds.size()) j = 0;
            NativeAd ad = nativeAds.get(j);
            if (ad != null) items.add(i, ad);
        }
        Log.d("AdmobNativeAdapter", "ads inserted.");
        // Every row is rebound because the positions of the content items have shifted.
        notifyDataSetChanged();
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
        if (items.isEmpty())
            return -1;
        else {
            // Ad rows are type 1 and all other items type 0; these values must match the cases in
            // onCreateViewHolder and onBindViewHolder.
            return (items.get(position) instanceof NativeAd) ? 1 : 0;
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
        AppCompatActivity activity = ((AppCompatActivity) context);
        AdLoader.Builder builder = new AdLoader.Builder(context, adsUnit);
        // Called once for each loaded ad. It keeps the activity so that the activity's state can
        // be checked when the ad arrives.
        builder.forNativeAd(nativeAd -> this.addLoadedAd(activity, nativeAd));
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                // A failure is only shown as a message, and the list keeps its items without ads.
                DialogUtils.showMessage(context, "Failed to load native ad with error " + error);
            }
        }).build();
        // Asks for two ads in one call, matching the count of 2 that triggers insertion in
        // addLoadedAd.
        adLoader.loadAds(AdRequestFactory.createAdRequest(context), 2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                NativeAdHelper.populateAdmobAdView((NativeAd) items.get(position), holder.itemView.findViewById(ViewIds.nativeAdView));
                break;
            case 0:
                bindItem(context, items, holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return NativeAdHelper.createAdmobAdViewHolder(parent.getContext(), parent);
            case 0:
                // The position argument here receives the view type, 0, not a list position.
                return createItemViewHolder(parent, false, viewType);
            default:
                return null;
        }
    }
}
