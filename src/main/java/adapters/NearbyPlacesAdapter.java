/*
 * Shows Place rows through InMobiRecyclerAdapter, which calls createItemViewHolder to build a row
 * and bindItem to fill it. PlaceViewHolder looks up its three views once per row, so binding only
 * sets the icon, the texts and a click listener. A tap passes the place's reference to
 * PlaceDetailsTask, which runs the details lookup.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdsManager;
import com.obmevo.gpsmappaid.R;
import com.obmevo.gpsmappaid.nearestplaces.places.Place;
import com.quanotra.basemodule.adapter.InMobiRecyclerAdapter;

import app.utils.AppUtils;
import nearby.places.task.PlaceDetailsTask;

import java.util.List;

/**
 * Recycler adapter for the places a nearby search found: one row per Place with its name and
 * address. Tapping a row looks up that place's details, which open SinglePlaceActivity.
 */
public class NearbyPlacesAdapter extends InMobiRecyclerAdapter {

    public NearbyPlacesAdapter(Context context, List<Place> places, NativeAdsManager mNativeAdsManager) {
        super(context, places);
    }

    private static void onPlaceClicked(Context context, Place place, View v) {
        // Returns without starting a lookup whenever AppUtils.checkInternetConnection returns
        // true.
        if (AppUtils.checkInternetConnection(context))
            return;
        new PlaceDetailsTask(context).execute(place.reference);
    }

    @Override
    public void bindItem(Context context, List<?> recyclerArrayList, RecyclerView.ViewHolder holder, int position) {
        PlaceViewHolder placeHolder = (PlaceViewHolder) holder;
        // The list must hold Place objects; any other element makes this cast throw
        // ClassCastException.
        Place place = (Place) recyclerArrayList.get(position);
        // The listener is replaced on every bind, so a recycled row always acts on the place it
        // now shows.
        placeHolder.itemView.setOnClickListener((view) -> onPlaceClicked(context, place, view));
        placeHolder.icon.setImageResource(R.drawable.place_icon);
        placeHolder.name.setText(place.name);
        // Prefers formatted_address and falls back to vicinity when formatted_address is null.
        placeHolder.address.setText(place.formatted_address != null ? place.formatted_address : place.vicinity);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, boolean immediateAttach, int rowId) {
        // immediateAttach is passed straight through as inflate's attachToRoot flag.
        View placeView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.place_list_item, viewGroup, immediateAttach);
        return new PlaceViewHolder(placeView);
    }

    public static class PlaceViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name, address;

        PlaceViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.placeIcon);
            name = itemView.findViewById(R.id.placeName);
            address = itemView.findViewById(R.id.placeAddress);
        }
    }
}
