package com.evtanix.component.wt.neeq.feature.query.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel

/**
 * 带股票输入的普通查询页面ViewModel基类
 */
abstract class BaseCommonQueryStockInputViewModel : HXBladeQueryViewModel() {
    /**
     * Has no initial value, so stockCode reads null until the first update.
     */
    private val _stockCode by lazy {
        MutableLiveData<String>()
    }
    var stockCode: LiveData<String> = _stockCode

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun updateStockCode(stockCode: String) {
        _stockCode.value = stockCode
    }

    /**
     * Shows a failed request's message in the page's message dialog; the code is not shown.
     */
    fun showMessage(code: Int, message: String?) {
        setMessage(MessageInfo.Builder().setContent(message).build())
    }
}
