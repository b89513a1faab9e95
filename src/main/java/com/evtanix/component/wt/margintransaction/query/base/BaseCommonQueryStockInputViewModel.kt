/*
 * Holds the stock code that the input page shows and queries by, exposed as read-only LiveData; by
 * default both loading hooks do nothing.
 */
package com.evtanix.component.wt.margintransaction.query.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel

abstract class BaseCommonQueryStockInputViewModel : HXBladeQueryViewModel() {
    private val _stockCode: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    var stockCode : LiveData<String> = _stockCode

    /**
     * Uses setValue, so it must be called on the main thread; observers see the new code at once.
     */
    fun updateStockCode(stockCode: String) {
        _stockCode.value = stockCode
    }

    // 外部可以覆盖
    override fun loadDefaultData() {}
    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {}
}
