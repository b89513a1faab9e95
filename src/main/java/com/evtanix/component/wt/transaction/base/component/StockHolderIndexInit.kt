/*
 * Creates a new LiveData for the holder index, preset to -1 instead of null.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData

val StockHolderIndexInit = fun(): MutableLiveData<Int> {
    return MutableLiveData<Int>().apply {
        value = -1
    }
}
