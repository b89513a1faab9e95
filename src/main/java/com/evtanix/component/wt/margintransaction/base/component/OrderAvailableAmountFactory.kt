/*
 * Supplies a new OrderAvailableAmount MutableLiveData on each call, which holds no value until one
 * is set.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData

internal object OrderAvailableAmountFactory : () -> MutableLiveData<BaseTransactionViewModel.OrderAvailableAmount> {
    override fun invoke() = MutableLiveData<BaseTransactionViewModel.OrderAvailableAmount>()
}
