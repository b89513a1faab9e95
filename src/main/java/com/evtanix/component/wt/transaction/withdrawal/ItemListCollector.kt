/*
 * Takes each classified withdrawal item list emitted by a flow and pushes it into the view model,
 * either as a converted table model or as an empty model when the only item is a non-cancelable
 * one.
 */
package com.evtanix.component.wt.transaction.withdrawal

import com.evtanix.component.wt.transaction.common.adapter.WithdrawalItem

import kotlinx.coroutines.flow.FlowCollector

class ItemListCollector(private val viewModel: WithdrawalViewModel) :
    FlowCollector<List<WithdrawalItem>> {
    override suspend fun emit(value: List<WithdrawalItem>) {
        if (value.size == 1 && value[0] is WithdrawalItem.NoCancelableItem) {
            //只有不可撤单项时展示空列表
            viewModel.setEmptyQueryModel()
        } else {
            viewModel.setModel(viewModel.queryModelConvertor.toQueryModel(value))
        }
    }
}
