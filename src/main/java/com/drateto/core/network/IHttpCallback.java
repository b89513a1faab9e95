package com.drateto.core.network;

/**
 * Result of one HTTP exchange, as the network manager sees it.
 */
public interface IHttpCallback {
    void callback(HttpData data);

    void exception(HttpData data);
}
