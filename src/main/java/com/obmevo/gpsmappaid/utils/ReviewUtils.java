package com.obmevo.gpsmappaid.utils;

import android.net.Uri;

import com.obmevo.gpsmappaid.AppInfo;

public class ReviewUtils {

	private static final String DETAILS = "https://play.google.com/store/apps/details?id=";

	/**
	 * The store page listing the vendor's apps.
	 */
	public static Uri getMoreAppsUri() {
		return Uri.parse("https://play.google.com/store/apps/developer?id=" + Uri.encode(AppInfo.getVendorName()));
	}

	/**
	 * The store page of the paid version.
	 */
	public static Uri getUpgradeToProUri() {
		return Uri.parse(DETAILS + AppInfo.getPaidPackageName());
	}
}
