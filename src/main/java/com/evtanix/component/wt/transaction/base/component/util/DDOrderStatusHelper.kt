/*
 * Classifies order statuses for the ABOSS counter type, the only type its supportsCounterType
 * accepts. Only all-traded counts as complete. Anything neither complete nor terminated, such as
 * part-cancelled, is pending through the interface default.
 */
package com.evtanix.component.wt.transaction.base.component.util

import stock.tag.StockEnum

/**
 * ABOSS柜台订单状态判断帮助类
 *
 */
class DDOrderStatusHelper : IOrderStatusHelper {

    override fun isTradeComplete(orderStatusType: StockEnum.OrderStatusType): Boolean {
        return when (orderStatusType) {
            StockEnum.OrderStatusType.OrderStatusType_ALL_TRADED -> true
            // 仅全成状态作为已完成状态
            else -> false
        }
    }

    /**
     * Processing is grouped with the terminal states here, so isPending returns false for it under
     * this helper.
     */
    override fun isTerminated(orderStatusType: StockEnum.OrderStatusType): Boolean {
        return when (orderStatusType) {
            StockEnum.OrderStatusType.UNRECOGNIZED,
            StockEnum.OrderStatusType.OrderStatusType_INVALID,
            StockEnum.OrderStatusType.OrderStatusType_PROCESSING,
            StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_CANCEL,
            StockEnum.OrderStatusType.OrderStatusType_ALL_CANCELLED -> true
            else -> false
        }
    }

    override fun supportsCounterType(counterType: StockEnum.CounterType): Boolean {
        return when(counterType) {
            StockEnum.CounterType.CounterType_ABOSS -> true
            // ABOSS柜台类型
            else -> false
        }
    }
}
