/*
 * Factory object: each invoke returns a new, unset LiveData holding the price-protect text.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData

internal object PriceProtectLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData<String>()
    }

}
