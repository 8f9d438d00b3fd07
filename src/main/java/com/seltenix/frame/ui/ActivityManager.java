/*
 * Keeps one process-wide list of activities behind a single shared instance; addActivity appends
 * without checking for duplicates, and nothing here removes entries.
 */
package com.seltenix.frame.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {
	private static final ActivityManager INSTANCE = new ActivityManager();
	private final List<Activity> activities = new ArrayList<>();

	public static ActivityManager getInstance() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}
}
