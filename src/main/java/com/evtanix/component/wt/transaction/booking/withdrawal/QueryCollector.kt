/*
 * Collects each classified withdrawal-item list from a flow and turns it into the view model's
 * table model.
 */
package com.evtanix.component.wt.transaction.booking.withdrawal

import com.evtanix.component.wt.transaction.common.adapter.WithdrawalItem
import kotlinx.coroutines.flow.FlowCollector

class QueryCollector(
    private val model: WithdrawalViewModel
) : FlowCollector<List<WithdrawalItem>> {
    override suspend fun emit(value: List<WithdrawalItem>) {
        // 下面判定针对 value 列表中只存在 NoCancelableItem，即没有“正在”或“已经”可撤列表
        if (value.size == 1 && value[0] is WithdrawalItem.NoCancelableItem) {
            model.setEmptyModel()
        } else {
            // Any other list, including an empty one, goes through the view model's convertor.
            model.setModel(model.queryModelConvertor.toQueryModel(value))
        }
    }
}
