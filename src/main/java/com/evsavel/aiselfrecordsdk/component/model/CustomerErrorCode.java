/*
 * Integer error codes reported to SDK callers, numbered 2100001 to 2100006. ComponentParamsCheck
 * and ProcessControlManage both report AC_ERROR_USER_PARAM_ERROR.
 */
package com.evsavel.aiselfrecordsdk.component.model;

public class CustomerErrorCode {

    /**
     * 2100001   客户退出返回的错误
     */
    public static final int AC_ERROR_USER_EXIT = 2100001;

    /**
     * 2100002    用户参数错误
     */
    public static final int AC_ERROR_USER_PARAM_ERROR = 2100002;

    /**
     * 2100003    业务参数错误
     */
    public static final int AC_ERROR_BUSINESS_PARAM = 2100003;

    /**
     * 2100004    用户超时错误
     */
    public static final int AC_ERROR_USER_TIME_OUT = 2100004;

    /**
     * 2100005    用户进入房间错误
     */
    public static final int AC_ERROR_USER_ENTERROOM = 2100005;

    /**
     * 2100006    转坐席错误
     */
    public static final int AC_ERROR_TO_AGENT = 2100006;
}
