// Stand-in for the share SDK, which no registry serves.
package com.umeng.socialize.sso;

import com.umeng.social.UMSocialController;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMSsoHandler {
	public final SHARE_MEDIA platform;
	private String targetUrl;

	protected UMSsoHandler(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void addToSocialSDK() {
		UMSocialController.getSocializeConfig().setSsoHandler(this);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + targetUrl;
	}
}
