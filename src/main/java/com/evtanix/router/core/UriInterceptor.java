package com.evtanix.router.core;

/**
 * Runs before a handler. It must call exactly one of callBack.onNext() (go on) or
 * callBack.onComplete(code) (stop here), now or later (asynchronously).
 */
public interface UriInterceptor {

    void intercept(UriRequest request, UriCallBack callBack);
}
