/*
 * Callback pair for a request's outcome: success receives the code, message and JSON data, failure
 * only a message.
 */
package com.torvotra.net.listener;

import org.json.JSONObject;

public interface BaseRequestListener {

    public void onRequestSuc(int successCode, final String msg, final JSONObject jo);

    public void onRequestFail(String msg);
}
