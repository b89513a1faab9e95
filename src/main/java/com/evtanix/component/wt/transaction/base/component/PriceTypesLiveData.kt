/*
 * Factory object: each invoke returns a new, unset LiveData for the nullable list of price types.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData

internal object PriceTypesLiveData : () -> MutableLiveData<List<BasePriceType>?> {
    override fun invoke(): MutableLiveData<List<BasePriceType>?> {
        return MutableLiveData<List<BasePriceType>?>()
    }

}
