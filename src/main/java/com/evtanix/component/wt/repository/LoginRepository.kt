/*
 * Picks, on each call, between an RPC path and a set of per-account-type login sources, with
 * getEnvFlag() as the switch. When the flag is true, normal and margin logins go to
 * rpcLoginSource.loginWt and both fingerprint logins go to rpcLoginSource.loginFingerprint. When
 * it is false, each method calls the source for its account type. Every suspend method does its
 * work inside withContext(ioDispatcher), so callers need not leave their own dispatcher. release()
 * stands apart and clears state held by caller and wtLoginStatusHelper.
 */
package com.evtanix.component.wt.repository

import com.evtanix.component.di.CoroutineDispatcherModule.AuthCoroutineDispatcher
import com.evtanix.component.wt.data.RequestCaller
import com.evtanix.component.wt.data.model.FailResponse
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.PersonalInfoResult
import com.evtanix.component.wt.datasource.oem.FingerprintSource
import com.evtanix.component.wt.datasource.oem.MarginSecondLoginSource
import com.evtanix.component.wt.datasource.oem.NormalAndMarginLoginSource
import com.evtanix.component.wt.datasource.oem.OptionSecondLoginSource
import com.evtanix.component.wt.datasource.rpc.RPCConnectStatusListener
import com.evtanix.component.wt.datasource.rpc.RPCLoginSource
import com.evtanix.component.wt.datasource.rpc.RPCUserInfoSource
import com.evtanix.component.wt.fingerprint.FingerprintBindParam
import com.evtanix.component.wt.fingerprint.FingerprintLoginParam
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wt.param.MarginSecondLoginParam
import com.evtanix.component.wt.param.OptionSecondLoginParam
import com.evtanix.component.wt.util.getEnvFlag

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ioDispatcher falls back to Dispatchers.IO only when the constructor is called without that
 * argument; otherwise the dispatcher qualified by AuthCoroutineDispatcher is used.
 */
class LoginRepository @Inject internal constructor(
    private val normalAndMarginLoginSource: NormalAndMarginLoginSource,
    private val optionSecondLoginSource: OptionSecondLoginSource,
    private val marginSecondLoginSource: MarginSecondLoginSource,
    private val fingerprintSource: FingerprintSource,
    private val caller: RequestCaller,
    private val rpcLoginSource: RPCLoginSource,
    private val wtLoginStatusHelper: RPCConnectStatusListener,
    private val rpcUserInfoSource: RPCUserInfoSource,
    @AuthCoroutineDispatcher private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * 通过融资融券账户类型登录
     */
    suspend fun loginMarginAccount(loginParam: LoginParam):LoginResult = withContext(ioDispatcher) {
        // With the flag on, margin and normal logins make the same rpcLoginSource.loginWt call, so
        // only the contents of loginParam tell the two account types apart.
        if (getEnvFlag()) rpcLoginSource.loginWt(loginParam) else normalAndMarginLoginSource.loginMarginAccount(loginParam)
    }

    suspend fun loginNormalAccount(loginParam: LoginParam):LoginResult = withContext(ioDispatcher) {
        if (getEnvFlag()) rpcLoginSource.loginWt(loginParam) else normalAndMarginLoginSource.loginNormalAccount(loginParam)
    }

    suspend fun loginOptionSecondAccount(loginParam: OptionSecondLoginParam): LoginResult = withContext(ioDispatcher) {
        // With the flag on, no request is made: LogInFailed() comes back at once for option
        // second-account login, and loginMarginSecondAccount below does the same.
        if (getEnvFlag()) LoginResult.LogInFailed() else optionSecondLoginSource.loginOptionSecondAccount(loginParam)
    }

    suspend fun loginNormalAccountWithFingerprint(loginParam: FingerprintLoginParam): LoginResult  = withContext(ioDispatcher) {
        if (getEnvFlag()) rpcLoginSource.loginFingerprint(loginParam) else fingerprintSource.loginNormalAccountWithFingerprint(loginParam)
    }

    suspend fun loginMarginSecondAccount(loginParam: MarginSecondLoginParam):LoginResult  = withContext(ioDispatcher) {
        if (getEnvFlag()) LoginResult.LogInFailed() else marginSecondLoginSource.loginMarginSecondAccount(loginParam)
    }

    suspend fun loginMarginAccountWithFingerprint(loginParam: FingerprintLoginParam): LoginResult  = withContext(ioDispatcher) {
        if (getEnvFlag()) rpcLoginSource.loginFingerprint(loginParam) else fingerprintSource.loginMarginAccountWithFingerprint(
            loginParam
        )
    }

    suspend fun bindFingerprint(loginParam: FingerprintBindParam):LoginResult  = withContext(ioDispatcher) {
        // Binding likewise has no RPC path; with the flag on, it returns FingerprintBindFailed
        // holding a default-constructed FailResponse().
        if (getEnvFlag()) LoginResult.FingerprintBindFailed(FailResponse()) else fingerprintSource.bindFingerprint(loginParam)
    }

    suspend fun queryUserInfo():PersonalInfoResult = withContext(ioDispatcher) {
        // The condition is the reverse of the login methods: user info is fetched over RPC only
        // when the flag is true, and otherwise WtAccountNotExist is returned without any request.
        if (!getEnvFlag()) PersonalInfoResult.WtAccountNotExist else rpcUserInfoSource.queryUserInfo()
    }

    fun release() {
        // Not a suspend function and does not switch dispatcher; it cancels the continuation held
        // by caller, then clears pending responses in wtLoginStatusHelper.
        caller.cancelContinuation()
        wtLoginStatusHelper.clearPendingResponse()
    }
}
