/*
 * Reads the body as a string and parses it; a missing or empty body gives null.
 */
package com.evtanix.lib.http.convert;

import android.text.TextUtils;

import org.json.JSONObject;

import okhttp3.ResponseBody;

/** Body parsed as a JSON object (null when empty). */
public class JsonObjectConvert implements Converter<JSONObject> {
    @Override
    public JSONObject convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String text = body.string();
        // Non-empty text that is not a JSON object throws JSONException.
        return TextUtils.isEmpty(text) ? null : new JSONObject(text);
    }
}
