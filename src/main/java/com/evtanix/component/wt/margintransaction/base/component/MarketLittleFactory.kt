/*
 * Supplies a new, empty String MutableLiveData each time it is invoked.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData

internal object MarketLittleFactory : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>()
}
