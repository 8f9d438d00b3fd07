/*
 * Checks for a connected active network and builds crash-server URLs.
 */
package com.testin.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String buildUrl(String path) {
		// The testin.server system property overrides the default base, and the path is appended
		// as it is, so it must start with a slash, as in /cpi/crash.
		return System.getProperty("testin.server", "http://localhost:8099") + path;
	}
}
