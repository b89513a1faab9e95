/*
 * Defines the callback that reports a login outcome per login type, plus helpers that return a
 * no-op callback for callers that ignore the result.
 */
package com.evtanix.android.component.hq.selfstock.ui.service

/**
 *
 * 登录回调
 *
 *
 * */
interface OnLoginCallback {

    enum class LoginType(val desc: String) {
        PT("普通交易"),
        RZRQ("信用交易"),
        FUND("基金"),
        HQ("行情"),
        UFT("极速"),
        QQ("个股期权")
    }

    enum class LoginResult {
        SUCCESS,
        CANCEL,
        FAIL;

        companion object {
            /**
             * These are extension functions declared in the companion, so callers outside it must
             * import them or call them in the companion's scope.
             */
            fun LoginResult.isCancel(): Boolean = this == CANCEL

            fun LoginResult.isFail(): Boolean = this == FAIL

            fun LoginResult.isSuccess(): Boolean = this == SUCCESS
        }
    }

    fun onLoginResult(loginType: LoginType, result: LoginResult)

    companion object {

        // Each call creates a new anonymous object whose callback ignores both arguments.
        fun getEmpty() = object : OnLoginCallback {
            override fun onLoginResult(loginType: LoginType, result: LoginResult) {

            }
        }

        /** The callback used where the caller needs no login result. */
        fun defaultCallback(): OnLoginCallback = getEmpty()

        // The getter calls getEmpty on every read, so two reads return different instances and
        // never compare equal by identity.
        val defaultCallback: OnLoginCallback get() = getEmpty()
    }

}
