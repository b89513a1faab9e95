package com.evtanix.router.core;

/** Told how a routing run ended. */
public interface OnCompleteListener {

    void onSuccess(UriRequest request);

    void onError(UriRequest request, int resultCode);
}
