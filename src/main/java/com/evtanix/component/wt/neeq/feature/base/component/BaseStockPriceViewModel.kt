/*
 * Abstract view model that keeps a stock's price as observable lifecycle data; subclasses
 * subscribe or unsubscribe a security and push each price through updateStockPrice.
 */
package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.uiframework.uicontroller.viewmodel.BaseBladeViewModel
import com.evtanix.component.wt.neeq.feature.base.component.util.StockPriceSanBan

abstract class BaseStockPriceViewModel : BaseBladeViewModel() {

    private val _stockPrice: MutableLiveData<StockPriceSanBan> by lazy {
        MutableLiveData<StockPriceSanBan>()
    }

    /**
     * 股价
     */
    val stockPrice: LiveData<StockPriceSanBan> = _stockPrice

    var stockInfo: EQBasicStockInfo? = null

    abstract fun subscribeSecurity(stockInfo: EQBasicStockInfo)

    abstract fun unsubscribeSecurity()

    fun updateStockPrice(stockPrice: StockPriceSanBan?) {
        // postValue can be called off the main thread, and a null price is passed on to observers;
        // if several posts arrive before delivery, only the last reaches them.
        _stockPrice.postValue(stockPrice)
    }
}
