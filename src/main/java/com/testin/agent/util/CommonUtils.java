/*
 * Keeps the time stamp that new crash records carry and renders a throwable's printed stack trace
 * as text.
 */
package com.testin.agent.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CommonUtils {
	/**
	 * Stays 0 until updateTime runs.
	 */
	static long time;

	public static void updateTime(Long time) {
		CommonUtils.time = time == null ? System.currentTimeMillis() : time;
	}

	public static String getStackTrace(Throwable ex) {
		StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
