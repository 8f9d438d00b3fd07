/*
 * Builds a record for an error the app caught, off the calling thread, and either uploads it or
 * keeps it on disk.
 */
package com.testin.agent.crash;

import com.testin.agent.model.CrashInfo;
import com.testin.agent.util.ConfigUtils;
import com.testin.agent.util.CrashUtils;

/** As ReportThread, with type 11 ("exception"); sets exceptionReported when done. */
class ExceptionReportThread extends ReportThread {

	ExceptionReportThread(CrashHandler crashHandler, int type, String stack, String detail) {
		super(crashHandler, type, stack, detail);
	}

	@Override
	public void run() {
		// The constructor's type goes into crashType, while the record's own type is fixed at 11,
		// which CrashCache maps back to an exception upload.
		CrashInfo crash = CrashUtils.createCrash(crashHandler.context, type, 11, "", stack, detail);
		// Mode 0, the default, uploads now; any other mode only saves the file for a later upload.
		if (ConfigUtils.getReportMode(crashHandler.context) == 0) {
			crashHandler.sendReport(crash);
		} else {
			CrashUtils.saveCrash(crashHandler.context, crash);
		}
		crashHandler.exceptionReported = true;
	}
}
