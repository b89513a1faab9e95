/*
 * Finishes a suspended price lookup from one control reply: the stock info is refreshed from the
 * struct, an available-order amount is derived using flag, and both feed an OEMTradeStockPrice
 * that is resumed as success. A text reply resumes with an error carrying id, caption and content.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean.OEMAvailableOrderAmount
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean.OEMTradeStockPrice
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class TradeStockPriceReceiver(
    private val remote: DataSourceRemote,
    private val stockInfo: StockInfo,
    private val flag: Boolean,
    private val priceCode: String,
    private val continuation: CancellableContinuation<Result<AbsTradeStockPrice>>,
    private val ignoreGetLatestPrice: Boolean,
    private val lastPrice: StuffCtrlStruct?,
) :
    ITCPClient {
    override fun receive(struct: StuffBaseStruct) {
        when (struct) {
            is StuffCtrlStruct -> {
                // stockInfo is updated from the reply first, then read for marketLittle below.
                remote.refreshStockInfo(stockInfo, struct)
                val oemAvailableOrderAmount = OEMAvailableOrderAmount.fromStruct(flag, struct)
                // A null marketLittle is passed as an empty string.
                val tradeStockPrice =
                    OEMTradeStockPrice(priceCode, stockInfo.marketLittle ?: "", struct, oemAvailableOrderAmount)
                // lastPrice overrides the latest price only when both hold: ignoreGetLatestPrice
                // is false and lastPrice is non-null; with ignoreGetLatestPrice true a supplied
                // lastPrice is never applied.
                if (!ignoreGetLatestPrice && lastPrice != null) {
                    tradeStockPrice.updateLatestPrice(lastPrice)
                }
                continuation.resume(Result.success<AbsTradeStockPrice>(data = tradeStockPrice))
            }

            is StuffTextStruct -> {
                continuation.resume(Result.error<AbsTradeStockPrice>(struct.id, struct.caption, struct.content))
            }

        }
    }
}
