package com.evtanix.component.wt.homepage.login

/**
 * Login state changes reported to the home pages, mirrored from the trading auth login status.
 */
enum class HomeLoginStatus {
    LOGIN_SUCCESS,
    LOGIN_FAIL,
    LOGOUT_SUCCESS,
    BIND_SUCCESS,
    UNBIND_SUCCESS,
    RECONNECTED_LOGIN_SUCCESS,
    RECONNECTED_LOGIN_FAIL
}
