/*
 * Routes each subscription call to either the RPC or the OEM data source and suspends until the
 * returned Future yields its Result. The environment is checked on every call rather than once at
 * construction, so a switch takes effect on the next call.
 */
package com.evtanix.component.wt.reitsfund.data.source.subscription

import android.content.Context
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.reitsfund.data.bean.FundInfo
import javax.inject.Inject

/**
 *
 * @Description:    认购数据集合类
 */
data class SubscriptionRepository @Inject constructor(
    @OEMChannel val oemSubscriptionDataSource: ISubscriptionDataSource,
    @RPCChannel val rpcSubscriptionDataSource: ISubscriptionDataSource,
) {

    suspend fun queryFundInfo(fundInfo: FundInfo): Result<FundInfo> {
        return when {
            Environment.instance.isRpc() -> {
                awaitFuture(rpcSubscriptionDataSource.queryFundInfo(fundInfo))
            }
            else -> {
                awaitFuture(oemSubscriptionDataSource.queryFundInfo(fundInfo))
            }
        }
    }

    /**
     * Arguments pass through unchanged, and amount and price stay strings, so any parsing or
     * validation is left to the chosen data source.
     */
    suspend fun submitSubscription(
        context: Context,
        info: FundInfo,
        amount: String,
        price: String,
    ): Result<String> {
        return when {
            Environment.instance.isRpc() -> {
                awaitFuture(rpcSubscriptionDataSource.submitSubscription(context, info, amount, price))
            }
            else -> {
                awaitFuture(oemSubscriptionDataSource.submitSubscription(context, info, amount, price))
            }
        }
    }

    /**
     * Takes no arguments and may reach a different source than the preceding submitSubscription if
     * the environment changed between the two calls.
     */
    suspend fun fetchSubscriptionResult(): Result<String> {
        return when {
            Environment.instance.isRpc() -> {
                awaitFuture(rpcSubscriptionDataSource.fetchSubscriptionResult())
            }
            else -> {
                awaitFuture(oemSubscriptionDataSource.fetchSubscriptionResult())
            }
        }
    }
}
