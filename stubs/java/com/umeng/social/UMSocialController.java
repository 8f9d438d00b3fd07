// Stand-in for the share SDK, which no registry serves.
package com.umeng.social;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.utils.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UMSocialController {
	public static String FACEBOOK_APP_ID = "";
	public static String TARGET_URL = "http://localhost/";
	public static String DESCRIPTOR = "com.umeng.share";
	private static final UMSocialController CONTROLLER = new UMSocialController();
	private final SocializeConfig config = new SocializeConfig();

	public static void selectPlatforms(String[] targets, SupportPlatfromInterface callback) {
		for (String name : targets) {
			SHARE_MEDIA target = null;
			for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
				if (name.equals("SHARE_MEDIA." + media)) {
					target = media;
				}
			}
			if (target == null) {
				Log.e(getTag(), "unknown platform " + name);
			} else {
				callback.supportPlatfrom(target.ordinal(), (Cocos2dxActivity) Cocos2dxActivity.getContext());
			}
		}
	}

	public static SHARE_MEDIA getPlatform(int platfrom) {
		SHARE_MEDIA[] all = SHARE_MEDIA.values();
		return platfrom >= 0 && platfrom < all.length ? all[platfrom] : null;
	}

	public static void checkActivity() {
		if (Cocos2dxActivity.getContext() == null) {
			throw new IllegalStateException("no current activity");
		}
	}

	public static String getTag() {
		return "UMSocialController";
	}

	public static UMSocialController getController() {
		return CONTROLLER;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public static SocializeConfig getSocializeConfig() {
		return CONTROLLER.config;
	}

	public static String getFACEBOOK_APP_ID() {
		return FACEBOOK_APP_ID;
	}

	public static String getTARGET_URL() {
		return TARGET_URL;
	}

	public static String getDESCRIPTOR() {
		return DESCRIPTOR;
	}
}
