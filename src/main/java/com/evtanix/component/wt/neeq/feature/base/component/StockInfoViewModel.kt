/*
 * Holds the stock being traded as LiveData and fills in a missing market through a stock search
 * lookup. updateStockCode writes name, code and market into one StockInfo object in place. It then
 * either publishes that object or, when only the market is missing, starts a lookup that publishes
 * it later. The same instance is reposted each time, so observers receive the mutated object
 * rather than a copy.
 */
package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.uiframework.uicontroller.viewmodel.BaseBladeViewModel
import javax.inject.Inject

class StockInfoViewModel @Inject constructor() : BaseBladeViewModel() {
    /**
     * Starts with an empty StockInfo so that the value?. writes below have an object to change.
     */
    private val mutableTradeStockInfo by lazy{
        MutableLiveData<StockInfo>().apply {
            value = StockInfo()
        }
    }

    private val stockSearchClient : StockSearchClient by lazy(LazyThreadSafetyMode.NONE) {
        StockSearchClient()
    }


    val tradeStockInfo: LiveData<StockInfo> = mutableTradeStockInfo


    private fun requestStockMarket(stockName: String, stockCode: String) {
        val stockInfo = EQBasicStockInfo(stockName, stockCode)
        // The callback reads the market from the same EQBasicStockInfo passed to the query, and
        // null becomes an empty string.
        stockSearchClient.queryMarketCallback(stockInfo) {
            // Only apply the result if the stock has not changed in the meantime.
            val newTradeStock = mutableTradeStockInfo.value?.stockName?.replace(" ", "")
            val curStockName = stockName.replace(" ", "")
            // Names are compared with spaces removed, so "AB C" and "ABC" count as the same stock.
            if (stockCode == mutableTradeStockInfo.value?.stockCode && curStockName == newTradeStock) {
                mutableTradeStockInfo.value?.stockMarket = stockInfo.mMarket ?: ""
                mutableTradeStockInfo.postValue(mutableTradeStockInfo.value)
            }
        }
    }

    fun refreshStockInfo(){
        // Reposts the current object so observers run again without any field changing.
        mutableTradeStockInfo.postValue(mutableTradeStockInfo.value)
    }

    fun updateStockCode(stockName: String, stockCode: String, stockMarket: String) {
        mutableTradeStockInfo.value?.stockName = stockName
        mutableTradeStockInfo.value?.stockCode = stockCode
        mutableTradeStockInfo.value?.stockMarket = stockMarket
        // For example, name "X", code "830001" and an empty market trigger a lookup. A known
        // market, or an empty code or name, publishes right away, with the market left as given.
        if (stockMarket.isNotEmpty() || stockCode.isEmpty() || stockName.isEmpty()) {
            mutableTradeStockInfo.postValue(mutableTradeStockInfo.value)
        } else {
            requestStockMarket(stockName, stockCode)
        }
    }

}
