/*
 * Sends each withdrawal call to one of two injected data sources and suspends until the returned
 * Future completes through awaitFuture. Environment.isRpc() is checked again on every call, so no
 * channel choice is cached. Each method returns the Result from the chosen source unchanged.
 */
package com.evtanix.component.wt.blocktrade.withdrawal

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.data.WithdrawalDataBean
import javax.inject.Inject

/**
 * The OEMChannel and RPCChannel qualifiers let the injector supply two different bindings of the
 * same interface.
 */
public class WithdrawRepository @Inject constructor(
    @OEMChannel private val oemWithdrawDataSource: IWithdrawDataSource,
    @RPCChannel private val rpcWithdrawDataSource: IWithdrawDataSource
) {

    suspend fun submitWithdrawal(isRzrq: Boolean, withdrawalDataBean: WithdrawalDataBean?): Result<MessageInfo> {
        // The if-expression yields a data source, and the method call then runs on whichever one
        // was picked.
        return if (Environment.isRpc()) {
            rpcWithdrawDataSource
        } else {
            oemWithdrawDataSource
        }.submitWithdrawal(isRzrq, withdrawalDataBean).awaitFuture()
    }

    /**
     * With the defaults, empty userId and investorId strings are passed unchanged to the data
     * source.
     */
    suspend fun queryWithdrawals(
        isRzrq: Boolean, userId: String = "", investorId: String = ""
    ): Result<PageModel<QueryData<WithdrawalDataBean>>> {
        return if (Environment.isRpc()) {
            rpcWithdrawDataSource
        } else {
            oemWithdrawDataSource
        }.queryWithdrawals(isRzrq, userId, investorId).awaitFuture()
    }

    suspend fun prepareWithdrawal(isRzrq: Boolean, withdrawalDataBean: WithdrawalDataBean?): Result<MessageInfo> {
        return if (Environment.isRpc()) {
            rpcWithdrawDataSource
        } else {
            oemWithdrawDataSource
        }.prepareWithdrawal(isRzrq, withdrawalDataBean).awaitFuture()
    }
}
