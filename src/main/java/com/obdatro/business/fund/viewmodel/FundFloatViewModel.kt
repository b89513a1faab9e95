/*
 * Shares UI state between screens that hold the same instance: a floating view's scroll offset and
 * order, a bottom update state, and separate date selections for bond, monetary and QDII lists.
 */
package com.obdatro.business.fund.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FundFloatViewModel : ViewModel() {

    var floatViewScrollX = MutableLiveData<Int>()

    var floatViewOrder = MutableLiveData<OrderBean>()

    var bottomUpdateState = MutableLiveData<Int>()

    var bondDateSelectBean = MutableLiveData<DateBean>()

    var monetaryDateSelectBean = MutableLiveData<DateBean>()

    var qdiiDateSelectBean = MutableLiveData<DateBean>()
}
