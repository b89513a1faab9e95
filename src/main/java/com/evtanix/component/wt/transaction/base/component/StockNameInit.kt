/*
 * Creates a new, empty LiveData for the stock name text.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData

val StockNameInit = fun(): MutableLiveData<String> {
    return MutableLiveData<String>()
}
