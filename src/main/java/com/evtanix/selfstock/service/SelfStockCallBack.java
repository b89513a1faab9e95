/*
 * Callback carrying an operation's success flag, error code, message and typed result.
 */
package com.evtanix.selfstock.service;

public interface SelfStockCallBack<T> {
    void onResult(boolean success, String errorCode, String message, T result);
}
