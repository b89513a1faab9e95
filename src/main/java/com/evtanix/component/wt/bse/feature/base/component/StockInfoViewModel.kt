/*
 * Holds the trade stock as one mutable StockInfo inside LiveData and reposts that same instance
 * after each change, so observers read the updated fields. updateStockCode writes name, code and
 * market in place. When only the market is missing, it asks the stock search client for it and
 * posts only if the reply still matches the current stock; otherwise it posts at once.
 */
package com.evtanix.component.wt.bse.feature.base.component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.mvvm.BaseViewModel

/**
 * 描述：股票信息
 */
class StockInfoViewModel : BaseViewModel() {

    /**
     * Starts with an empty StockInfo, so the value?. writes below always find an instance.
     */
    private val _tradeStockInfo: MutableLiveData<StockInfo> by lazy {
        MutableLiveData<StockInfo>().apply {
            value = StockInfo()
        }
    }
    val tradeStockInfo: LiveData<StockInfo> = _tradeStockInfo

    private val stockSearchClient: StockSearchClient by lazy(LazyThreadSafetyMode.NONE) {
        StockSearchClient()
    }

    /**
     * 强制刷新股票信息
     */
    fun refreshStockInfo() {
        // Posts the same instance again so that observers run even when nothing has changed.
        _tradeStockInfo.postValue(_tradeStockInfo.value)
    }

    fun updateStockCode(stockName: String, stockCode: String, stockMarket: String) {
        _tradeStockInfo.value?.name = stockName
        _tradeStockInfo.value?.code = stockCode
        _tradeStockInfo.value?.market = stockMarket

        // 市场已知，或代码、名称为空时不再查询市场，直接刷新
        if (stockMarket.isNotEmpty() || stockCode.isEmpty() || stockName.isEmpty()) {
            _tradeStockInfo.postValue(_tradeStockInfo.value)
            return
        }

        requestStockMarket(stockName, stockCode)
    }

    /**
     * The stock search client is created on the first query, without locking.
     */
    private fun requestStockMarket(stockName: String, stockCode: String) {
        val request = EQBasicStockInfo(stockName, stockCode)
        stockSearchClient.queryMarketCallback(request) {
            val currentName = _tradeStockInfo.value?.name?.replace(" ", "")
            val currentCode = stockCode
            val lastName = stockName.replace(" ", "")
            // Drops a late reply if the stock changed in the meantime; names are compared with
            // spaces removed. Example: a query for code 600000 whose reply arrives after the code
            // became 000001 posts nothing.
            if (currentCode == _tradeStockInfo.value?.code && lastName == currentName) {
                // Takes the market from the request object after the callback and falls back to an
                // empty string.
                _tradeStockInfo.value?.market = request.mMarket ?: ""
                _tradeStockInfo.postValue(_tradeStockInfo.value)
            }
        }
    }
}
