/*
 * Robolectric tests of AppActivity, observed through the stubbed ad, share and engine classes:
 * start shows an ad and registers both the activity and the crash handler, restart repeats the ad
 * unless the app is in the background, back asks once before leaving, and share setup is checked
 * through log lines under a tag.
 */
package com.seltenix.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.seltenix.frame.ui.ActivityManager;
import com.testin.agent.crash.CrashHandler;
import com.umeng.social.UMSocialController;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);

	@Test
	public void startShowsAdSetsUpSharingAndRegistersCrashHandler() {
		AppActivity activity = controller.setup().get();
		// The engine stub starts mIsLogo as true, so false means AppActivity cleared it.
		assertFalse(ReflectionHelpers.<Boolean>getField(activity, "mIsLogo"));
		assertTrue(ReflectionHelpers.<List<?>>getField(ActivityManager.getInstance(), "activities").contains(activity));
		assertEquals("Ad", ShadowToast.getTextOfLatestToast());
		assertSame(CrashHandler.getInstance(null), Thread.getDefaultUncaughtExceptionHandler());
		// There is one line per platform, as SocializeConfig logs it: handlers print their class
		// and target URL, SINA having none, and app platforms print their descriptor.
		assertEquals("SINA: SinaSsoHandler null\nFACEBOOK: app platform facebook\nTWITTER: app platform com.umeng.share\n"
				+ "SMS: SmsHandler http://localhost/\nEMAIL: EmailHandler http://localhost/\n", log("SocializeConfig"));
	}

	@Test
	public void supportPlatfromTakesEachPlatformsBranch() {
		controller.setup();
		// A non-empty app ID moves FACEBOOK to the handler branch; the static field is reset at
		// once so later steps see an empty ID.
		UMSocialController.FACEBOOK_APP_ID = "app-id";
		assertEquals("FACEBOOK: UMFacebookHandler http://localhost/\n", select("FACEBOOK", "SocializeConfig"));
		UMSocialController.FACEBOOK_APP_ID = "";
		// QQ logs two fixed lines and DOUBAN a line led by its name, both under the controller's
		// tag.
		assertEquals("@@@ 当前QQ平台不支持\n@@@@ supportPlatfrom\n", select("QQ", UMSocialController.getTag()));
		assertTrue(select("DOUBAN", UMSocialController.getTag()).startsWith("DOUBAN平台暂不支持"));
		// With sContext cleared there is no current activity, and GENERIC then logs nothing.
		ReflectionHelpers.setStaticField(Cocos2dxActivity.class, "sContext", null);
		assertEquals("", select("GENERIC", UMSocialController.getTag()));
		new UMSupportPlatfrom().supportPlatfrom(-1, null);
		assertEquals("", log(UMSocialController.getTag()));
	}

	@Test
	public void restartShowsAdAgainUnlessStoppedInBackground() {
		AppActivity activity = controller.setup().pause().stop().restart().get();
		assertEquals(2, ShadowToast.shownToastCount());
		RunningAppProcessInfo process = new RunningAppProcessInfo(activity.getPackageName(), 0, null);
		// Cached importance makes SystemUtils.isBackground true, so this restart must show no new
		// ad.
		process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(activity.getSystemService(android.app.ActivityManager.class)).setProcesses(List.of(process));
		controller.resume().pause().stop().restart();
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void backKeyAsksOnceAndYesFinishes() {
		AppActivity activity = controller.setup().get();
		// Key-down and key-up are both sent, and exactly one dialog must follow.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog calls its button listener through a main-looper message, so the looper is
		// idled before finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void newIntentIsReturnedByGetIntent() {
		Intent intent = new Intent("next");
		assertSame(intent, controller.setup().newIntent(intent).get().getIntent());
	}

	private static String select(String platform, String tag) {
		// Clearing the log first keeps only the lines from this one selection.
		ShadowLog.clear();
		UMSocialController.selectPlatforms(new String[] {"SHARE_MEDIA." + platform}, new UMSupportPlatfrom());
		return log(tag);
	}

	private static String log(String tag) {
		StringBuilder log = new StringBuilder();
		// Each message ends in a newline, and no messages give an empty string.
		ShadowLog.getLogsForTag(tag).forEach(item -> log.append(item.msg).append('\n'));
		return log.toString();
	}
}
