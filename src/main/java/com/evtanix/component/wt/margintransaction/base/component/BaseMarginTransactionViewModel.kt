/*
 * Base view model for margin order entry that reacts to order type, trade stock and quote changes,
 * queries the supported price types, and resets quote state when the stock changes. onInit runs
 * init, which registers the observers: an order type change re-handles the type and re-queries the
 * price limit, a stock info change only re-handles the type, and each quote refreshes the max and
 * min price display. updateStockCode drops the subscription and old quote data before the parent
 * applies the new code.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.app.Application
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.margintransaction.base.CurveViewModel
import com.evtanix.component.wt.margintransaction.base.interfaces.ITransactionHelper
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository

abstract class BaseMarginTransactionViewModel(
    application: Application,
    transactionViewModel: StockInfoViewModel,
    stockPriceViewModel: BaseStockPriceViewModel,
    curveViewModel: CurveViewModel,
    dataRepository: DataRepository,
    transactionHelper: ITransactionHelper
) : BaseTransactionOrderTypeViewModel(application, transactionViewModel, dataRepository,
    stockPriceViewModel, curveViewModel, transactionHelper) {

    open fun init() {
        // Observer registration is handed to GlobalExecutor as a task instead of running inline in
        // init.
        GlobalExecutor.getInstance().execute {
            orderType.observe(this) {
                handleOrderType()
                queryPriceLimit()
            }
            tradeStockInfo.observe(this) {
                handleOrderType()
            }
            stockPriceViewModel.stockPrice.observe(this) {
                updatePriceMaxMinShow(it)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Skipped when appropriateJob is null.
        appropriateJob?.close()
    }

    /**
     * 各个业务的ViewModel在onInit内进行init
     */
    override fun onInit() {
        super.onInit()
        init()
    }

    /**
     * 查询支持的委托价格类型
     */
    override fun queryPriceTypes(info: StockInfo) {
        // Null and empty codes both return without sending a request.
        if (info.stockCode.isNullOrEmpty()) {
            return
        }
        // Every call of this method uses the same fixed key.
        launchWithAutoCancel("query_price_types_unique_cancel_key") {
            val result = dataRepository.queryPriceTypes(info)
            handlePriceTypes(result.data)
        }
    }

    /**
     * 切换股票时先取消订阅并清除旧的行情数据
     */
    override fun updateStockCode(
        stockName: String,
        stockCode: String,
        marketLittle: String,
        marketType: TradeMarketType,
        tradeMarketName: String?,
        isNeedClearQuantity: Boolean
    ) {
        // The old subscription and quote are cleared before the parent switches the stock.
        unsubscribeSecurity()
        stockPriceViewModel.clearData()
        updateTradeStockPrice(null)
        super.updateStockCode(stockName, stockCode, marketLittle, marketType, tradeMarketName, isNeedClearQuantity)
    }
}
