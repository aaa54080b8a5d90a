/*
 * Declares string constants for keys and flag tags, plus two public mutable static booleans,
 * reloadDataXML and displayChartBoost, that any code in the process can read or change; both start
 * false.
 */
package com.torvavan.android;

public class Constants {

	// Keys and Ids
	public static final String PUSH_SENDER_ID = "YOUR_PUSH_SENDER_ID";
	public static final String URBAN_PUSH_ID = "U_PUSH_ID";
	public static final String USER_ID = "USER_ID";

	public static final String PUSH_TOKEN = "PUSH_TOKEN";
	public static final String APP_VERSION = "APP_VERSION";

	// Flags
	public static final String FORCE_UPDATE_FLAG_TAG = "forceUpdateFlag";
	public static final String POPUP_URL_TAG = "popupUrl";
	public static final String IS_APP_IN_FOREGROUND_TAG = "isAppInForeground";
	public static final String IS_COMING_FROM_PUSH_TAG = "isComingFromPush";
	public static boolean reloadDataXML = false;
	public static boolean displayChartBoost = false;
}
