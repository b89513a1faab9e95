/*
 * Forwards every IMobileAuthService method unchanged to the @ProxyChannel binding reached through
 * a Hilt entry point, for a class that Hilt does not construct. The delegate is looked up on every
 * member access through the dynamicAuthService getter, so this class caches no instance.
 * Arguments, callbacks and return values pass straight through.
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
import com.evtanix.component.base.annotation.ProxyChannel
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.utils.Utils
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * 手机认证服务入口，所有调用委托给 Hilt 提供的动态认证服务。
 */
class MobileAuthServiceImpl : IMobileAuthService {

    /**
     * A computed property with no backing field: each read calls
     * EntryPointAccessors.fromApplication, which works only if the application object is a Hilt
     * application, and returns whatever the singleton component supplies for the qualified
     * binding.
     */
    private val dynamicAuthService: IMobileAuthService
        get() {
            val application = Utils.getApp()
            return EntryPointAccessors
                .fromApplication(
                    application,
                    MobileAuthServiceProviderEntryPoint::class.java
                )
                .dynamicAuthService()
        }

    /**
     * Each method reads the getter once, so a single call goes to exactly one delegate instance.
     */
    override fun unregister(
        phone: String,
        smsCode: String,
        callback: (UnregisterResult) -> Unit,
    ) {
        dynamicAuthService.unregister(phone, smsCode, callback)
    }

    /**
     * Register and unregister pass the same callback reference through, so the delegate sees the
     * identical lambda instance for both calls.
     */
    override fun registerLoginCallback(callback: (AuthResult) -> Unit) {
        dynamicAuthService.registerLoginCallback(callback)
    }

    override fun unregisterLoginCallback(callback: (AuthResult) -> Unit) {
        dynamicAuthService.unregisterLoginCallback(callback)
    }

    override fun registerKickedCallback(callback: (UserKickMsgResult) -> Unit) {
        dynamicAuthService.registerKickedCallback(callback)
    }

    override fun unregisterKickedCallback(callback: (UserKickMsgResult) -> Unit) {
        dynamicAuthService.unregisterKickedCallback(callback)
    }

    override fun registerUserChangeCallback(callback: (String, String) -> Unit) {
        dynamicAuthService.registerUserChangeCallback(callback)
    }

    override fun unregisterUserChangeCallback(callback: (String, String) -> Unit) {
        dynamicAuthService.unregisterUserChangeCallback(callback)
    }

    override fun sendPhoneConfirmCode(
        phone: String,
        purpose: ConfirmCodePurpose,
        callback: (PhoneConfirmCodeResult) -> Unit,
    ) {
        dynamicAuthService.sendPhoneConfirmCode(phone, purpose, callback)
    }

    override fun registerAuthCallback(callback: (AuthResult) -> Unit) {
        dynamicAuthService.registerAuthCallback(callback)
    }

    override fun unregisterAuthCallback(callback: (AuthResult) -> Unit) {
        dynamicAuthService.unregisterAuthCallback(callback)
    }

    /**
     * Returns the delegate's result directly; no default is supplied here.
     */
    override fun getMobileAuthInfo(): MobileAuthInfo {
        return dynamicAuthService.getMobileAuthInfo()
    }

    override fun isTemporary(): Boolean {
        return dynamicAuthService.isTemporary()
    }

    /**
     * Nothing is reset locally because this class holds no state of its own.
     */
    override fun reset() {
        dynamicAuthService.reset()
    }

    /**
     * The delegate call runs on the caller's thread; no thread switching happens here.
     */
    override fun auth(
        connectionManager: IConnectionManager,
        devInfo: DevInfo,
        callback: (AuthResult) -> Unit,
    ) {
        dynamicAuthService.auth(connectionManager, devInfo, callback)
    }

    override fun oneKeyLogin(
        msgId: String?,
        appId: String?,
        token: String?,
        extend: String?,
        version: String?,
        appKey: String?,
        callback: (AuthResult) -> Unit,
    ) {
        // Arguments are passed in the interface's parameter order, nulls included.
        dynamicAuthService.oneKeyLogin(
            msgId,
            appId,
            token,
            extend,
            version,
            appKey,
            callback,
        )
    }

    /**
     * Phone and code are forwarded without validation.
     */
    override fun login(phone: String, code: String, callback: (AuthResult) -> Unit) {
        dynamicAuthService.login(phone, code, callback)
    }

    override fun tokenLogin(token: String, callback: (AuthResult) -> Unit) {
        dynamicAuthService.tokenLogin(token, callback)
    }

    /**
     * Gives this class, which Hilt does not inject, access to the @ProxyChannel IMobileAuthService
     * binding (DynamicAuthService) in the singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface MobileAuthServiceProviderEntryPoint {
        /**
         * The qualifier must match the one on the provider binding, otherwise Hilt cannot resolve
         * this accessor at compile time.
         */
        @ProxyChannel
        fun dynamicAuthService(): IMobileAuthService
    }
}
