/*
 * Sets up a Cocos2d-x game activity. On creation it picks the share platforms, registers itself,
 * starts the ad-push agent and installs a crash handler as the default for uncaught exceptions.
 * Lifecycle hooks decide whether the ad shows again on restart, and the back key becomes an exit
 * prompt.
 */
package com.seltenix.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.seltenix.adpush.AdpushAgent;
import com.seltenix.frame.ui.ActivityManager;
import com.seltenix.frame.utils.SystemUtils;
import com.testin.agent.crash.CrashHandler;
import com.umeng.social.UMSocialController;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity{

	//是否切换到后台 在OnStop中赋值，在OnRestart中使用
	private boolean m_bBackground = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	
    	//禁用以前的logo
        setIsLogo(false);
        
        super.onCreate(savedInstanceState);
        
        //友盟分享初始化
        {
        	String[] targets = new String[] {
        		"SHARE_MEDIA.SINA",
        		"SHARE_MEDIA.FACEBOOK",
        		"SHARE_MEDIA.TWITTER",
        		"SHARE_MEDIA.SMS",
				"SHARE_MEDIA.EMAIL"
        	};
        	
        	UMSupportPlatfrom mUMSupportPlatfrom = new UMSupportPlatfrom();
        	UMSocialController.selectPlatforms(targets, mUMSupportPlatfrom);
        }
        
    	//SDK 初始化
        initSDK();
    }
    
    protected void initSDK() {
    	//add this to activity manager
    	ActivityManager.getInstance().addActivity(this);
    	AdpushAgent.getInstance().onCreate(this);
    	AdpushAgent.getInstance().displayAdpush();
    	// getInstance runs before the set call, so the handler captures the previous default
    	// handler and can pass crashes on to it.
    	Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(getApplicationContext()));
    }

	@Override
	protected void onRestart() {
		super.onRestart();
		// The ad shows again only when the last onStop found the app still in the foreground.
		// Returning from the background shows none.
		if(!m_bBackground) {
			AdpushAgent.getInstance().displayAdpush();
		}
	};
	
	@Override
	protected void onStop() {
		super.onStop();
		m_bBackground = SystemUtils.isBackground(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	};
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	};
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);// must store the new intent unless getIntent() will return the old one
		setIntent(intent);
	};
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	// BACK returns false on both down and up without reaching super, so the default back
    	// handling never runs. Only ACTION_DOWN opens the dialog, so one press shows it once.
    	if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
    		//用户点击返回按钮后, 弹出是否退出游戏提示框
    		if (event.getAction() == KeyEvent.ACTION_DOWN)
    			AdpushAgent.getInstance().getExitDialog();
    		return false;
    	}
		return super.dispatchKeyEvent(event);
    }
}
