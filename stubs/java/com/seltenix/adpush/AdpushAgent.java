// Plain stand-in for the ad SDK, which isn't rebuilt here.
package com.seltenix.adpush;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

public class AdpushAgent {
	private static final AdpushAgent INSTANCE = new AdpushAgent();
	private Activity activity;

	public static AdpushAgent getInstance() {
		return INSTANCE;
	}

	public void onCreate(Activity activity) {
		this.activity = activity;
	}

	public void displayAdpush() {
		Toast.makeText(activity, "Ad", Toast.LENGTH_SHORT).show();
	}

	public void getExitDialog() {
		final Activity owner = activity;
		new AlertDialog.Builder(owner).setMessage("Leave the game?")
				.setPositiveButton("Yes", (dialog, which) -> owner.finish())
				.setNegativeButton("No", null).show();
	}
}
