/*
 * A base for a RecyclerView adapter whose list mixes content items with Audience Network native
 * ads. Rows whose item is a NativeAd or a NativeAdViewHolder get view type 1; NativeAdHelper
 * creates these rows and fills them through populateFbAdView. Every other row goes to the
 * subclass's createItemViewHolder and bindItem. The constructor does not set items, so a subclass
 * must assign it before the adapter is queried.
 */
package com.quanotra.basemodule.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import nativeads.NativeAdHelper;

import java.util.List;

import app.resources.ViewIds;

public abstract class FbRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The Items.
     */
    protected List items;
    private Context context;

    public FbRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The type Native ad view holder.
     */
    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Ad layout.
         */
        public NativeAdLayout adLayout;
        /**
         * The Media view.
         */
        public com.facebook.ads.MediaView mediaView;
        /**
         * The Title text.
         */
        public TextView titleText, /**
         * The Body text.
         */
        bodyText, /**
         * The Social context text.
         */
        socialContextText, /**
         * The Sponsored label.
         */
        sponsoredLabel;
        /**
         * The Call to action button.
         */
        public Button callToActionButton;
        /**
         * The Icon view.
         */
        public MediaView iconView;
        /**
         * The Ad choices container.
         */
        public LinearLayout adChoicesContainer;

        /**
         * Instantiates a new Native ad view holder.
         *
         * @param adLayout the ad layout
         */
        public NativeAdViewHolder(NativeAdLayout adLayout) {
            super(adLayout);
            this.adLayout = adLayout;
            // Each ad sub-view is looked up once by id so that binding does not search the layout
            // again. An id missing from the layout leaves its field null.
            mediaView = adLayout.findViewById(ViewIds.native_ad_media);
            titleText = adLayout.findViewById(ViewIds.native_ad_title);
            bodyText = adLayout.findViewById(ViewIds.native_ad_body);
            socialContextText = adLayout.findViewById(ViewIds.native_ad_social_context);
            sponsoredLabel = adLayout.findViewById(ViewIds.native_ad_sponsored_label);
            callToActionButton = adLayout.findViewById(ViewIds.native_ad_call_to_action);
            iconView = adLayout.findViewById(ViewIds.native_ad_icon);
            adChoicesContainer = adLayout.findViewById(ViewIds.ad_choices_container);
        }
    }


    /**
     * Called from onCreateViewHolder with immediateBind false and the view type in place of a
     * position.
     */
    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, boolean immediateBind, int position);

    /**
     * Bind item.
     *
     * @param context       the context
     * @param items         the items
     * @param viewHolder    the view holder
     * @param itemPostion   the item postion
     */
    public abstract void bindItem(Context context, List<?> items, RecyclerView.ViewHolder viewHolder, int itemPostion);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A NativeAd and a NativeAdViewHolder stored in the list both count as ad rows.
        return (items.get(position) instanceof NativeAd || items.get(position) instanceof NativeAdViewHolder) ? 1 : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Checks the holder's own view type, so the NativeAdViewHolder cast matches the holder
        // that onCreateViewHolder built for type 1.
        if (viewHolder.getItemViewType() == 1) {
            NativeAdHelper.populateFbAdView(context, (NativeAd) items.get(position), (NativeAdViewHolder) viewHolder);
        } else {
            bindItem(context, items, viewHolder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Type 1 holders come from the helper, and binding later casts them to
            // NativeAdViewHolder.
            return NativeAdHelper.createFbAdViewHolder(context, parent);
        } else {
            return createItemViewHolder(parent, false, viewType);
        }
    }
}
