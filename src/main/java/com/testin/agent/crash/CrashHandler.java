/*
 * Collects crash reports and sends them to a crash service. As the default uncaught-exception
 * handler, it builds a report on a worker thread and waits for the shared crashReported flag. It
 * then passes the exception to the handler that was default before it. sendReport uploads the new
 * report together with any cached one, or saves it locally when offline or when the upload fails.
 */
package com.testin.agent.crash;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.testin.agent.base.Logger;
import com.testin.agent.model.CrashCache;
import com.testin.agent.model.CrashInfo;
import com.testin.agent.upload.UploadItem;
import com.testin.agent.util.CommonUtils;
import com.testin.agent.util.ConfigUtils;
import com.testin.agent.util.CrashUtils;
import com.testin.agent.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;

	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * The report worker writes this flag and reportCrash polls it from another thread, hence
	 * volatile. Once true, it is never reset here.
	 */
	volatile boolean crashReported = false;
	boolean exceptionReported = false;
	
	Context context;

	private CrashHandler(Context context) {
		this.context = context;
		initDefaultHandler();
	}

	/**
	 * Creates one shared instance on first use. Later calls ignore the context they pass.
	 */
	public static CrashHandler getInstance(Context context) {
		if (null == instance)
			instance = new CrashHandler(context);
		return instance;
	}

	public void reportCrash(int type, String reason, String stack) {
		if (null == context){
			// Without a context no report can be built, so the failure itself is posted through
			// reportThrowable.
			reportThrowable(new Exception("mContext is null"));
		}else {

			CommonUtils.updateTime(null);

			new ReportThread(this, type, reason, stack).start();
			// wait until the report thread has finished
			while (!this.crashReported) {
				try {
					Thread.sleep(1);
				} catch (Exception e) {
					reportThrowable(e);
				}
			}
		}
	}

	public void reportCrashAsync(int type, String reason, String stack) {
		if (null == context) {
			return;
		}

		if (this.exceptionReported) {
			Logger.warn("TesetinCrashHandler", "Exception info is reported");
			return;
		}

		CommonUtils.updateTime(null);
		new ExceptionReportThread(this, type, reason, stack).start();
	}

	private void initDefaultHandler() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A crash after a report is done kills the process at once instead of reporting again.
		if (this.crashReported) {
			Logger.warn("TesetinCrashHandler", "Crash info is reported");
			Process.killProcess(Process.myPid());
		} else {
			String stack = CommonUtils.getStackTrace(ex);
			// The stack trace goes in the reason argument, which ReportThread stores as its stack.
			reportCrash(0, stack, "");
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	void sendReport(CrashInfo report) {

		UploadItem uploadItem = new UploadItem();
		CrashCache crashCache = new CrashCache(context);
		UploadItem cachedCrash = crashCache.getCached();

		// The offline branch returns before the try, so it sets crashReported itself. Every later
		// path sets it in the finally block.
		if ( !NetworkUtils.isNetworkAvailable(context) ) {
			CrashUtils.saveCrash(context, report);
			Logger.log("TesetinCrashHandler", "Current network is disconnected or disabled");
			this.crashReported = true;
			return;
		}

		switch (report.getType()) {
		case 10:
			uploadItem.setAction("submit");
			uploadItem.setData(CrashUtils.toSubmitData(report));
			break;
		case 11:
			uploadItem.setAction("exception");
			uploadItem.setData(CrashUtils.toExceptionData(report));
			break;
		}

		JSONArray uploadArray = new JSONArray();
		uploadArray.put(uploadItem.toJson());
		if (null != cachedCrash) {
			uploadArray.put(cachedCrash.toJson());
		}

		try {
			CommonUtils.updateTime(null);
			int timeout = ConfigUtils.getTimeout(context);

			String result = HttpUploader.post(NetworkUtils.buildUrl("/cpi/crash"),
					uploadArray.toString(), "submore", timeout);
			if (TextUtils.isEmpty(result)) {
				CrashUtils.saveCrash(context, report);
				return;
			}

			JSONObject resultJson = new JSONObject(result);
			// An "en" of 0 counts as success. Any other value keeps the report on disk and marks
			// the cached one failed.
			switch (resultJson.getInt("en")) {
			case 0:
				if (null != cachedCrash)
					crashCache.markSent(-1);

				break;
			default:
				CrashUtils.saveCrash(context, report);
				if (null != cachedCrash) {
					crashCache.markFailed(-1);
				}
			}

		} catch (Exception e) {
			CrashUtils.saveCrash(context, report);
			reportThrowable(e);
		} finally {
			this.crashReported = true;
		}
	}

	/**
	 * Posts the stack under "et" with a fixed timeout of 30000 and only logs its own failures, so
	 * it never throws.
	 */
	public static void reportThrowable(Exception ex) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("et", CommonUtils.getStackTrace(ex));
			HttpUploader.post(NetworkUtils.buildUrl("/cpi/crash"), jsonObject.toString(),
					"sdkcatch", 30000);
		} catch (Exception e) {
			Logger.warn("TesetinCrashHandler", "Exception: " + e.toString());
		}
	}
}
