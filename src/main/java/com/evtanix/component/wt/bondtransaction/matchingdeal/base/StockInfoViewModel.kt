/*
 * Holds the currently traded stock as LiveData. It starts with an empty EQBasicStockInfo, so
 * observers get a value before any update.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.mvvm.BaseViewModel

internal class StockInfoViewModel : BaseViewModel() {
    private val _tradeStockInfo by lazy {
        MutableLiveData<EQBasicStockInfo>()
                .apply {
                    this.value = EQBasicStockInfo()
                }
    }

    val tradeStockInfo: LiveData<EQBasicStockInfo> = _tradeStockInfo

    fun updateStockInfo(stockInfo: EQBasicStockInfo) {
        // postValue may be called off the main thread; several posts made before dispatch collapse
        // into the last one.
        _tradeStockInfo.postValue(stockInfo)
    }
}
