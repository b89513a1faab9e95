/*
 * Runs the four password-change requests on a background dispatcher and forwards each one to the
 * RPC or OEM data source, depending on the environment. Both sources are injected as Dagger Lazy
 * handles, so an implementation is created only when its channel is first chosen.
 * Environment.isRpc() is checked on every call rather than once. The repository adds no logic of
 * its own: arguments and the RequestResult pass through unchanged.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.base.data

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.tradepasswordmodify.base.AccountType
import com.evtanix.component.wt.tradepasswordmodify.base.data.RequestResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.bean.ResponseResult

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The ioDispatcher decides where every request runs and defaults to Dispatchers.IO.
 */
class TradePasswordModifyRepository @Inject constructor(
    @OEMChannel private val oemDataSource: dagger.Lazy<ITradePasswordModifyDataSource>,
    @RPCChannel private val rpcDataSource: dagger.Lazy<ITradePasswordModifyDataSource>,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IDataRepository {

    /**
     * 请求强制通讯密码修改
     */
    suspend fun requestForceCommunicationPasswordModify(accountType: AccountType, originPwdStr: String, newPwdStr: String, newPwdConfirmStr: String): RequestResult<ResponseResult> {
        // withContext suspends the caller until the data source returns, then hands its
        // RequestResult back on the caller's context. Exceptions thrown by the source propagate to
        // the caller.
        return withContext(ioDispatcher) {
            (if (Environment.isRpc()) rpcDataSource.get() else oemDataSource.get()).modifyForceCommunicationPassword(accountType, originPwdStr, newPwdStr, newPwdConfirmStr)
        }
    }

    /**
     * 请求交易密码修改
     */
    suspend fun requestTradePasswordModify(accountType: AccountType, originPwdStr: String, newPwdStr: String, newPwdConfirmStr: String): RequestResult<ResponseResult> {
        // The channel is picked per call, so if Environment.isRpc() changes between calls, the
        // next request goes to the other source.
        return withContext(ioDispatcher) {
            (if (Environment.isRpc()) rpcDataSource.get() else oemDataSource.get()).modifyTradePassword(accountType, originPwdStr, newPwdStr, newPwdConfirmStr)
        }
    }

    /**
     * 请求资金密码修改
     */
    suspend fun requestCapitalPasswordModify(accountType: AccountType, originPwdStr: String, newPwdStr: String, newPwdConfirmStr: String): RequestResult<ResponseResult> {
        // Uses the same dispatch as the other requests; only the target method differs, here
        // modifyCapitalPassword.
        return withContext(ioDispatcher) {
            (if (Environment.isRpc()) rpcDataSource.get() else oemDataSource.get()).modifyCapitalPassword(accountType, originPwdStr, newPwdStr, newPwdConfirmStr)
        }
    }

    /**
     * 请求通讯密码修改
     */
    suspend fun requestCommunicationPasswordModify(accountType: AccountType, originPwdStr: String, newPwdStr: String, newPwdConfirmStr: String): RequestResult<ResponseResult> {
        // This calls modifyCommunicationPassword, not the forced variant used by
        // requestForceCommunicationPasswordModify, so keep the two paired correctly when editing.
        return withContext(ioDispatcher) {
            (if (Environment.isRpc()) rpcDataSource.get() else oemDataSource.get()).modifyCommunicationPassword(accountType, originPwdStr, newPwdStr, newPwdConfirmStr)
        }
    }
}
