/*
 * Pulls the "data" field out of a JSON object. When that field is itself JSON text with its own
 * "data" key, it returns that inner field, so {"data":"{\"data\":\"x\"}"} yields "x".
 */
package com.obdatro.imaster.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	public static String parseJsonData(JSONObject resultJObj) {
		String data  = resultJObj.optString("data");
		// optString returns an empty string for an absent key, so a missing field comes back empty
		// rather than null.
		if (TextUtils.isEmpty(data)) {
			return data;
		}

		try {
			// The substring test is a cheap check before parsing. If the text contains the quoted
			// key but does not parse as a JSON object, the exception is printed and the outer
			// string is returned unchanged; only one level is unwrapped.
			if(data.contains("\"data\"")){
				JSONObject tmp = new JSONObject(data);
				if(tmp.has("data")){
					data = tmp.optString("data");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return data;
	}
}
