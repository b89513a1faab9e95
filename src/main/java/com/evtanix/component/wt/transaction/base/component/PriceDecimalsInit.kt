/*
 * Each call returns a separate holder, so view models never share this state.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData

/**
 * 初始化价格小数位默认3位
 */
val PriceDecimalsInit = fun(): MutableLiveData<Int> {
    return MutableLiveData<Int>().apply {
        value = 3
    }
}
