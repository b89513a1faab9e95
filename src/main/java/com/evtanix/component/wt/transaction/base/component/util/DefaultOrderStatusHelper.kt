/*
 * Gives the fallback status rules: all-traded and part-cancelled count as complete, and invalid,
 * all-cancelled and unrecognized count as terminated.
 */
package com.evtanix.component.wt.transaction.base.component.util

import stock.tag.StockEnum

/**
 * 默认委托交易状态判断帮助类
 *
 */
class DefaultOrderStatusHelper : IOrderStatusHelper {

    override fun isTradeComplete(orderStatusType: StockEnum.OrderStatusType) =
        orderStatusType == StockEnum.OrderStatusType.OrderStatusType_ALL_TRADED ||
                orderStatusType == StockEnum.OrderStatusType.OrderStatusType_PART_CANCELLED

    override fun isTerminated(orderStatusType: StockEnum.OrderStatusType) =
        orderStatusType == StockEnum.OrderStatusType.OrderStatusType_INVALID ||
                orderStatusType == StockEnum.OrderStatusType.OrderStatusType_ALL_CANCELLED ||
                orderStatusType == StockEnum.OrderStatusType.UNRECOGNIZED

    /**
     * Accepts only undefined and unrecognized. So when this is the cached helper, forCounterType
     * returns it at once for those two and does a fresh lookup for every other type.
     */
    override fun supportsCounterType(counterType: StockEnum.CounterType): Boolean {
        return when(counterType) {
            StockEnum.CounterType.CounterType_UNDEFINED -> true
            StockEnum.CounterType.UNRECOGNIZED -> true
            else -> false
        }
    }
}
