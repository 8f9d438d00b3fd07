/*
 * Collects an action name and its data in a map and turns them into one JSON object with the keys
 * action and data.
 */
package com.testin.agent.upload;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UploadItem {
	private final Map<String, Object> item = new HashMap<>();

	public void setAction(String action) {
		item.put("action", action);
	}

	public void setData(Object data) {
		item.put("data", data);
	}

	public JSONObject toJson() {
		return new JSONObject(item);
	}
}
