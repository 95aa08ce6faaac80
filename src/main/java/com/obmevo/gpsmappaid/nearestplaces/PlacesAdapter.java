/*
 * Shows place categories in a RecyclerView by supplying createItemViewHolder and bindItem to
 * InMobiRecyclerAdapter: a row is inflated once, then filled from a PlaceItem. Each row shows the
 * item's icon, label and search text, and a tap goes to the hosting PlacesActivity.
 */
package com.obmevo.gpsmappaid.nearestplaces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdsManager;
import com.obmevo.gpsmappaid.R;
import com.quanotra.basemodule.adapter.InMobiRecyclerAdapter;

import app.utils.AppUtils;

import java.util.List;

public class PlacesAdapter extends InMobiRecyclerAdapter {

    /**
     * Entry i is the icon for category i. This array and NPI.placeTypeKeywords both hold 28
     * entries in the same order; for example, index 11 extinguisher pairs with Fire Station.
     * Adding or removing an entry in only one of them shifts every later pair.
     */
    public static final Integer[] placeIcons = {
            R.drawable.airport,
            R.drawable.aquarium,
            R.drawable.atm,
            R.drawable.bank,
            R.drawable.bar,
            R.drawable.bus_station,
            R.drawable.cafe,
            R.drawable.car,
            R.drawable.clothes,
            R.drawable.courthouse,
            R.drawable.doctor,
            R.drawable.extinguisher,
            R.drawable.grocery_shop,
            R.drawable.gym,
            R.drawable.movies,
            R.drawable.museum,
            R.drawable.night_club,
            R.drawable.park,
            R.drawable.parking,
            R.drawable.pet_store,
            R.drawable.police,
            R.drawable.restaurant,
            R.drawable.saloon,
            R.drawable.shopping,
            R.drawable.stadium,
            R.drawable.study,
            R.drawable.workship_places,
            R.drawable.zoo
    };

    /**
     * Static, so every adapter instance shares it, and each construction reloads it from
     * R.array.places_name.
     */
    private static String[] placeNames;

    public PlacesAdapter(Context context, List<?> recyclerArrayList, NativeAdsManager nativeAdsManager) {
        super(context, recyclerArrayList);
        placeNames = context.getResources().getStringArray(R.array.places_name);
    }

    /**
     * Does nothing when AppUtils.checkInternetConnection returns true. Otherwise it passes the
     * item and its bound position to PlacesActivity.onPlaceClicked, and the context must be a
     * PlacesActivity or the cast throws ClassCastException.
     */
    private static void onPlaceClicked(Context context, PlaceItem model, int position, View v) {
        if (AppUtils.checkInternetConnection(context))
            return;
        ((PlacesActivity) context).onPlaceClicked(model, position);
    }

    @Override
    public void bindItem(Context context, List<?> recyclerArrayList, RecyclerView.ViewHolder holder, int position) {
        // Both casts throw ClassCastException unless the holder came from createItemViewHolder and
        // every list element is a PlaceItem.
        PlaceViewHolder placesHolder = (PlaceViewHolder) holder;
        PlaceItem model = (PlaceItem) recyclerArrayList.get(position);
        // The lambda keeps the position from bind time.
        placesHolder.itemView.setOnClickListener((view) -> onPlaceClicked(context, model, position, view));
        placesHolder.icon.setImageResource(model.getImageRes());
        placesHolder.label.setText(model.getLabel());
        placesHolder.searchHint.setText(model.getSearchText());
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, boolean immediateAttach, int rowId) {
        // immediateAttach is passed as attachToRoot, so the caller decides whether the row joins
        // viewGroup now.
        View placeView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.places_item_container, viewGroup, immediateAttach);
        return new PlaceViewHolder(placeView);
    }

    public static class PlaceItem {
        private int imageRes, index;
        private String label, searchText;

        public int getImageRes() {
            return imageRes;
        }

        public String getLabel() {
            return label;
        }

        public int getIndex() {
            return index;
        }

        public String getSearchText() {
            return searchText;
        }

        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }
    }

    public static class PlaceViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView label, searchHint;

        /**
         * Finds the three child views once per holder so bindItem can reuse them. The ids must
         * exist in places_item_container, or the fields stay null.
         */
        PlaceViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.logo);
            label = itemView.findViewById(R.id.label);
            searchHint = itemView.findViewById(R.id.searchFor);
        }
    }
}
