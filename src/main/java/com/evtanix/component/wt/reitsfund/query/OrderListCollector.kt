/*
 * Receives the order list emitted by the view model's flow and sets the table model built from it;
 * an empty list yields a model with no rows.
 */
package com.evtanix.component.wt.reitsfund.query

import com.evtanix.component.wt.reitsfund.data.bean.OrderListModel
import kotlinx.coroutines.flow.FlowCollector

class OrderListCollector(private val model: CommissionQueryViewModel) :
    FlowCollector<List<OrderListModel>> {

    override suspend fun emit(value: List<OrderListModel>) {
        if (value.isEmpty()) {
            model.setModel(model.transferOrderListModel(emptyList()))
        } else {
            model.setModel(model.transferOrderListModel(value))
        }
    }
}
