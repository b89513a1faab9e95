/*
 * Classifies order statuses for the JZZT and KCBP counter types, which forCounterType maps to this
 * one class. Part-cancelled and all-traded count as complete, and all-cancelled, init-wait-cancel
 * and invalid count as terminated.
 */
package com.evtanix.component.wt.transaction.base.component.util

import stock.tag.StockEnum

/**
 * JZZT/KCBP柜台委托交易状态判断帮助类
 *
 */
class JZOrderStatusHelper : IOrderStatusHelper {

    override fun isTradeComplete(orderStatusType: StockEnum.OrderStatusType): Boolean {
        return when (orderStatusType) {
            StockEnum.OrderStatusType.OrderStatusType_PART_CANCELLED ->
                true
            // 部撤
            StockEnum.OrderStatusType.OrderStatusType_ALL_TRADED ->
                true
            else ->
                false
        }
    }

    override fun isTerminated(orderStatusType: StockEnum.OrderStatusType): Boolean {
        return when (orderStatusType) {
            StockEnum.OrderStatusType.OrderStatusType_ALL_CANCELLED ->
                true
            // 全撤
            StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_CANCEL ->
                true
            // UNRECOGNIZED is not listed here, as it is in the other helpers, so it falls to else
            // and isPending reports it as pending.
            StockEnum.OrderStatusType.OrderStatusType_INVALID ->
                true
            else ->
                false
        }
    }

    override fun supportsCounterType(counterType: StockEnum.CounterType): Boolean {
        return when (counterType) {
            StockEnum.CounterType.CounterType_JZZT,
            StockEnum.CounterType.CounterType_KCBP ->
                true
            else ->
                false
        }
    }
}
