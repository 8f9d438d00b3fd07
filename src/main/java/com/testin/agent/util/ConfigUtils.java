/*
 * Reads integer settings from the app's manifest meta-data: report mode defaults to 0 and timeout
 * to 30000.
 */
package com.testin.agent.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ConfigUtils {

	public static int getReportMode(Context context) {
		return getInt(context, "TESTIN_REPORT_MODE", 0);
	}

	public static int getTimeout(Context context) {
		return getInt(context, "TESTIN_TIMEOUT", 30000);
	}

	private static int getInt(Context context, String key, int defaultValue) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// A missing meta-data block, a missing key or a value that isn't an int all give the
			// default, and so does a failed package lookup.
			return metaData == null ? defaultValue : metaData.getInt(key, defaultValue);
		} catch (PackageManager.NameNotFoundException e) {
			return defaultValue;
		}
	}
}
