/*
 * Factory for the order type LiveData: each call returns a new holder already set to ORDER_LIMIT,
 * so observers see a limit order first.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionOrderTypeViewModel.OrderType

/**
 * 委托类型实例化
 */
internal object OrderTypeInitializer : () -> MutableLiveData<OrderType> {

    override fun invoke(): MutableLiveData<OrderType> {
        return MutableLiveData<OrderType>().apply {
            value = OrderType.ORDER_LIMIT
        }
    }
}
