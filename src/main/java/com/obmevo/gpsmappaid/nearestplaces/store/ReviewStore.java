/*
 * Keeps two boolean flags in the private ReviewStore preferences file. Each reads false until its
 * setter runs, and no method here sets either back to false.
 */
package com.obmevo.gpsmappaid.nearestplaces.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the review was asked and whether the app was put to use, kept in preferences.
 */
public class ReviewStore {

	private static final String PREFS = "ReviewStore";
	private static final String REVIEW_ASKED = "REVIEW_ASKED";
	private static final String APP_IN_USE = "APP_IN_USE";

	private final SharedPreferences sharePref;

	public ReviewStore(Context context) {
		// Every instance opens the same named file, so a flag set through one instance is seen by
		// all.
		sharePref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public boolean isReviewAsked() {
		return sharePref.getBoolean(REVIEW_ASKED, false);
	}

	public void setReviewAsked() {
		// commit writes to disk synchronously on the calling thread, unlike apply.
		sharePref.edit().putBoolean(REVIEW_ASKED, true).commit();
	}

	public boolean isAppInUse() {
		return sharePref.getBoolean(APP_IN_USE, false);
	}

	public void setAppInUse() {
		sharePref.edit().putBoolean(APP_IN_USE, true).commit();
	}
}
