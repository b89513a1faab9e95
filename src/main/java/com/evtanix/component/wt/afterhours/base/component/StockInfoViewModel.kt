/*
 * Keeps one StockInfo instance in LiveData and changes its fields in place. Observers hear of a
 * change only when that same instance is posted again, which refreshStockInfo and updateStockCode
 * do.
 */
package com.evtanix.component.wt.afterhours.base.component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.afterhours.base.component.util.StockMarketConverter
import javax.inject.Inject

class StockInfoViewModel @Inject constructor() : HXBladeViewModel() {

    private val _tradeStockInfo by lazy {
        MutableLiveData<StockInfo>().apply { value = StockInfo() }
    }

    val tradeStockInfo: LiveData<StockInfo> = _tradeStockInfo

    fun refreshStockInfo() {
        _tradeStockInfo.postValue(_tradeStockInfo.value)
    }

    /**
     * Sets market without posting. When market is not "-1" and marketCode still holds the
     * undefined marker, marketCode is filled from the converted market name.
     */
    fun updateMarketLittle(market: String) {
        _tradeStockInfo.value?.market = market
        if (market != "-1" && _tradeStockInfo.value?.marketCode == "MarketType_Undefine") {
            _tradeStockInfo.value?.marketCode = StockMarketConverter.toMarketName(market)
        }
    }

    fun updateStockCode(stockName: String, stockCode: String, marketType: String, quantity: String?) {
        _tradeStockInfo.value?.stockName = stockName
        _tradeStockInfo.value?.stockCode = stockCode
        _tradeStockInfo.value?.marketCode = marketType
        _tradeStockInfo.value?.quantity = quantity

        // postValue delivers on the main thread later, so observers may see the update after this
        // call returns.
        _tradeStockInfo.postValue(_tradeStockInfo.value)
    }
}
