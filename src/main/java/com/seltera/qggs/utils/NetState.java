/*
 * Reads the active network from ConnectivityManager. isNetworkAvailable needs it to exist and be
 * connected, while isWiFiActive needs it to exist with type WiFi. Both give false when no network
 * is active.
 */
package com.seltera.qggs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetState {

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isWiFiActive(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Gives null when no network is active, which both callers check before use.
		return cm.getActiveNetworkInfo();
	}
}
