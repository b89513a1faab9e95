/*
 * Converts auth-module login types to homepage types: each listed LoginStatus maps to the
 * HomeLoginStatus of the same name, any other status becomes LOGIN_FAIL, and WtResponse fields are
 * copied into a HomeLoginResponse.
 */
package com.evtanix.component.wt.homepage.capital

import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.component.wt.homepage.login.HomeLoginStatus
import com.evtanix.component.wtauth.common.LoginStatus
import com.evtanix.component.wtauth.common.WtResponse

fun LoginStatus.toHomeLoginStatus() = when (this) {
    LoginStatus.LOGIN_SUCCESS -> HomeLoginStatus.LOGIN_SUCCESS
    LoginStatus.LOGOUT_SUCCESS -> HomeLoginStatus.LOGOUT_SUCCESS
    LoginStatus.BIND_SUCCESS -> HomeLoginStatus.BIND_SUCCESS
    LoginStatus.UNBIND_SUCCESS -> HomeLoginStatus.UNBIND_SUCCESS
    LoginStatus.RECONNECTED_LOGIN_SUCCESS -> HomeLoginStatus.RECONNECTED_LOGIN_SUCCESS
    LoginStatus.RECONNECTED_LOGIN_FAIL -> HomeLoginStatus.RECONNECTED_LOGIN_FAIL
    else -> {
        HomeLoginStatus.LOGIN_FAIL
    }
}

fun WtResponse.toHomeLoginResponse() = HomeLoginResponse(
    clientName = client_name, fundAccount = fund_account, investorId = investorId
)
