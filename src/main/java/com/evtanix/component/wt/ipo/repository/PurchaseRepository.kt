/*
 * Routes purchase calls to the RPC or OEM IPODataSource according to Environment.instance.isRpc(),
 * checked on every call, and awaits each returned future. Unlike the Lazy injection in
 * PayRepository, both sources here are injected as instances, so both exist as soon as this
 * repository is built. Every suspending call passes the stored xyType.
 */
package com.evtanix.component.wt.ipo.repository

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.ipo.IPODataSource
import com.evtanix.component.wt.ipo.purchase.data.PurchaseEditInfo
import com.evtanix.component.wt.ipo.purchase.data.PurchaseLimitModel
import javax.inject.Inject

internal class PurchaseRepository @Inject constructor(
    @OEMChannel val oemDataSource: IPODataSource,
    @RPCChannel val rpcDataSource: IPODataSource
) {

    /**
     * Passed to every data-source call except getCount.
     */
    var xyType = false

    /**
     * Sends the edits through the source's queryPurchaseEdits; the source's submitPurchaseEdits is
     * reached only through submitPurchase.
     */
    suspend fun submitPurchaseEdits(
        editInfoList: List<PurchaseEditInfo>, isStock: Boolean
    ) = if (Environment.instance.isRpc()) awaitFuture(
        rpcDataSource.queryPurchaseEdits(xyType, editInfoList, isStock)
    ) else awaitFuture(
        oemDataSource.queryPurchaseEdits(xyType, editInfoList, isStock)
    )

    suspend fun getPurchaseLimit(): Result<PurchaseLimitModel> {
        return if (Environment.instance.isRpc()) {
            awaitFuture(
                rpcDataSource.getPurchaseLimit(xyType)
            )
        } else {
            awaitFuture(
                oemDataSource.getPurchaseLimit(xyType)
            )
        }
    }

    suspend fun getPurchaseEditList(isStock: Boolean): Result<List<PurchaseEditInfo>> {
        return if (Environment.instance.isRpc()) {
            awaitFuture(
                rpcDataSource.queryPurchaseList(xyType, isStock)
            )
        } else {
            awaitFuture(
                oemDataSource.queryPurchaseList(xyType, isStock)
            )
        }
    }

    suspend fun submitPurchase(
        editInfoList: List<PurchaseEditInfo>,
        isStock: Boolean,
    ): Result<String> {
        return if (Environment.instance.isRpc()) {
            awaitFuture(
                rpcDataSource.submitPurchaseEdits(xyType, editInfoList, isStock)
            )
        } else {
            awaitFuture(
                oemDataSource.submitPurchaseEdits(xyType, editInfoList, isStock)
            )
        }
    }

    /**
     * Does not suspend. The count comes straight from the chosen data source without awaitFuture,
     * so it is whatever that source holds at call time.
     */
    fun getPurchaseCount(): Int =
        if (Environment.instance.isRpc()) {
            rpcDataSource.getCount()
        } else {
            oemDataSource.getCount()
        }

    /**
     * The confirmation is the result of the source's queryPayStatus for the current xyType.
     */
    suspend fun confirmPurchase(): Result<String> =
        if (Environment.instance.isRpc()) {
            awaitFuture(
                rpcDataSource.queryPayStatus(xyType)
            )
        } else {
            awaitFuture(
                oemDataSource.queryPayStatus(xyType)
            )
        }
}
