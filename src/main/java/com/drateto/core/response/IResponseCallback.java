package com.drateto.core.response;

/**
 * Callback of a quote request: the parsed response, or an error code and message.
 */
public interface IResponseCallback<T extends Response> {

    void callback(T response);

    void exception(int errorCode, String message);
}
