package com.obmevo.gpsmappaid.nearestplaces.comp;

import loader.PlacesLoadResult;

/**
 * Callback that receives the outcome of a places load as one PlacesLoadResult.
 */
public interface LoadPlacesListener {
	public void onPlacesLoaded(PlacesLoadResult results);
}
