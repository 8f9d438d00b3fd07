// Plain stand-in for the cocos2d-x engine's activity, which isn't rebuilt here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Cocos2dxActivity sContext;
	private boolean mIsLogo = true;

	public void setIsLogo(boolean isLogo) {
		mIsLogo = isLogo;
	}

	public static Context getContext() {
		return sContext;
	}

	/**
	 * cocos2d-x's own onCreate also sets up the engine and its GL view, while this stub only calls
	 * Activity's onCreate and records the activity for getContext.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}
}
