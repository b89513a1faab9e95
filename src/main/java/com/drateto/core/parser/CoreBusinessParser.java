package com.drateto.core.parser;

import com.drateto.core.response.CoreBusinessResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser of the core business reply (/corebusiness, JSON).
 */
public class CoreBusinessParser {

    /**
     * Throws JSONException when the reply is not a JSON object; the request then reports the
     * failure.
     */
    public static CoreBusinessResponse parse(String data) throws JSONException {
        CoreBusinessResponse response = new CoreBusinessResponse();
        response.info = new JSONObject(data);
        return response;
    }
}
