/*
 * Classifies order statuses for the HS counter type. All-traded and part-cancelled count as
 * complete, and wait, all-cancelled, init-wait-cancel, invalid and unrecognized count as
 * terminated. isPending needs both checks to be false, so a WAIT order is not pending under this
 * helper, while the default helper reports it as pending.
 */
package com.evtanix.component.wt.transaction.base.component.util

import stock.tag.StockEnum

/**
 * HS柜台订单状态判断帮助类
 *
 */
class HSOrderStatusHelper : IOrderStatusHelper {

    override fun isTradeComplete(orderStatusType: StockEnum.OrderStatusType): Boolean {
        return when (orderStatusType) {
            StockEnum.OrderStatusType.OrderStatusType_ALL_TRADED ->
                true
            // 全成已经是交易完成状态
            StockEnum.OrderStatusType.OrderStatusType_PART_CANCELLED ->
                true
            // 部撤也算作交易完成状态
            else ->
                false
        }
    }

    override fun isTerminated(orderStatusType: StockEnum.OrderStatusType): Boolean {
        return when (orderStatusType) {
            StockEnum.OrderStatusType.OrderStatusType_WAIT ->
                true
            // 待成交
            StockEnum.OrderStatusType.OrderStatusType_ALL_CANCELLED ->
                true
            // 全撤
            StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_CANCEL ->
                true
            StockEnum.OrderStatusType.OrderStatusType_INVALID ->
                true
            StockEnum.OrderStatusType.UNRECOGNIZED ->
                true
            else ->
                false
        }
    }

    /**
     * Accepts only CounterType_HS, which lets forCounterType reuse a cached instance of this
     * helper for repeated HS lookups.
     */
    override fun supportsCounterType(counterType: StockEnum.CounterType): Boolean {
        return when(counterType) {
            StockEnum.CounterType.CounterType_HS -> true
            // HS柜台类型
            else -> false
        }
    }

}
