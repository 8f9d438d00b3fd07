/*
 * Builds a CrashInfo on its own thread. Depending on the configured report mode, it either uploads
 * the report at once through CrashHandler or only saves it.
 */
package com.testin.agent.crash;

import com.testin.agent.model.CrashInfo;
import com.testin.agent.util.ConfigUtils;
import com.testin.agent.util.CrashUtils;

class ReportThread extends Thread {
	final int type;
	final String stack;
	final String detail;
	final CrashHandler crashHandler;
	
	ReportThread(CrashHandler crashHandler, int type, String stack, String detail) {
		this.crashHandler = crashHandler;
		this.type = type;
		this.stack = stack;
		this.detail = detail;
	}

	@Override
	public void run() {
		CrashInfo crash = CrashUtils.createCrash(this.crashHandler.context, this.type, 10,
				"", this.stack, this.detail);

		switch (ConfigUtils.getReportMode(this.crashHandler.context)) {
		case 0:
			this.crashHandler.sendReport(crash);
			break;
		case 1:
			try {
				CrashUtils.saveCrash(this.crashHandler.context, crash);
			} catch (Exception e) {
				CrashHandler.reportThrowable(e);	
			} finally {
				// Mode 1 sets crashReported in finally, so reportCrash stops waiting even if
				// saving fails.
				this.crashHandler.crashReported = true;
			}
			break;
		}

		// The thread was created without a Runnable, so super.run does nothing here.
		super.run();
	}
	
}
