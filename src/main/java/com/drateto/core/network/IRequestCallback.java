package com.drateto.core.network;

import com.drateto.core.util.SseSerializable;

/**
 * Callback of a raw quote request: the HTTP data on success, or an error code and message.
 */
public abstract class IRequestCallback implements SseSerializable {

    public abstract void callback(HttpData httpData);

    public abstract void exception(int errorCode, String message);
}
