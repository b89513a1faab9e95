package com.drateto.core.response;

import org.json.JSONObject;

/**
 * Core business reply of /corebusiness: the reply's JSON object as sent.
 */
public class CoreBusinessResponse extends Response {
    public JSONObject info;
}
