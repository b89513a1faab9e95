/*
 * Refreshes the trade view model after a stock code is chosen. It queries the repository for that
 * code's price, then updates the name, code and exchange from the reply. The query runs in a
 * coroutine on the view model's scope, so updateCode returns at once and the update happens later.
 * An error result is shown as a message instead.
 */
package com.evtanix.component.wt.afterhours.rpc.processor

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.afterhours.base.BaseTradeViewModel
import com.evtanix.component.wt.afterhours.base.component.util.StockMarketConverter
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.interfaces.StockPrice
import com.evtanix.component.wt.afterhours.processors.IUpdateCodeProcessor
import javax.inject.Inject
import kotlinx.coroutines.launch

class RPCUpdateCodeProcessor @Inject constructor() : IUpdateCodeProcessor {
    override fun updateCode(
        stockName: String,
        stockCode: String,
        marketType: String,
        quantity: String?,
        viewModel: BaseTradeViewModel
    ) {
        // A market type that the converter cannot map becomes an empty exchange id rather than
        // null.
        val marketId = StockMarketConverter.toMarketId(marketType)?.toString() ?: ""
        viewModel.viewModelScope.launch {
            val result = viewModel.repository.queryStockPrice(
                securityId = stockCode,
                exchangeId = marketId,
                action = viewModel.action
            )
            when (result) {
                is AfterHourResult.Success<*> -> {
                    // A null payload leaves the view model unchanged.
                    val stockPrice = result.payload as StockPrice?
                    if (stockPrice != null) {
                        // A blank name in the reply keeps the current stock name.
                        if (stockPrice.stockName.isNotBlank()) {
                            viewModel.updateStockName(stockPrice.stockName)
                        }
                        // Passes the exchange id from the reply, not the locally derived marketId,
                        // together with the caller's original name and code.
                        viewModel.updateStockCode(
                            stockName, stockCode, stockPrice.exchangeId
                        )
                    }
                }

                is AfterHourResult.Error -> {
                    // The repository's error text becomes the content of the displayed message.
                    viewModel.setMessage(MessageInfo.Builder()
                        .setContent(result.errorMsg)
                        .build())
                }
            }
        }
    }
}
