/*
 * Adds a live quote subscription to the base repurchase view model. requestWD converts the market
 * code to the quote market format, drops any previous subscription and subscribes through
 * HqDataHelper. It then stores the code and market so that unsubscribeSecurity can cancel the
 * subscription later. Each tick becomes a price table, which is wrapped in an HqLevelInfoBean and
 * posted to mldWdInfoList.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.HqLevelInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.data.HqDataHelper
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.RepurchaseTradeRepository
import com.evtanix.component.wt.nationaldebtreverserepurchase.util.StockMarketConverter
import com.evtanix.component.wt.nationaldebtreverserepurchase.util.StockPriceHelper
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.utils.RegexUtils
import kotlinx.coroutines.CoroutineDispatcher
import quote.Quote
import java.text.DecimalFormat
import javax.inject.Inject

class RpcRepurchaseTradeViewModel @Inject constructor(
    repository: RepurchaseTradeRepository,
    private val connectionService: IConnectionService,
    private val ioDispatcher: CoroutineDispatcher
) : BaseRepurchaseTradeViewModel(
    repository, ioDispatcher
) {
    /**
     * This is not cached: every access asks the service again for connection manager 5.
     */
    private val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    override fun requestWD(stockCode: String, marketCode: String) {
        super.requestWD(stockCode, marketCode)
        val hqMarket = StockMarketConverter.toHqMarketCode(
            StockMarketConverter.parseHqMarket(marketCode)
        ).toString()
        // The old code is dropped before the new one is subscribed, so switching stocks does not
        // leave the previous subscription running.
        unsubscribeSecurity()
        with(HqDataHelper) { connectionManager.subscribeSecurity(stockCode, hqMarket, subscribeResponse) }
        lastStockCode = stockCode
        lastStockMarket = hqMarket
    }

    private val subscribeResponse = object : HqDataHelper.SubscribeResponse() {
        override fun onTick(topic: String, tickData: Quote.TickData) {
            val priceTable = StockPriceHelper.buildPriceTable(
                tickData,
                DecimalFormat("#0.000")
            )
            val bean = HqLevelInfoBean(
                priceTable.values,
                priceTable.colors
            )
            // The label comes from entry 0 of price-table row 10. A missing row turns into the
            // text "null", which fails the numeric check, so the last price and then the previous
            // close are tried in turn.
            val latestPriceData = priceTable.values[10]
            bean.label = latestPriceData?.get(0).toString()
            if (!RegexUtils.isNumber(bean.label)) {
                bean.label = tickData.getLastPrice().toString()
            }
            if (!RegexUtils.isNumber(bean.label)) {
                bean.label = tickData.getPreClosePrice().toString()
            }
            mldWdInfoList.postValue(bean)
        }

    }

    private var lastStockCode: String = ""
    private var lastStockMarket: String = ""

    fun unsubscribeSecurity() {
        //取消订阅股票行情
        if (lastStockCode.isNotEmpty()) {
            with(HqDataHelper) {
                connectionManager.unsubscribeSecurity(
                lastStockCode, lastStockMarket, subscribeResponse
            ) }
        }
    }
}
