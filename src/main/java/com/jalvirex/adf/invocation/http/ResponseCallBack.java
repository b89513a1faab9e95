package com.jalvirex.adf.invocation.http;

import com.android.thinkive.framework.compatible.CallBack;

/**
 * exception receives a non-200 status code and whatever response bytes are available.
 */
public interface ResponseCallBack <T> extends CallBack
{
    /** Receives the response body (as its first element) on a 200 status. */
    void handler(T... result);

    boolean exception(int statusCode, T... result);
}
