/*
 * Factory object: each invoke returns a new price type index LiveData, preset to -1 rather than
 * left unset.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData

internal object PriceTypeIndexLiveData : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData<Int>().apply {
            value = -1
        }
    }

}
