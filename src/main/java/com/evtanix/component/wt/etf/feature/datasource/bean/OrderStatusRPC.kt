/*
 * Turns the response's status enum into display text once, at construction.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.wt.etf.extension.describeOrderStatusType
import stock.tag.StockEnum

class OrderStatusRPC(
    orderStatus: StockEnum.OrderStatusType
) : OrderStatus() {
    override val text = orderStatus.describeOrderStatusType()
}
