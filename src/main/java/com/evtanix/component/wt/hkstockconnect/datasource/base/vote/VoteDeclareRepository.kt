/*
 * Routes vote declaration calls to one of two injected IVoteDeclareDataSource implementations: the
 * RPC-qualified one when Environment.instance.isRpc() is true, and the OEM-qualified one
 * otherwise. The returned Future is handed to awaitFuture, so callers get the Result straight from
 * a suspend function. The mode is checked on every call, not once at construction.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.vote

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.request.BaseVoteDeclareRequestParamCache

import dagger.Lazy

import javax.inject.Inject

/**
 * Both sources are dagger Lazy, so an implementation is created only when get() is first called on
 * it, and a source whose mode never comes up is not created here.
 */
class VoteDeclareRepository @Inject constructor(

    @OEMChannel val oemDataSource: Lazy<IVoteDeclareDataSource>,

    // rpc
    @RPCChannel val rpcDataSource: Lazy<IVoteDeclareDataSource>,

    ): DataSourceRepository {

    suspend fun submitVoteDeclare(requestParamCache: BaseVoteDeclareRequestParamCache): Result<MessageInfo?> {
        return if (Environment.instance.isRpc()) {
            rpcDataSource.get().submitVoteDeclare(requestParamCache).awaitFuture()
        } else {
            oemDataSource.get().submitVoteDeclare(requestParamCache).awaitFuture()
        }
    }

    suspend fun cancelVoteDeclare(paramCache: BaseVoteDeclareRequestParamCache): Result<MessageInfo?> {
        return if (Environment.instance.isRpc()) {
            rpcDataSource.get().cancelVoteDeclare(paramCache).awaitFuture()
        } else {
            oemDataSource.get().cancelVoteDeclare(paramCache).awaitFuture()
        }
    }

    suspend fun queryVoteDeclareStatus(stockInfo: EQBasicStockInfo): Result<String?> {
        return if (Environment.instance.isRpc()) {
            rpcDataSource.get().queryVoteDeclareStatus(stockInfo).awaitFuture()
        } else {
            oemDataSource.get().queryVoteDeclareStatus(stockInfo).awaitFuture()
        }
    }

}
