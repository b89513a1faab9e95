/*
 * Supplies a new Double MutableLiveData, left empty, on every call.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData

internal object PriceMinFactory : () -> MutableLiveData<Double> {
    override fun invoke() = MutableLiveData<Double>()
}
