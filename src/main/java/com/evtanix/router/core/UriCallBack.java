package com.evtanix.router.core;

/**
 * Continuation handed to an interceptor or handler: onNext passes the request on to whatever comes
 * next in the chain, onComplete ends routing with a result code (see {@link UriResult}).
 */
public interface UriCallBack {

    void onNext();

    void onComplete(int resultCode);
}
