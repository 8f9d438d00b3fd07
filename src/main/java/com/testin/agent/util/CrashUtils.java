/*
 * Builds crash records as JSON, stores them as files in a private app directory and returns their
 * JSON as upload data.
 */
package com.testin.agent.util;

import android.content.Context;

import com.testin.agent.base.Logger;
import com.testin.agent.model.CrashInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class CrashUtils {

	public static CrashInfo createCrash(Context context, int crashType, int type, String name, String stack,
			String detail) {
		try {
			// The time comes from CommonUtils.time as updateTime last set it, not from the clock
			// at this call.
			return new CrashInfo(new JSONObject().put("crashType", crashType).put("type", type).put("name", name)
					.put("stack", stack).put("detail", detail).put("time", CommonUtils.time));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static void saveCrash(Context context, CrashInfo report) {
		try {
			// Names run as milliseconds, an underscore, a random part and .json, which lets
			// CrashCache take the oldest file first.
			File file = File.createTempFile(System.currentTimeMillis() + "_", ".json", crashDir(context));
			Files.write(file.toPath(), report.json.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			// A failed write is only logged, and that crash is lost.
			Logger.warn("CrashUtils", "Crash not saved: " + e);
		}
	}

	public static File crashDir(Context context) {
		return context.getDir("testin_crash", Context.MODE_PRIVATE);
	}

	/**
	 * Both converters hand back the record's own JSON object, not a copy.
	 */
	public static JSONObject toSubmitData(CrashInfo report) {
		return report.json;
	}

	public static JSONObject toExceptionData(CrashInfo report) {
		return report.json;
	}
}
