/*
 * Base for view models that expose a stock price as LiveData. Subclasses subscribe and unsubscribe
 * a security and feed prices through updateStockPrice.
 */
package com.evtanix.component.wt.bse.feature.base.component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wt.bse.feature.base.component.util.StockPriceSanBan

abstract class BaseStockPriceViewModel : BaseViewModel() {
    abstract fun subscribeSecurity(stockInfo: EQBasicStockInfo)

    abstract fun unsubscribeSecurity()

    private val _stockPrice by lazy {
        MutableLiveData<StockPriceSanBan?>()
    }

    val stockPrice: LiveData<StockPriceSanBan?> = _stockPrice

    var stockInfo: EQBasicStockInfo? = null

    fun updateStockPrice(
        stockPrice: StockPriceSanBan?
    ) {
        // postValue can be called from any thread. Observers get the value later on the main
        // thread, and several quick posts may deliver only the last one.
        _stockPrice.postValue(stockPrice)
    }
}
