/*
 * Factory object: every invoke returns a new LiveData for the order type.
 */
package com.evtanix.component.wt.transaction.base.component

import androidx.lifecycle.MutableLiveData

internal object OrderTypeLiveData : () -> MutableLiveData<BaseTransactionOrderTypeViewModel.OrderType> {
    override fun invoke(): MutableLiveData<BaseTransactionOrderTypeViewModel.OrderType> {
        return MutableLiveData<BaseTransactionOrderTypeViewModel.OrderType>().apply {
            // Preset to ORDER_LIMIT so observers receive a value at once.
            value = BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT
        }
    }

}
