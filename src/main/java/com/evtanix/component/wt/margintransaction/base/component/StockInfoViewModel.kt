/*
 * Holds the currently traded stock as LiveData. Updates that replace the stock, or clear it to
 * null, go through postOrSetValue. The two market setters change the current object in place and
 * emit nothing themselves. refreshStockInfo re-sends the current object so that observers can pick
 * up such in-place changes.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.postOrSetValue
import javax.inject.Inject

class StockInfoViewModel @Inject constructor() : BaseViewModel() {
    internal val _tradeStockInfo by lazy {
        MutableLiveData<StockInfo>().apply {
            value = null
        }
    }
    val tradeStockInfo: LiveData<StockInfo> = _tradeStockInfo

    fun clearStockCode() {
        _tradeStockInfo.postOrSetValue(null)
    }

    fun refreshStockInfo(){
        // Re-emits the same instance rather than a copy, so observers read the fields as they were
        // mutated.
        _tradeStockInfo.postOrSetValue(_tradeStockInfo.value)
    }

    fun updateMarketLittle(market: String) {
        // Does nothing while no stock is set.
        _tradeStockInfo.value?.marketLittle = market
    }

    fun updateStockCode(stockName: String, stockCode: String, marketType: TradeMarketType) {
        _tradeStockInfo.postOrSetValue(StockInfo().apply {
            this.stockCode = stockCode
            this.stockName = stockName
            this.marketType = marketType
            // The previous stock's marketLittle is carried over, so it survives a change of stock.
            this.marketLittle = _tradeStockInfo.value?.marketLittle
        })
    }

    fun updateTradeMarket(market: String) {
        // Does nothing while no stock is set.
        _tradeStockInfo.value?.marketType = StockMarketConverter.toMarketType(market)
    }
}
