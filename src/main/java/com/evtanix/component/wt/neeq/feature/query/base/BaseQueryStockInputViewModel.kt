/*
 * Holds the stock code that narrows the query, exposed read-only as LiveData and changed only
 * through updateStockCode.
 */
package com.evtanix.component.wt.neeq.feature.query.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel

/**
 * 可以通过股票搜索框限制查询内容的查询页面模型基类
 */
abstract class BaseQueryStockInputViewModel : HXBladeQueryViewModel() {

    private val _stockCode by lazy { MutableLiveData<String>() }
    var stockCode: LiveData<String> = _stockCode


    /**
     * Assigns value directly, so callers must be on the main thread.
     */
    fun updateStockCode(stockCode: String) {
        _stockCode.value = stockCode
    }
}
