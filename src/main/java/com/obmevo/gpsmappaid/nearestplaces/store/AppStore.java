package com.obmevo.gpsmappaid.nearestplaces.store;

import android.content.Context;

import keys.ApiKeyProvider;

/**
 * The search radius in metres. It is the one the nearby search uses, so it is kept by
 * ApiKeyProvider.
 */
public class AppStore {

	private final ApiKeyProvider keyProvider;

	public AppStore(Context context) {
		keyProvider = new ApiKeyProvider(context);
	}

	public int getRadius() {
		return keyProvider.getRadius();
	}

	public void setRadius(int radius) {
		keyProvider.setRadius(radius);
	}
}
