package com.testin.agent.crash;

import com.testin.agent.model.CrashInfo;
import com.testin.agent.util.ConfigUtils;
import com.testin.agent.util.CrashUtils;

class ReportThread extends Thread {
	final int type;
	final String stack;
	final String detail;
	final CrashHandler crashHandler;
	
	ReportThread(CrashHandler crashHandler, int paramInt, String paramString1, String paramString2) {
		this.crashHandler = crashHandler;
		this.type = paramInt;
		this.stack = paramString1;
		this.detail = paramString2;
	}

	@Override
	public void run() {
		// Type 10 makes sendReport upload it with the "submit" action.
		CrashInfo excpt = CrashUtils.createCrash(this.crashHandler.context, this.type, 10,
				"", this.stack, this.detail);

		// Mode 0 uploads now and mode 1 only saves; both set crashReported, which ends the wait in
		// reportCrash.
		switch (ConfigUtils.getReportMode(this.crashHandler.context)) {
		case 0:
			this.crashHandler.sendReport(excpt);
			break;
		case 1:
			try {
				CrashUtils.saveCrash(this.crashHandler.context, excpt);
			} catch (Exception e) {
				CrashHandler.reportThrowable(e);	
			} finally {
				this.crashHandler.crashReported = true;
			}
			break;
		}

		super.run();
	}
	
}
