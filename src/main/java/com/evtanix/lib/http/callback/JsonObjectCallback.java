/*
 * Converts the body with a JsonObjectConvert and closes the response once it is read.
 */
package com.evtanix.lib.http.callback;

import com.evtanix.lib.http.convert.JsonObjectConvert;

import org.json.JSONObject;

/** Delivers the body parsed as a JSON object. */
public abstract class JsonObjectCallback extends AbsCallback<JSONObject> {

    private final JsonObjectConvert convert = new JsonObjectConvert();

    @Override
    public JSONObject convertResponse(okhttp3.Response response) throws Throwable {
        JSONObject o = convert.convertResponse(response);
        // Closing comes only after the conversion has returned.
        response.close();
        return o;
    }
}
