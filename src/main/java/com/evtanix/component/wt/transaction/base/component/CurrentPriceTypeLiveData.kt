/*
 * Factory object: each invoke creates a new, valueless LiveData for the nullable current price
 * type.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData

internal object CurrentPriceTypeLiveData : () -> MutableLiveData<BasePriceType?> {
    override fun invoke(): MutableLiveData<BasePriceType?> {
        return MutableLiveData<BasePriceType?>()
    }

}
