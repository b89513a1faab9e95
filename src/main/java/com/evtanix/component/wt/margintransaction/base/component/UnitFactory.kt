/*
 * Supplies a new MutableLiveData of BaseTransactionViewModel.Unit per call, preset to a Unit built
 * from three values of 100.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData

internal object UnitFactory : () -> MutableLiveData<BaseTransactionViewModel.Unit> {
    override fun invoke() = MutableLiveData<BaseTransactionViewModel.Unit>().apply {
        value = BaseTransactionViewModel.Unit(100L, 100L, 100L)
    }
}
