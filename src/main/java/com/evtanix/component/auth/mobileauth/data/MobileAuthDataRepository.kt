/*
 * Adapts the callback-based auth service to suspend functions: each call suspends until the
 * service's callback fires, then resumes with a MobileAuthLoginModel built from the reply's code
 * and message.
 */
package com.evtanix.component.auth.mobileauth.data

import com.evtanix.component.auth.mobileauth.ConfirmCodePurpose
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class MobileAuthDataRepository @Inject constructor(
    private val authService: IMobileAuthService
): IMobileAuthDataRepository {
    override suspend fun sendLogoffPhoneConfirmCode(phone: String): MobileAuthLoginModel {
        // Resuming twice throws, so the callback must run at most once; if it never runs, the
        // caller stays suspended.
        return suspendCoroutine { continuation ->
            authService.sendPhoneConfirmCode(phone, ConfirmCodePurpose.PURPOSE_LOGOFF) {
                continuation.resume(MobileAuthLoginModel(it.code, it.msg))
            }
        }
    }

    override suspend fun sendLoginPhoneConfirmCode(phone: String): MobileAuthLoginModel {
        return suspendCoroutine { continuation ->
            authService.sendPhoneConfirmCode(phone, ConfirmCodePurpose.PURPOSE_LOGIN) {
                continuation.resume(MobileAuthLoginModel(it.code, it.msg))
            }
        }
    }

    override suspend fun unregister(phone: String, smsCode: String): MobileAuthLoginModel = suspendCoroutine { continuation ->
        authService.unregister(phone, smsCode) {
            // Unregister replies carry resultCode and message, unlike the code and msg of other
            // replies.
            continuation.resume(MobileAuthLoginModel(it.resultCode, it.message))
        }
    }

    override suspend fun login(phone: String, code: String): MobileAuthLoginModel = suspendCoroutine { continuation ->
        authService.login(phone, code) {
            // A null login message becomes an empty string, since the model's message is non-null.
            continuation.resume(MobileAuthLoginModel(it.code, it.msg ?: ""))
        }
    }

    override val account: String
        get() = authService.getMobileAuthInfo().account
}
