/*
 * Holds the log tag and the user-login key shared by router interceptors.
 */
package com.evtanix.android.router.interceptor.base;

public class RouterConstants {

    public static final String URI_INTERCEPTOR_TAG = "UriInterceptor";

    /**
     * 用户登录
     */
    public static final String USER_LOGIN = "user_login";
}
