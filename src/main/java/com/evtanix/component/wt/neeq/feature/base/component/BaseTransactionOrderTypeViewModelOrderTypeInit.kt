package com.evtanix.component.wt.neeq.feature.base.component

import androidx.lifecycle.MutableLiveData

/**
 * Starts at ORDER_LIMIT; first access must be on the main thread.
 */
val _orderType: MutableLiveData<BaseTransactionOrderTypeViewModel.OrderType> by lazy { MutableLiveData<BaseTransactionOrderTypeViewModel.OrderType>()
        .apply {
            value = BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT
        }
    }
