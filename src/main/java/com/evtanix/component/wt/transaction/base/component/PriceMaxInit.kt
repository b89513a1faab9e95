/*
 * Creates a new LiveData for the upper price bound, initially null.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData

val PriceMaxInit = fun(): MutableLiveData<Double> {
    return MutableLiveData<Double>()
}
