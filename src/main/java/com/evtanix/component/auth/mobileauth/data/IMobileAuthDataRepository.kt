/*
 * Declares suspending phone-number auth operations: requesting confirmation codes for login or
 * logoff, logging in, unregistering, and reading the current account.
 */
package com.evtanix.component.auth.mobileauth.data

interface IMobileAuthDataRepository {
    suspend fun sendLoginPhoneConfirmCode(phone:String): MobileAuthLoginModel

    suspend fun sendLogoffPhoneConfirmCode(phone:String): MobileAuthLoginModel

    suspend fun unregister(phone: String, smsCode: String): MobileAuthLoginModel

    suspend fun login(phone: String, code: String): MobileAuthLoginModel

    val account: String
}
