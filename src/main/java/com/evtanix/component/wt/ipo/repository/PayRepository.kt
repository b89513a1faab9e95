/*
 * Wraps the pay-related calls of IPODataSource. For each call it picks the RPC source when
 * Environment.instance.isRpc() is true and the OEM source otherwise, then suspends on the returned
 * future through awaitFuture. Both sources are injected as dagger Lazy, so a source is only
 * created when a call first uses it.
 */
package com.evtanix.component.wt.ipo.repository

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.ipo.IPODataSource
import com.evtanix.component.wt.ipo.pay.PaySortViewModel
import com.evtanix.component.wt.ipo.pay.ZqListInfo
import com.evtanix.component.wt.ipo.pay.ZqTableInfo
import com.evtanix.component.wt.ipo.pay.data.PayFundsInfo
import dagger.Lazy
import javax.inject.Inject

internal class PayRepository @Inject constructor(
    @OEMChannel val oemDataSource: Lazy<IPODataSource>,
    @RPCChannel val rpcDataSource: Lazy<IPODataSource>,
) {

    /**
     * Read by every call here except freezeFunds, which takes its flag from the caller instead.
     */
    var xyType: Boolean = false

    suspend fun getZqItemList(): Result<List<ZqTableInfo.ZqItemInfo>> {
        // The channel is checked again on each call, so if isRpc() returns a different value
        // between calls, the source changes with it.
        return if (Environment.instance.isRpc()) awaitFuture(
            rpcDataSource.get().getZqItems(xyType)
        ) else awaitFuture(
            oemDataSource.get().getZqItems(xyType)
        )

    }

    suspend fun getFundsInfo(): Result<PayFundsInfo> {
        return if (Environment.instance.isRpc()) awaitFuture(
            rpcDataSource.get().getPayFundsInfo(xyType)
        ) else awaitFuture(
            oemDataSource.get().getPayFundsInfo(xyType)
        )
    }

    suspend fun submitZqList(zqList: List<ZqListInfo>) = if (Environment.instance.isRpc()) awaitFuture(
        rpcDataSource.get().submitZqList(xyType, zqList)
    ) else {
        awaitFuture(
            oemDataSource.get().submitZqList(xyType, zqList)
        )
    }

    /**
     * Uses the isXY argument rather than the stored xyType, so the two can differ.
     */
    suspend fun freezeFunds(action: PaySortViewModel.FundsFreezeAction, money: String, isXY: Boolean): Result<String> =
        if (Environment.instance.isRpc()) awaitFuture(
            rpcDataSource.get().freezeFunds(action, money, isXY)
        ) else awaitFuture(
            oemDataSource.get().freezeFunds(action, money, isXY)
        )

    /**
     * The return type is inferred from awaitFuture and the data source's freezeFunds overload that
     * takes a PayFundsInfo.
     */
    suspend fun freezeFundsByInfo(action: PaySortViewModel.FundsFreezeAction, payFundsInfo: PayFundsInfo) =
        if (Environment.instance.isRpc()) awaitFuture(
            rpcDataSource.get().freezeFunds(action, payFundsInfo, xyType)
        ) else awaitFuture(
            oemDataSource.get().freezeFunds(action, payFundsInfo, xyType)
        )
}
