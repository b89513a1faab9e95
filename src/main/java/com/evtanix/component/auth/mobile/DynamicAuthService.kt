/*
 * Routes every IMobileAuthService call to the RPC-channel service when getEnvFlag() is true and to
 * the OEM-channel service otherwise. The flag is read again on each call rather than once, so
 * consecutive calls can reach different services. Both services are held as dagger Lazy providers,
 * so a channel's service is only obtained on the first call that selects it. No state is merged
 * here: callbacks, login state and info live in whichever service was chosen.
 */
package com.evtanix.component.auth.mobile

import com.evtanix.component.auth.mobileauth.AuthResult
import com.evtanix.component.auth.mobileauth.ConfirmCodePurpose
import com.evtanix.component.auth.mobileauth.DevInfo
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.auth.mobileauth.MobileAuthInfo
import com.evtanix.component.auth.mobileauth.PhoneConfirmCodeResult
import com.evtanix.component.auth.mobileauth.UnregisterResult
import com.evtanix.component.auth.mobileauth.UserKickMsgResult
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.util.getEnvFlag
import com.evtanix.lib.communication.IConnectionManager
import dagger.Lazy
import javax.inject.Inject

/**
 * 按 getEnvFlag() 动态选择 rpc 或 oem 认证服务。
 */
internal class DynamicAuthService @Inject constructor(
    @OEMChannel private val oemMobileAuthService: Lazy<IMobileAuthService>,
    @RPCChannel private val rpcMobileAuthService: Lazy<IMobileAuthService>
) : IMobileAuthService {
    /**
     * Both branches forward the same arguments; only the receiving service differs.
     */
    override fun unregister(
        phone: String,
        smsCode: String,
        callback: (UnregisterResult) -> Unit,
    ) {
        if (getEnvFlag())
            rpcMobileAuthService.get().unregister(phone, smsCode, callback)
        else
            oemMobileAuthService.get().unregister(phone, smsCode, callback)
    }

    /**
     * A callback registered here lands on one service only; the matching unregister call reaches
     * that same service only if getEnvFlag() has not changed in between.
     */
    override fun registerLoginCallback(callback: (AuthResult) -> Unit) {
        if (getEnvFlag())
            rpcMobileAuthService.get().registerLoginCallback(callback)
        else
            oemMobileAuthService.get().registerLoginCallback(callback)
    }

    override fun unregisterLoginCallback(callback: (AuthResult) -> Unit) {
        if (getEnvFlag())
            rpcMobileAuthService.get().unregisterLoginCallback(callback)
        else
            oemMobileAuthService.get().unregisterLoginCallback(callback)
    }

    /**
     * The same pairing rule as for the login callbacks applies to the kicked, user-change and auth
     * callbacks.
     */
    override fun registerKickedCallback(callback: (UserKickMsgResult) -> Unit) {
        if (getEnvFlag())
            rpcMobileAuthService.get().registerKickedCallback(callback)
        else
            oemMobileAuthService.get().registerKickedCallback(callback)
    }

    override fun unregisterKickedCallback(callback: (UserKickMsgResult) -> Unit) {
        if (getEnvFlag())
            rpcMobileAuthService.get().unregisterKickedCallback(callback)
        else
            oemMobileAuthService.get().unregisterKickedCallback(callback)
    }

    override fun registerUserChangeCallback(callback: (String, String) -> Unit) {
        if (getEnvFlag())
            rpcMobileAuthService.get().registerUserChangeCallback(callback)
        else
            oemMobileAuthService.get().registerUserChangeCallback(callback)
    }

    override fun unregisterUserChangeCallback(callback: (String, String) -> Unit) {
        if (getEnvFlag())
            rpcMobileAuthService.get().unregisterUserChangeCallback(callback)
        else
            oemMobileAuthService.get().unregisterUserChangeCallback(callback)
    }

    /**
     * The confirmation code is requested through the current channel; a later login or unregister
     * using that code goes through whichever channel the flag selects at that later moment.
     */
    override fun sendPhoneConfirmCode(
        phone: String,
        purpose: ConfirmCodePurpose,
        callback: (PhoneConfirmCodeResult) -> Unit,
    ) {
        if (getEnvFlag())
            rpcMobileAuthService.get().sendPhoneConfirmCode(phone, purpose, callback)
        else
            oemMobileAuthService.get().sendPhoneConfirmCode(phone, purpose, callback)
    }

    override fun registerAuthCallback(callback: (AuthResult) -> Unit) {
        if (getEnvFlag())
            rpcMobileAuthService.get().registerAuthCallback(callback)
        else
            oemMobileAuthService.get().registerAuthCallback(callback)
    }

    override fun unregisterAuthCallback(callback: (AuthResult) -> Unit) {
        if (getEnvFlag())
            rpcMobileAuthService.get().unregisterAuthCallback(callback)
        else
            oemMobileAuthService.get().unregisterAuthCallback(callback)
    }

    /**
     * Returns the chosen service's info unchanged; nothing from the other channel is consulted.
     */
    override fun getMobileAuthInfo(): MobileAuthInfo {
        return if (getEnvFlag())
            rpcMobileAuthService.get().getMobileAuthInfo()
        else
            oemMobileAuthService.get().getMobileAuthInfo()
    }

    /**
     * Answers for the currently selected channel only.
     */
    override fun isTemporary(): Boolean {
        return if (getEnvFlag())
            rpcMobileAuthService.get().isTemporary()
        else
            oemMobileAuthService.get().isTemporary()
    }

    /**
     * Resets only the selected service; the other channel's service, if already obtained, is not
     * reset here.
     */
    override fun reset() {
        if (getEnvFlag())
            rpcMobileAuthService.get().reset()
        else
            oemMobileAuthService.get().reset()
    }

    /**
     * The connection manager and device info are passed untouched to the selected service.
     */
    override fun auth(
        connectionManager: IConnectionManager,
        devInfo: DevInfo,
        callback: (AuthResult) -> Unit,
    ) {
        if (getEnvFlag())
            rpcMobileAuthService.get().auth(connectionManager, devInfo, callback)
        else
            oemMobileAuthService.get().auth(connectionManager, devInfo, callback)
    }

    /**
     * All six nullable values are forwarded as given, nulls included, with no checks here.
     */
    override fun oneKeyLogin(
        msgId: String?,
        appId: String?,
        token: String?,
        extend: String?,
        version: String?,
        appKey: String?,
        callback: (AuthResult) -> Unit,
    ) {
        if (getEnvFlag())
            rpcMobileAuthService.get().oneKeyLogin(msgId, appId, token, extend, version, appKey, callback)
        else
            oemMobileAuthService.get()
                .oneKeyLogin(msgId, appId, token, extend, version, appKey, callback)
    }

    /**
     * Neither phone nor code is validated here.
     */
    override fun login(phone: String, code: String, callback: (AuthResult) -> Unit) {
        if (getEnvFlag())
            rpcMobileAuthService.get().login(phone, code, callback)
        else
            oemMobileAuthService.get().login(phone, code, callback)
    }

    /**
     * There is no fallback: if the selected service fails, the other channel is not tried.
     */
    override fun tokenLogin(token: String, callback: (AuthResult) -> Unit) {
        if (getEnvFlag())
            rpcMobileAuthService.get().tokenLogin(token, callback)
        else
            oemMobileAuthService.get().tokenLogin(token, callback)
    }
}
