/*
 * Carries an auth outcome as a code, an optional message and info; zero means success, every
 * listed failure code is negative, and isSuccess looks only at the code.
 */
package com.evtanix.component.auth.mobileauth

data class AuthResult(
    var code: Int = CODE_SUCCESS,
    var msg: String? = null,
    var mobileAuthInfo: MobileAuthInfo? = null
) {
    companion object {
        const val CODE_SUCCESS = 0
        const val CODE_ERROR_MSG = -1
        const val CODE_ERROR_STRUCT_TYPE = -2
        const val CODE_ERROR_PARSE = -3
        const val CODE_ERROR_WRONG_PASSPORT = -4
        const val CODE_ERROR_SERVICE = -5
    }

    fun isSuccess() = code == CODE_SUCCESS
}
