// Stand-in for the share SDK, which no registry serves.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	GENERIC, SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, YIXIN, YIXIN_CIRCLE, LAIWANG, LAIWANG_DYNAMIC,
	FACEBOOK, INSTAGRAM, TWITTER, GOOGLEPLUS, SMS, EMAIL, DOUBAN
}
