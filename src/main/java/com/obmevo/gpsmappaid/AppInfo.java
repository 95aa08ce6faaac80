/*
 * Loads the app's settings from a JSON resource on the classpath into a shared static table the
 * first time the class is used, then serves them through typed static getters. Each getter casts
 * the stored value back to the type it was parsed as, so the keys and types stored in the static
 * block must match the getters.
 */
package com.obmevo.gpsmappaid;

import com.obmevo.gpsmappaid.utils.HttpUtils;

import java.io.InputStream;
import java.util.Hashtable;

import org.json.JSONObject;

public class AppInfo {
	
	public static final String APP_NAME = "app_name";
	public static final String APP_ID = "app_id";
	public static final String PAID_APP_ID = "paid_app_id";
	public static final String VENDOR_ID = "vendor_id";
	public static final String VENDOR_CODE = "vendor_code";
	public static final String VENDOR_NAME = "vendor_name";
	public static final String SHARE_MSG = "share_msg";
	public static final String FREE = "free";
	public static final String SUPPORT_EMAIL="support_email";
	public static final String PAID_PACK_ID="paid_pack_id";
	private static final Hashtable<String, Object> HT = new Hashtable<String, Object>();
	static {
		// The resource is read whole into a string and parsed. Any failure is printed and
		// swallowed, which leaves only the entries stored before it, so a later int or boolean
		// getter on a missing key fails when unboxing null.
		InputStream io = AppInfo.class.getResourceAsStream("/appinfo_Paid.json");
		try {
			byte[] data = HttpUtils.readData(io);
			String jsonStr = new String(data);
			JSONObject json = new JSONObject(jsonStr);
			
			HT.put(APP_NAME, json.getString(APP_NAME));
			HT.put(APP_ID, json.getInt(APP_ID));
			HT.put(PAID_APP_ID, json.getInt(PAID_APP_ID));
			HT.put(VENDOR_ID, json.getInt(VENDOR_ID));
			HT.put(VENDOR_CODE, json.getInt(VENDOR_CODE));
			HT.put(VENDOR_NAME, json.getString(VENDOR_NAME));
			HT.put(SHARE_MSG, json.getString(SHARE_MSG));
			HT.put(FREE, json.getBoolean(FREE));
			HT.put(SUPPORT_EMAIL,json.getString(SUPPORT_EMAIL));
			HT.put(PAID_PACK_ID,json.getString(PAID_PACK_ID));
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}
	
	public static boolean isFree(){
		return (Boolean)HT.get(FREE);
	}
	
	public static String getAppName(){
		return (String)HT.get(APP_NAME);
	}
	
	public static String getVendorName(){
		return (String)HT.get(VENDOR_NAME);
	}
	
	public static int getVendorId(){
		return (Integer)HT.get(VENDOR_ID);
	}
	
	public static int getFreeAppWorldId(){
		return (Integer)HT.get(APP_ID);
	}
	
	public static int getPaidAppWorldId(){
		return (Integer) HT.get(PAID_APP_ID);
	}
	
	public static String getPaidPackageName() {
		// Returns this class's canonical name when the app is not free, and the JSON's paid
		// package entry only when it is free.
		return !isFree()?AppInfo.class.getCanonicalName():(String) HT.get(PAID_PACK_ID);
	}
	
	public static String getFreePackageName() {
		return AppInfo.class.getCanonicalName();
	}
	
	public static String getShareMsg(){
		return (String) HT.get(SHARE_MSG);
	}
}
