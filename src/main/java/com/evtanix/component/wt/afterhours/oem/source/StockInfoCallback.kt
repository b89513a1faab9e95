/*
 * Adapts a stock-price callback to a suspended caller. Whatever result arrives, success or error,
 * is handed to the continuation unchanged.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.interfaces.StockPrice
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class StockInfoCallback(
    private val continuation: Continuation<AfterHourResult<StockPrice>>
) : (AfterHourResult<StockPrice>) -> Unit {
    override fun invoke(data: AfterHourResult<StockPrice>) {
        continuation.resume(data)
    }
}
