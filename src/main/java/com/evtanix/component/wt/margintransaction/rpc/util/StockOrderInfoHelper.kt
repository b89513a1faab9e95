/*
 * Sorts order records into finished, cancellable and active groups by their status. isActiveOrder
 * is derived from the other two checks: an order is active only when it is neither finished nor
 * cancellable. A status missing from both lists therefore counts as active.
 */
package com.evtanix.component.wt.margintransaction.rpc.util

import com.evtanix.component.wt.margintransaction.base.Utils
import stock.standard.StockStandard
import stock.tag.StockEnum

object StockOrderInfoHelper {

    fun isActiveOrder(orderInfo: StockStandard.OrderInfo): Boolean {
        return !isFinishedOrder(orderInfo) && !isCancellableOrder(orderInfo)
    }

    fun isCancellableOrder(orderInfo: StockStandard.OrderInfo): Boolean {
        // The set of cancellable statuses depends on Utils.isPropertyFlagO(). With the flag set,
        // WAIT and UNRECOGNIZED are left out and so count as active orders.
        return if (Utils.isPropertyFlagO()) {
            orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_CANCEL
                    || orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_ALL_CANCELLED
                    || orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_INVALID
        } else {
            orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_WAIT
                    || orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_ALL_CANCELLED
                    || orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_CANCEL
                    || orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_INVALID
                    || orderInfo.orderStatus == StockEnum.OrderStatusType.UNRECOGNIZED
        }
    }

    /**
     * Only ALL_TRADED and PART_CANCELLED count as finished. ALL_CANCELLED appears in both
     * cancellable lists instead.
     */
    fun isFinishedOrder(orderInfo: StockStandard.OrderInfo): Boolean {
        return orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_ALL_TRADED
                || orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_PART_CANCELLED
    }
}
