/*
 * Rows of the withdrawal list: OrderItem wraps one OrderInfo, while Title and NoCancelableItem
 * carry only display text.
 */
package com.evtanix.component.wt.margintransaction.withdrawal

import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo

sealed class WithdrawalItem {
    /**
     * 数据行
     */
    data class OrderItem(
        val data: OrderInfo,
    ) : WithdrawalItem()

    /**
     * 标题行
     */
    data class Title(
        val title: CharSequence,
    ) : WithdrawalItem()

    data class NoCancelableItem(
        val content: CharSequence,
    ) : WithdrawalItem()
}
