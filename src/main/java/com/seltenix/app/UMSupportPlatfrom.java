/*
 * Configures the Umeng share SDK for one platform given by an integer code. The code is turned
 * into a SHARE_MEDIA value, and null or GENERIC is ignored. Sina, Facebook, Twitter, Google+, SMS
 * and email each get a handler or app-platform entry. The listed Chinese platforms and Instagram
 * only log that they are unsupported, and any other platform logs an error.
 */
package com.seltenix.app;

import android.text.TextUtils;

import com.umeng.social.SupportPlatfromInterface;
import com.umeng.social.UMSocialController;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.facebook.controller.UMFacebookHandler;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.utils.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UMSupportPlatfrom implements SupportPlatfromInterface {

	@Override
	public void supportPlatfrom(int platfrom, Cocos2dxActivity mActivity) {
		SHARE_MEDIA target = UMSocialController.getPlatform(platfrom);
		// Returning here skips checkActivity and the closing log line, so nothing is configured or
		// logged for these codes.
		if( target == null || target == SHARE_MEDIA.GENERIC )
		{
			return ;
		}

		UMSocialController.checkActivity();
			
		if (target == SHARE_MEDIA.SINA) {
			// 添加对新浪微博的支持
			Log.d(UMSocialController.getTag(),"@@@ 添加新浪平台支持");
			SocializeConfig mSocializeConfig = UMSocialController.getController().getConfig();
		    // Sina is the only platform set on the controller's config as an SSO handler rather
		    // than added with addToSocialSDK or supportAppPlatform.
		    mSocializeConfig.setSsoHandler(new SinaSsoHandler());
		}
		else if(target == SHARE_MEDIA.QQ){
			// This branch registers nothing, like the other branches that only log, so sharing to
			// that platform stays unconfigured.
			Log.d(UMSocialController.getTag(),"@@@ 当前QQ平台不支持");
		}
		else if(target == SHARE_MEDIA.QZONE){
			Log.d(UMSocialController.getTag(),"@@@ 当前QQ空间的不支持");
		}
		else if(target == SHARE_MEDIA.WEIXIN){
			// 微信和微信朋友圈
			Log.d(UMSocialController.getTag(),"@@@ 当前WEIXIN平台不支持");
		}
		else if(target == SHARE_MEDIA.WEIXIN_CIRCLE){
			Log.d(UMSocialController.getTag(),"@@@ 当前WEIXIN_CIRCLE平台不支持");
		}
		else if(target == SHARE_MEDIA.YIXIN){
			// 易信/易信朋友圈
			Log.d(UMSocialController.getTag(),"@@@ 当前易信的不支持");
		}else if(target == SHARE_MEDIA.YIXIN_CIRCLE){
			// 易信/易信朋友圈
			Log.d(UMSocialController.getTag(),"@@@ 当前易信朋友圈的不支持");
		}
		else if(target == SHARE_MEDIA.LAIWANG){
			// 来往/来往动态
			Log.d(UMSocialController.getTag(),"@@@ 当前来往的不支持");
		}else if(target == SHARE_MEDIA.LAIWANG_DYNAMIC){
			// 来往/来往动态
			Log.d(UMSocialController.getTag(),"@@@ 当前来往动态的不支持");
		}
		else if(target == SHARE_MEDIA.FACEBOOK){
			//Facebook
			// 添加对facebook的支持
			Log.d(UMSocialController.getTag(),"@@@ 添加facebook的支持");
			// With a non-empty Facebook app id, a feed-post handler is built with the target URL.
			// With an empty id, the code falls back to supportAppPlatform with the fixed
			// "facebook" descriptor.
			if(!TextUtils.isEmpty(UMSocialController.getFACEBOOK_APP_ID())){
				UMFacebookHandler mFacebookHandler = new UMFacebookHandler(mActivity,
						UMSocialController.getFACEBOOK_APP_ID(), UMFacebookHandler.PostType.FEED);
		        mFacebookHandler.setTargetUrl(UMSocialController.getTARGET_URL());
		        mFacebookHandler.addToSocialSDK();
			}else{
				UMSocialController.getSocializeConfig().supportAppPlatform(mActivity, target, "facebook", true);
			}
		}
		else if(target == SHARE_MEDIA.INSTAGRAM){
			Log.d(UMSocialController.getTag(),"@@@ 当前Instagram的不支持");
		}
		else if(target == SHARE_MEDIA.TWITTER){
			// twitter
			Log.d(UMSocialController.getTag(),"@@@ 添加twitter的支持");
			// Twitter and Google+ use the same call with the shared descriptor from
			// UMSocialController.
			UMSocialController.getSocializeConfig().supportAppPlatform(mActivity, target,
					UMSocialController.getDESCRIPTOR(), true);
		}
		else if(target == SHARE_MEDIA.GOOGLEPLUS){
			// GooglePlus
			// 添加对googleplus的支持
			Log.d(UMSocialController.getTag(),"@@@ 添加googleplus的支持");
			UMSocialController.getSocializeConfig().supportAppPlatform(mActivity, target,
					UMSocialController.getDESCRIPTOR(), true);
		}
		else if(target == SHARE_MEDIA.SMS){
			// 添加对短信和email的支持
			Log.d(UMSocialController.getTag(),"@@@ 添加SMS的支持");
				
			SmsHandler mSmsHandler  = new SmsHandler();
			// The target URL is set before addToSocialSDK, the same order the email and Facebook
			// handlers use.
			mSmsHandler.setTargetUrl(UMSocialController.getTARGET_URL());
			mSmsHandler.addToSocialSDK();
		}
		else if(target == SHARE_MEDIA.EMAIL){
			Log.d(UMSocialController.getTag(),"@@@ 添加EMAIL的支持");
			
			EmailHandler mEmailHandler= new EmailHandler();
			mEmailHandler.setTargetUrl(UMSocialController.getTARGET_URL());
			mEmailHandler.addToSocialSDK();
		}
		else {
			// Any SHARE_MEDIA value without its own branch ends here and is logged as an error
			// rather than passed over silently.
			Log.e(UMSocialController.getTag(),target + "平台暂不支持该集成方式, 请参考 : http://dev.umeng.com/social/android /share/specific-integration");
		}
		
		Log.d(UMSocialController.getTag(),"@@@@ supportPlatfrom");
	}
}
