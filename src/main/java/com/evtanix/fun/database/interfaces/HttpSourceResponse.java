/*
 * Callback for IHttpRequest.requestAsync, receiving the response or failure text.
 */
package com.evtanix.fun.database.interfaces;

public interface HttpSourceResponse {
    void onSuccess(String result);
    void onFailure(String result);
}
