/*
 * Supplies a new Double MutableLiveData that stays empty until it is set, per call.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData

internal object PricePreCloseFactory : () -> MutableLiveData<Double> {
    override fun invoke() = MutableLiveData<Double>()
}
