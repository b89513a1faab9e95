// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.network;

/** Receives the answer of a framework request on the main thread. */
public interface ResponseListener<T> {

    void onResponse(T response);

    void onErrorResponse(Exception e);
}
