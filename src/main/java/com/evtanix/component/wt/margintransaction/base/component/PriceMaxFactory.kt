/*
 * Supplies a new Double MutableLiveData with no initial value per call.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData

internal object PriceMaxFactory : () -> MutableLiveData<Double> {
    override fun invoke() = MutableLiveData<Double>()
}
