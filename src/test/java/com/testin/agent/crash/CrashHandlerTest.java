/*
 * Robolectric tests of CrashHandler's upload paths against a local HTTP server, which records each
 * POST's X-Kind header and body and answers with a reply the test can set. They cover uncaught
 * crashes, caught exceptions, SDK errors, and crashes that are saved while offline or after a
 * refused upload and then sent along with the next upload.
 */
package com.testin.agent.crash;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;

import com.seltenix.app.AppActivity;
import com.sun.net.httpserver.HttpServer;
import com.testin.agent.util.CrashUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Written on the server thread and read on the test thread, hence a copy-on-write list.
	 */
	private final List<String[]> posts = new CopyOnWriteArrayList<>();
	private final List<Throwable> handedOn = new CopyOnWriteArrayList<>();
	private volatile String reply = "{\"en\":0}";
	private HttpServer server;
	private CrashHandler handler;

	@Before
	public void setUp() throws Exception {
		// Port 0 takes any free port, and the property set below points NetworkUtils.buildUrl at
		// it.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/cpi/crash", exchange -> {
			posts.add(new String[] {exchange.getRequestHeaders().getFirst("X-Kind"),
					new String(exchange.getRequestBody().readAllBytes(), UTF_8)});
			// A length of 0 makes the reply chunked, so a reply of any size, even an empty one,
			// can follow.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(reply.getBytes(UTF_8));
			exchange.close();
		});
		server.start();
		System.setProperty("testin.server", "http://localhost:" + server.getAddress().getPort());
		// Clearing the singleton gives each test a fresh handler, built after the recording
		// default handler is installed so that crashes handed on land in handedOn.
		ReflectionHelpers.setStaticField(CrashHandler.class, "instance", null);
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
		handler = CrashHandler.getInstance(app);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void uncaughtCrashIsSubmittedAndHandedOnThenASecondKillsTheProcess() throws Exception {
		// Setting up the activity installs the handler as the default uncaught handler.
		Robolectric.buildActivity(AppActivity.class).setup();
		crash(new IllegalStateException("first crash"));
		JSONObject item = new JSONArray(onlyPost("submore")).getJSONObject(0);
		assertEquals("submit", item.getString("action"));
		assertTrue(item.getJSONObject("data").getString("stack").contains("first crash"));
		assertEquals(1, handedOn.size());
		crash(new IllegalStateException("second crash"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(1, posts.size());
	}

	@Test
	public void caughtExceptionIsUploadedOnce() throws Exception {
		handler.reportCrashAsync(1, "caught", "");
		// Waits at most 500 × 10 ms = 5 s for the async report to finish.
		for (int i = 0; i < 500 && !handler.exceptionReported; i++) {
			Thread.sleep(10);
		}
		handler.reportCrashAsync(1, "caught again", "");
		assertEquals("exception", new JSONArray(onlyPost("submore")).getJSONObject(0).getString("action"));
	}

	@Test
	public void sdkErrorIsPostedAndAFailedPostOnlyLogged() throws Exception {
		CrashHandler.reportThrowable(new Exception("sdk error"));
		assertTrue(new JSONObject(onlyPost("sdkcatch")).getString("et").contains("sdk error"));
		// Nothing listens on port 0, so this upload fails and is only logged.
		System.setProperty("testin.server", "http://localhost:0");
		CrashHandler.reportThrowable(new Exception("lost"));
		assertTrue(ShadowLog.getLogsForTag("TesetinCrashHandler").get(0).msg.startsWith("Exception: "));
	}

	@Test
	public void unsentCrashesAreSavedAndGoWithTheNextUpload() throws Exception {
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// With no active network the crash is saved, not posted.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		send("offline");
		assertEquals(0, posts.size());
		assertEquals(1, saved());

		shadowOf(connectivity).setActiveNetworkInfo(online);
		// A reply of {"en":1} is a refusal: the refused crash is saved, and the saved offline
		// crash went along as item 1 of that same upload.
		reply = "{\"en\":1}";
		send("refused");
		assertEquals("offline", new JSONArray(posts.get(0)[1]).getJSONObject(1).getJSONObject("data").getString("stack"));
		assertEquals(2, saved());
		// An empty reply fails too, which leaves three files.
		reply = "";
		send("empty reply");
		assertEquals(3, saved());
		reply = "{\"en\":0}";
		// Acceptance deletes the saved crash it carried and saves nothing new, so three files
		// become two.
		send("accepted");
		assertEquals(2, saved());

		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		// Report mode 1 in the package meta-data makes the next report only save.
		info.applicationInfo.metaData = new Bundle();
		info.applicationInfo.metaData.putInt("TESTIN_REPORT_MODE", 1);
		handler.crashReported = false;
		handler.reportCrash(0, "mode 1", "");
		assertEquals(3, posts.size());
		assertEquals(3, saved());
	}

	/**
	 * The uncaught handler runs on the dying thread, so join returns only after that handler is
	 * done.
	 */
	private void crash(RuntimeException ex) throws InterruptedException {
		Thread thread = new Thread(() -> {
			throw ex;
		});
		thread.start();
		thread.join();
	}

	private String onlyPost(String kind) {
		assertEquals(1, posts.size());
		assertEquals(kind, posts.get(0)[0]);
		return posts.get(0)[1];
	}

	private void send(String stack) {
		handler.sendReport(CrashUtils.createCrash(app, 0, 10, "", stack, ""));
	}

	private int saved() {
		return CrashUtils.crashDir(app).list().length;
	}
}
