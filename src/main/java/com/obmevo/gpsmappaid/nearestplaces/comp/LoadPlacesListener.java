package com.obmevo.gpsmappaid.nearestplaces.comp;

import adapters.NearbyPlacesAdapter;

/**
 * Callback that receives the outcome of a places load as one NearbyPlacesAdapter.
 */
public interface LoadPlacesListener {
	public void onPlacesLoaded(NearbyPlacesAdapter adapter);
}
