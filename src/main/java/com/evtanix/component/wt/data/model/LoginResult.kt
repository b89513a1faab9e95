/*
 * Models each outcome of a login, logout or fingerprint-binding attempt as one case of a sealed
 * interface, so a `when` over it can be exhaustive. Every case carries a mutable loginParam.
 * Result cases carry a SuccessResponse or FailResponse, and failure cases default their Reason to
 * match the case.
 */
package com.evtanix.component.wt.data.model

import com.evtanix.component.wt.param.LoginParam

/**
 * Describe 登录请求返回类型
 */
sealed interface LoginResult {
    /**
     * Declared var so it can be set after the result is built, and every case defaults it to null.
     */
    var loginParam: LoginParam?

    data class LogInSuccess(
        val response: SuccessResponse = SuccessResponse(),
        override var loginParam: LoginParam? = null,
        val from: From = From.Request,
    ) : LoginResult

    data class LogInFailed(
        val response: FailResponse = FailResponse(),
        override var loginParam: LoginParam? = null,
        val reason: Reason = Reason.Failed
    ) : LoginResult

    /**
     * LOGGING and LogOutSuccess are singletons, so a loginParam or value set on them is shared by
     * every holder.
     */
    data object LOGGING : LoginResult {
        override var loginParam: LoginParam? = null
    }

    data class LogInCancel(
        override var loginParam: LoginParam? = null
    ) : LoginResult

    data class LogInException(
        override var loginParam: LoginParam? = null,
        val reason: Reason = Reason.Exception
    ) : LoginResult

    data class LogInTimeOut(
        override var loginParam: LoginParam? = null,
        val reason: Reason = Reason.Timeout
    ) : LoginResult

    /**
     * These cases have the same fields as LogInSuccess and LogInFailed but are separate types, so
     * a `when` can tell a reconnect from a first login.
     */
    data class ReConnectLoginSuccess(
        val response: SuccessResponse = SuccessResponse(),
        override var loginParam: LoginParam? = null,
        val from: From = From.Request
    ) : LoginResult

    data class ReConnectLoginFailed(
        val response: FailResponse = FailResponse(),
        override var loginParam: LoginParam? = null,
        val reason: Reason = Reason.Failed
    ) : LoginResult

    /**
     * Defaults reason to Reason.ParamEmpty, unlike the other failure cases.
     */
    data class LogInEmpty(
        override var loginParam: LoginParam? = null,
        val reason: Reason = Reason.ParamEmpty
    ) : LoginResult

    //登出成功
    data object LogOutSuccess : LoginResult {
        override var loginParam: LoginParam? = null

        var value: Int = 0

    }

    //指纹登录绑定成功
    data class FingerprintBindSuccess(
        val bindAccount: WtAccount,
        override var loginParam: LoginParam? = null,
        val from: From = From.Request,
    ) : LoginResult

    //指纹登录绑定失败
    data class FingerprintBindFailed(
        val response: FailResponse,
        override var loginParam: LoginParam? = null,
        val reason: Reason = Reason.Failed
    ) : LoginResult
}
