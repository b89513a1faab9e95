/*
 * Supplies a new, empty String MutableLiveData on every invocation.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData

internal object PriceFactory : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>()
}
