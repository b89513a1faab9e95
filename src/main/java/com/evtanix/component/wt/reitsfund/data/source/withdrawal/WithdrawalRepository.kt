/*
 * Chooses between the RPC and OEM withdrawal data sources on each call, using the same environment
 * check as SubscriptionRepository, and suspends on the returned Future until its Result is
 * available.
 */
package com.evtanix.component.wt.reitsfund.data.source.withdrawal

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.reitsfund.data.bean.ConfirmMessageInfo
import com.evtanix.component.wt.reitsfund.data.bean.OrderListModel
import javax.inject.Inject

data class WithdrawalRepository @Inject constructor(
    @OEMChannel val oemWithdrawalDataSource: IWithdrawalDataSource,
    @RPCChannel val rpcWithdrawalDataSource: IWithdrawalDataSource,
) {
    suspend fun fetchOrderList(): Result<List<OrderListModel>> {
        return when {
            Environment.instance.isRpc() -> {
                awaitFuture(rpcWithdrawalDataSource.fetchOrderList())
            }
            else -> {
                awaitFuture(oemWithdrawalDataSource.fetchOrderList())
            }
        }
    }

    /**
     * The row index is forwarded without bounds checks, so how a negative or out-of-range row is
     * handled depends on the chosen data source.
     */
    suspend fun fetchRowMessage(row: Int): Result<MessageInfo> {
        return if (Environment.instance.isRpc()) {
            awaitFuture(rpcWithdrawalDataSource.fetchRowMessage(row))
        } else {
            awaitFuture(oemWithdrawalDataSource.fetchRowMessage(row))
        }
    }

    /**
     * Because the environment is read again here, a withdrawal can go through a different channel
     * than the one that loaded the order list if the environment changed in between.
     */
    suspend fun submitWithdrawal(orderInfo: ConfirmMessageInfo): Result<String> {
        return when {
            Environment.instance.isRpc() -> {
                awaitFuture(rpcWithdrawalDataSource.submitWithdrawal(orderInfo))
            }
            else -> {
                awaitFuture(oemWithdrawalDataSource.submitWithdrawal(orderInfo))
            }
        }
    }

}
