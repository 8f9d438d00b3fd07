/*
 * Wraps one crash record's JSON; getType reads its type field and gives 0 when the field is
 * absent.
 */
package com.testin.agent.model;

import org.json.JSONObject;

public class CrashInfo {
	public final JSONObject json;

	public CrashInfo(JSONObject json) {
		this.json = json;
	}

	/** 10 "submit", 11 "exception". */
	public int getType() {
		return json.optInt("type");
	}
}
