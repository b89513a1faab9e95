/*
 * Creates a new LiveData already holding a view model Unit, with all three constructor values set
 * to 100.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData

val UnitInit = fun(): MutableLiveData<BaseCommonTransactionViewModel.Unit> {
    return MutableLiveData<BaseCommonTransactionViewModel.Unit>().apply {
        value = BaseCommonTransactionViewModel.Unit(
            100,
            100,
            100,
        )
    }
}
