package com.drateto.core.parser;

import com.drateto.core.response.CompanyInfoResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser of the company profile reply (/companymain, JSON).
 */
public class BaseUiEventHandler {

    /**
     * Throws JSONException when the reply is not a JSON object; the request then reports the
     * failure.
     */
    public static CompanyInfoResponse parse(String data) throws JSONException {
        CompanyInfoResponse response = new CompanyInfoResponse();
        response.info = new JSONObject(data);
        return response;
    }
}
