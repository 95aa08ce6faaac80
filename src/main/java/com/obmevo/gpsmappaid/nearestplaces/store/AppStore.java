package com.obmevo.gpsmappaid.nearestplaces.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The search radius in metres, kept in preferences. It defaults to 1000, the spinner's second
 * entry.
 */
public class AppStore {

	private static final String PREFS = "AppStore";
	private static final String RADIUS = "RADIUS";
	private static final int DEFAULT_RADIUS = 1000;

	private final SharedPreferences sharePref;

	public AppStore(Context context) {
		sharePref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public int getRadius() {
		return sharePref.getInt(RADIUS, DEFAULT_RADIUS);
	}

	public void setRadius(int radius) {
		sharePref.edit().putInt(RADIUS, radius).commit();
	}
}
