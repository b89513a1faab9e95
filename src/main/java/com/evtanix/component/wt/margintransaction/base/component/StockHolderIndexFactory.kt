/*
 * Supplies a new Int MutableLiveData on each call, starting at -1 rather than null.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData

internal object StockHolderIndexFactory : () -> MutableLiveData<Int> {
    override fun invoke() = MutableLiveData<Int>().apply {
        value = -1
    }
}
