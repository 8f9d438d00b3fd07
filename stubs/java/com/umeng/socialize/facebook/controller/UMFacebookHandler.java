// Stand-in for the share SDK, which no registry serves.
package com.umeng.socialize.facebook.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMFacebookHandler extends UMSsoHandler {
	public enum PostType { FEED }

	public UMFacebookHandler(Activity activity, String appId, PostType postType) {
		super(SHARE_MEDIA.FACEBOOK);
	}
}
