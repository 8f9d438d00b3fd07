/*
 * Sends one JSON body by HTTP POST with a kind header and returns the reply text, blocking the
 * caller until it is done.
 */
package com.testin.agent.crash;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpUploader {

	/** The kind goes in the X-Kind header. */
	static String post(String url, String body, String kind, int timeout) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// One timeout, in milliseconds, bounds both connecting and each read.
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setRequestProperty("X-Kind", kind);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes("UTF-8"));
		}
		// An error status makes getInputStream throw, so callers get an exception rather than the
		// error body.
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}
}
