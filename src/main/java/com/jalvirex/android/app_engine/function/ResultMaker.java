package com.jalvirex.android.app_engine.function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the "results" part of a function's answer: {"error_no":..,"error_info":..,
 * "results":[{key: value, ...}]}. Every putResults adds to the single result row.
 */
public class ResultMaker {

    public static void putResults(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            JSONArray results = json.optJSONArray(IFunction.RESULTS);
            if (results == null) {
                results = new JSONArray();
                json.put(IFunction.RESULTS, results);
            }
            JSONObject row = results.optJSONObject(0);
            if (row == null) {
                row = new JSONObject();
                results.put(row);
            }
            row.put(key, value == null ? "" : value);
        } catch (JSONException ignored) {
            // Keys are non-null, so put cannot fail here.
        }
    }
}
