/*
 * Declares the mobile-auth operations: auth, several login paths, confirm-code and unregister
 * requests that report results through callbacks, plus register and unregister pairs for auth,
 * login, kick and user-change events. Each register method has a matching unregister method taking
 * the same function type.
 */
package com.evtanix.component.auth.mobileauth

import com.evtanix.lib.communication.IConnectionManager

internal interface IMobileAuthService {

    fun registerAuthCallback(callback: (AuthResult) -> Unit)

    fun unregisterAuthCallback(callback: (AuthResult) -> Unit)

    fun registerKickedCallback(callback: (UserKickMsgResult) -> Unit)

    fun unregisterKickedCallback(callback: (UserKickMsgResult) -> Unit)

    fun registerLoginCallback(callback: (AuthResult) -> Unit)

    fun unregisterLoginCallback(callback: (AuthResult) -> Unit)

    fun registerUserChangeCallback(callback: (String, String) -> Unit)

    fun unregisterUserChangeCallback(callback: (String, String) -> Unit)

    fun isTemporary(): Boolean

    fun getMobileAuthInfo(): MobileAuthInfo

    /**
     * Needs both a connection manager and a DevInfo, the type AppConfig.buildConfig formats into
     * config text.
     */
    fun auth(connectionManager: IConnectionManager, devInfo: DevInfo, callback: (AuthResult) -> Unit)

    fun login(phone: String, code: String, callback: (AuthResult) -> Unit)

    /**
     * @param msgId      唯一标识
     * @param appId      请求的 app id
     * @param token      客户端获取的 token
     * @param extend     业务拓展字段
     * @param version    版本号
     * @param appKey     客户端的 key
     */
    fun oneKeyLogin(
            msgId: String?, appId: String?, token: String?, extend: String?,
            version: String?, appKey: String?, callback: (AuthResult) -> Unit
    )

    fun tokenLogin(token: String, callback: (AuthResult) -> Unit)

    /**
     * The purpose argument travels with the phone number, and the outcome comes back as a
     * PhoneConfirmCodeResult rather than an AuthResult.
     */
    fun sendPhoneConfirmCode(phone: String, purpose: ConfirmCodePurpose, callback: (PhoneConfirmCodeResult) -> Unit)

    fun unregister(phone: String, smsCode: String, callback: (UnregisterResult) -> Unit)

    fun reset()
}
