/*
 * Factory object: each invoke returns a new LiveData for the price type name, preset to a fixed
 * label.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData

internal object PriceTypeNameLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData<String>().apply {
            value = "不支持市价委托"
        }
    }

}
