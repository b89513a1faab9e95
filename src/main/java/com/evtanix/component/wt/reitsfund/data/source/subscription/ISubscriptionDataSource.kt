/*
 * Declares the three asynchronous subscription operations, each returning a Future of Result;
 * SubscriptionRepository receives one OEM and one RPC implementation and awaits whichever one the
 * current environment selects.
 */
package com.evtanix.component.wt.reitsfund.data.source.subscription

import android.content.Context
import com.evtanix.component.base.Result
import com.evtanix.component.wt.reitsfund.data.bean.FundInfo
import java.util.concurrent.Future

/**
 *
 * @Description:    认购数据接口
 */
interface ISubscriptionDataSource {

    fun queryFundInfo(fundInfo: FundInfo): Future<Result<FundInfo>>

    fun submitSubscription(
        context: Context,
        info: FundInfo,
        amount: String,
        price: String,
    ): Future<Result<String>>

    fun fetchSubscriptionResult(): Future<Result<String>>
}
