/*
 * Turns a stock-properties reply into an AbsStockProperty and resumes a waiting coroutine with it.
 * StockPropertyParser decodes the reply. On success, the result is built from the response's unit
 * and either its buy or its sell quantity unit, chosen by isBuy and widened to Long.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsStockProperty
import com.evtanix.lib.connection.reply.GateWayReply

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * 返回股票属性
 */
internal class StockPropertyReplyHandler(
    private val continuation: CancellableContinuation<Result<AbsStockProperty>>,
    private val isBuy: Boolean
) : (GateWayReply) -> Unit {
    override fun invoke(requestTradeSingle: GateWayReply) {
        val parseResult = requestTradeSingle.parseResult(StockPropertyParser)
        val data = if (parseResult.isSuccess) {
            parseResult.data
        } else {
            null
        }
        // The elvis branch runs only when data is null, because let returns Unit otherwise; that
        // failure result carries no code or message.
        data?.let { rsp ->
            continuation.resume(Result.success(data =
                AbsStockProperty(
                    rsp.unit,
                    (if (isBuy) rsp.quantityBuyUnit else rsp.quantitySellUnit).toLong()
                )
            ))
        } ?: continuation.resume(Result.error())
    }
}
