// Stand-in for the share SDK, which no registry serves.
package com.umeng.socialize.bean;

import android.app.Activity;

import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.Log;

public class SocializeConfig {
	public void setSsoHandler(UMSsoHandler handler) {
		support(handler.platform, handler);
	}

	public void supportAppPlatform(Activity activity, SHARE_MEDIA target, String descriptor, boolean enable) {
		support(target, "app platform " + descriptor);
	}

	/**
	 * Only logs here; the Umeng SDK's config keeps registered handlers for sharing.
	 */
	private void support(SHARE_MEDIA target, Object setUp) {
		Log.d("SocializeConfig", target + ": " + setUp);
	}
}
