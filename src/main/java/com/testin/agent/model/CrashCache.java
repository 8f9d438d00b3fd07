/*
 * Feeds saved crash files back into uploads one at a time: getCached reads the first file by name
 * and remembers it, then markSent deletes that file, while markFailed forgets it so it stays on
 * disk for another try.
 */
package com.testin.agent.model;

import android.content.Context;

import com.testin.agent.upload.UploadItem;
import com.testin.agent.util.CrashUtils;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class CrashCache {
	private final File dir;
	private File cached;

	public CrashCache(Context context) {
		dir = CrashUtils.crashDir(context);
	}

	public UploadItem getCached() {
		File[] files = dir.listFiles();
		if (files == null || files.length == 0) {
			return null;
		}
		// Names begin with the save time in milliseconds, so sorting puts the oldest file first.
		Arrays.sort(files);
		try {
			CrashInfo crash = new CrashInfo(new JSONObject(new String(Files.readAllBytes(files[0].toPath()), "UTF-8")));
			UploadItem item = new UploadItem();
			// Type 11 becomes an exception upload; anything else, including 0 when the field is
			// missing, becomes a submit.
			boolean exception = crash.getType() == 11;
			item.setAction(exception ? "exception" : "submit");
			item.setData(exception ? CrashUtils.toExceptionData(crash) : CrashUtils.toSubmitData(crash));
			cached = files[0];
			return item;
		} catch (Exception e) {
			return null;
		}
	}

	/** -1: the crash that getCached() gave. */
	public void markSent(int index) {
		if (cached != null) {
			cached.delete();
		}
	}

	public void markFailed(int index) {
		cached = null;
	}
}
