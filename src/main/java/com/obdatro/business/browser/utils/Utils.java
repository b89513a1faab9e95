package com.obdatro.business.browser.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Helpers of the web actions: the JSON objects of a page's request as string maps. */
public class Utils {

    /** Each member of the object with its value as text (a nested value as its JSON); null gives an empty map. */
    public static Map<String, String> convertJson2Map(JsonObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonElement value = entry.getValue();
                map.put(entry.getKey(), value == null || value.isJsonNull() ? ""
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return map;
    }

    /** Each member of the object with its value as text; null gives an empty map. */
    public static Map<String, String> convertJson2Map(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        }
        return map;
    }
}
