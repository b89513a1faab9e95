// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.network.http;

import android.content.Context;

/** Turns a request failure into a message a user can read. */
public class VolleyErrorHelper {

    public static String getMessage(Object error, Context context) {
        if (error instanceof java.net.SocketTimeoutException) {
            return "网络请求超时，请稍后重试";
        }
        if (error instanceof java.net.UnknownHostException || error instanceof java.net.ConnectException) {
            return "网络连接失败，请检查网络";
        }
        if (error instanceof Throwable && ((Throwable) error).getMessage() != null) {
            return ((Throwable) error).getMessage();
        }
        return "网络异常，请稍后重试";
    }
}
