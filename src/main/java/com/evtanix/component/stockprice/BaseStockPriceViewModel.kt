/*
 * Shared ViewModel base for stock quote screens: it holds the selected stock and exposes the
 * latest StockPrice as LiveData, while subclasses supply the logic to subscribe to and unsubscribe
 * from a security.
 */
package com.evtanix.component.stockprice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtanix.component.stockprice.bean.StockInfo
import com.evtanix.component.stockprice.bean.StockPrice

/**
 * 股价数据公用 viewModel
 */
abstract class BaseStockPriceViewModel: ViewModel() {
    var stockInfo: StockInfo? = null
    private val _stockPrice: MutableLiveData<StockPrice> by lazy {
        MutableLiveData()
    }

    val stockPrice: LiveData<StockPrice> = _stockPrice

    /**
     * Uses postValue, so any thread may call it; passing null pushes null to observers.
     */
    fun updateStockPrice(stockPrice: StockPrice?) {
        _stockPrice.postValue(stockPrice)
    }

    open fun clearData() {
        stockInfo = null
        updateStockPrice(null)
    }

    abstract fun subscribeSecurity(stock: StockInfo)

    abstract fun unsubscribeSecurity()
}
