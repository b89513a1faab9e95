/*
 * Turns a stock-price result into a message and price pair for the caller. Success sends an empty
 * message with the payload; error sends the error text, or a fallback, with an empty price; any
 * other result calls nothing.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.interfaces.StockPrice

/**
 * 订阅单只股票回调
 */
internal class SubscribeSecurityCallback(
    private val callback: (message: String, stockPrice: StockPrice) -> Unit,
) : Function1<AfterHourResult<StockPrice>, Unit> {
    override fun invoke(result: AfterHourResult<StockPrice>) {
        if (result is AfterHourResult.Success) result.payload.also {
            callback.invoke("", it)
        }
        if (result is AfterHourResult.Error) {
            val errorCode = result.errorCode
            val errorMsg = result.errorMsg
            callback.invoke(errorMsg ?: "unknown error", StockPrice.empty)
        }
    }
}
