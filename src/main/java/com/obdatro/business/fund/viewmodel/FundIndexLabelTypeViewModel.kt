/*
 * Shares the selected period type and the index detail data through LiveData so every observer of
 * one instance sees the same values.
 */
package com.obdatro.business.fund.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obdatro.business.fund.bean.FundIndexDetailBean

class FundIndexLabelTypeViewModel : ViewModel() {
    /**
     * 周期类型
     */
    var indexLabelType = MutableLiveData<Int>()

    /**
     * 指数详情数据
     */
    var indexDetailData = MutableLiveData<FundIndexDetailBean>()
}
