/*
 * Adapts a struct reply into a stock-price request: it keeps the action and an earlier struct, and
 * when the second struct arrives it hands both, plus the result callback, to the remote source.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.interfaces.StockPrice
import com.evtanix.middleware.data.StuffBaseStruct

internal class StockPriceStructCallback(
    private val remote: OEMTradeDataSourceRemote,
    private val action: String,
    private val struct: StuffBaseStruct,
    private val callback: (result: AfterHourResult<StockPrice>) -> Unit
) : Function1<StuffBaseStruct, Unit> {
    override operator fun invoke(externalStruct: StuffBaseStruct) {
        remote.handleStockPriceStruct(action, struct, externalStruct, callback)
    }
}
