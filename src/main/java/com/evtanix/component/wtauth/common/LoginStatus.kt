package com.evtanix.component.wtauth.common

/**
 * Reconnect outcomes are kept separate from the user-initiated LOGIN_SUCCESS and LOGIN_FAIL.
 */
enum class LoginStatus {
    // 用户主动登录成功
    LOGIN_SUCCESS,

    // 用户主动注销成功
    LOGOUT_SUCCESS,

    // 用户主动绑定成功
    BIND_SUCCESS,

    // 用户主动绑定失败
    BIND_FAIL,

    // 用户主动解绑成功
    UNBIND_SUCCESS,

    // 用户意外退出时，恢复登录成功
    RECONNECTED_LOGIN_SUCCESS,

    // 用户意外退出时，恢复登录失败
    RECONNECTED_LOGIN_FAIL,

    //登陆失败
    LOGIN_FAIL,

    //正在登陆
    LOGGING;
}
