/*
 * Declares the trading login callbacks with default bodies that only log the event under the
 * interface's simple name. A null message or type is logged as the text "null". An implementer
 * overrides just the events it needs.
 */
package com.evtanix.sdksupport.bussiness;

import com.evtanix.util.Log;

/**
 * 交易登录回调
 */
public interface ISdkWtLoginCallBack {

    /**********
     * default 不实现也有默认回调处理，只打印日志
     *************/

    /**
     * 正在登录
     */
    @SuppressWarnings("static-method")
    public default void onLogging() {
        Log.info(ISdkWtLoginCallBack.class.getSimpleName(), "onLogging");
    }

    /**
     * 登录成功
     */
    @SuppressWarnings("static-method")
    public default boolean onLoginSuccessful() {
        Log.info(ISdkWtLoginCallBack.class.getSimpleName(), "onLoginSuccessful");
        // An implementer that keeps this default always reports false for a successful login.
        return false;
    }

    /**
     * 登录失败
     */
    @SuppressWarnings("static-method")
    public default void onLoginFail(String msg) {
        String info = "onLoginFail msg = " + msg;
        Log.info(ISdkWtLoginCallBack.class.getSimpleName(), info);
    }

    /**
     * 登出成功
     */
    @SuppressWarnings("static-method")
    public default void onLogoutSuccess(SdkLoginType type) {
        String info = "onLogoutSuccess type = " + type;
        Log.info(ISdkWtLoginCallBack.class.getSimpleName(), info);
    }
}
