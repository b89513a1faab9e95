/*
 * Decodes a serialized asset query response and completes the waiting future with the available
 * balance, written as a plain decimal string.
 */
package com.evtanix.component.wt.etf.feature.datasource

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import java.math.BigDecimal
import stock.standard.StockStandard

internal class AvailableBalanceResultParser(
    private val callback: CallbackToFutureAdapter.Completer<Result<String>>,
) : (ByteArray) -> Boolean {

    override fun invoke(bytes: ByteArray): Boolean {
        val assets = StockStandard.QueryAssetRsp.parseFrom(bytes)
        // toPlainString never uses exponent form, so 1.5E+7 would appear as 15000000.
        val balance = BigDecimal(assets.available.toString()).toPlainString()
        // set returns true only if this call completed the future.
        return callback.set(Result.success(data = balance))
    }
}
