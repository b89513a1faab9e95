/*
 * Decodes an LOF fund info response into a FundRedemptionInfo and completes the caller's future
 * with a success result. The market and code given at construction serve as fallbacks when the
 * response has no mapped market or an empty symbol. The returned value is what Completer.set
 * reports.
 */
package com.evtanix.component.wt.etf.feature.datasource

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.wt.etf.extension.toTradeMarketType
import com.evtanix.component.wt.etf.redemption.data.FundRedemptionInfo
import java.math.BigDecimal
import stock.fund.StockFund

internal class StockInfoResultParser(
    private val callback: CallbackToFutureAdapter.Completer<Result<FundRedemptionInfo>>,
    private val market: String,
    private val code: String,
) : (ByteArray) -> Boolean? {

    override fun invoke(bytes: ByteArray): Boolean? {
        val assets = StockFund.LOFQueryFundInfoRsp.parseFrom(bytes) ?: return null
        val name = assets.symbolName
        // toPlainString keeps the amount out of exponent form, so 1.5E+7 becomes 15000000.
        val balance = BigDecimal(assets.availableAmount.toString()).toPlainString()
        val availableLow = ""
        // Falls back to the requested market when the exchange id has no known market code
        val marketCode = StockMarketConverter
            .toMarketCode(assets.exchangeId.toTradeMarketType())?.toString() ?: market

        // An empty symbol in the response falls back to the code the caller requested.
        val codeData = assets.symbol.ifEmpty { code }

        val subscribe = assets.subscribeSymbol
        val channelType = assets.channelType

        // createData takes its arguments by position, so this order must match its parameter
        // order.
        return callback.set(
            Result.success(
                data = FundRedemptionInfo.createData(
                    name,
                    balance,
                    availableLow,
                    marketCode,
                    codeData,
                    subscribe,
                    channelType
                )
            )
        )
    }
}
