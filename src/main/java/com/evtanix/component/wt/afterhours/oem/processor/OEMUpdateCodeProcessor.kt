/*
 * Sets the chosen stock's code, name, market and quantity on the trade view model, then starts a
 * price query in the view model's coroutine scope. Each non-empty quote refreshes the view model's
 * stock price. Only the first non-empty quote also sets the name, exchange, price decimals, order
 * price, limit bounds and previous close. The one-time flag is local to each updateCode call, so
 * calling it again for another stock sets these values again.
 */
package com.evtanix.component.wt.afterhours.oem.processor

import androidx.lifecycle.viewModelScope
import com.evtanix.component.wt.afterhours.base.BaseTradeViewModel
import com.evtanix.component.wt.afterhours.base.component.util.StockMarketConverter
import com.evtanix.component.wt.afterhours.base.component.util.StockPriceBuySaleHelper
import com.evtanix.component.wt.afterhours.base.interfaces.StockPrice
import com.evtanix.component.wt.afterhours.processors.IUpdateCodeProcessor
import javax.inject.Inject
import kotlinx.coroutines.launch

class OEMUpdateCodeProcessor @Inject constructor() : IUpdateCodeProcessor {

    override fun updateCode(
        stockName: String,
        stockCode: String,
        marketType: String,
        quantity: String?,
        viewModel: BaseTradeViewModel
    ) {
        // A market type the converter cannot map becomes an empty string, and that empty market is
        // passed to both the view model and the query.
        val market = StockMarketConverter.toMarketId(marketType)?.toString() ?: ""
        viewModel.updateStockCode(stockName, stockCode, market, quantity)
        var isFirstLoad = true // 默认true 设置后后面不会再从上面赋值
        viewModel.viewModelScope.launch {
            viewModel.repository.queryStockPriceAsync(
                stockCode,
                market,
                viewModel.action,
                viewModel.decision.first
            ) { _, rsp -> viewModel.runOnMainThread {
                // The callback gets the quoted code and its price on the link's thread; failed
                // quotes never reach it. The view model's values are set on the main thread.
                if (rsp != StockPrice.empty) {
                    //只更新一次
                    if (isFirstLoad) {
                        // The flag is cleared first, so later quotes from the same query never
                        // overwrite the price, name and limits set in this block.
                        isFirstLoad = false
                        //更新股票名称
                        if (rsp.stockName.isNotBlank())
                            // A blank name in the quote leaves the name that was passed to
                            // updateCode.
                            viewModel.updateStockName(rsp.stockName)
                        //更新市场
                        viewModel.updateMarketLittle(rsp.exchangeId)
                        //更新涨停和跌停
                        val zhangTing = rsp.zhangTing.toDoubleOrNull()
                        // Limit strings that are not numbers become null, and that null reaches
                        // the max and min setters below.
                        val dieTing = rsp.dieTing.toDoubleOrNull()
                        val preClose = rsp.preClosePrice
                        //更新价格
                        viewModel.updatePriceDecimals(rsp.priceDecimal)
                        // The helper picks which price from the quote to use according to
                        // viewModel.action, and the result is formatted with the view model's
                        // price format.
                        viewModel.updatePrice(
                            viewModel.priceDecimalFormat.format(
                                StockPriceBuySaleHelper.getBuySalePrice(
                                    rsp,
                                    viewModel.action
                                )
                            )
                        )
                        // The displayed bounds and the enforced bounds get the same parsed values.
                        viewModel.updatePriceMaxShow(zhangTing)
                        viewModel.updatePriceMinShow(dieTing)
                        viewModel.updatePriceMax(zhangTing)
                        viewModel.updatePriceMin(dieTing)
                        viewModel.updatePricePreClose(preClose)
                    }
                    // This runs for every non-empty quote, the first one included, so the live
                    // quote keeps updating after the first-load fields are fixed.
                    viewModel.updateStockPrice(rsp)
                }
            } }
        }
    }
}
