/*
 * Sorts OrderInfo statuses and ActionType values into groups for the after-hours order rows;
 * isPendingOrder is built from the other two status checks.
 */
package com.evtanix.component.wt.afterhours.rpc.base.component.util

import stock.standard.StockStandard.OrderInfo
import stock.tag.StockEnum.ActionType
import stock.tag.StockEnum.OrderStatusType

internal object StockOrderInfoHelper {

    /**
     * 判断是否为待成交委托
     */
    fun isPendingOrder(orderInfo: OrderInfo): Boolean {
        // Any order that is neither ALL_TRADED nor in the invalid set counts as pending, including
        // statuses not named in this object.
        return !isFullyTraded(orderInfo) && !isInvalidOrder(orderInfo)
    }

    /**
     * 判断是否为无效委托
     */
    fun isInvalidOrder(orderInfo: OrderInfo): Boolean {
        // Five statuses count as invalid, among them UNRECOGNIZED and OrderStatusType_WAIT, so
        // orders in those states are never pending.
        return orderInfo.orderStatus == OrderStatusType.OrderStatusType_INVALID ||
                orderInfo.orderStatus == OrderStatusType.OrderStatusType_INIT_WAIT_CANCEL ||
                orderInfo.orderStatus == OrderStatusType.OrderStatusType_ALL_CANCELLED ||
                orderInfo.orderStatus == OrderStatusType.UNRECOGNIZED ||
                orderInfo.orderStatus == OrderStatusType.OrderStatusType_WAIT
    }

    /**
     * 判断是否为已成交委托
     */
    fun isFullyTraded(orderInfo: OrderInfo): Boolean {
        return orderInfo.orderStatus == OrderStatusType.OrderStatusType_ALL_TRADED
    }

    /**
     * Besides plain BUY, three RZRQ action codes count as buys. isSellAction mirrors this with
     * SELL and three others, and any other action is neither.
     */
    fun isBuyAction(action: ActionType): Boolean {
        return action == ActionType.ActionType_BUY ||
                action == ActionType.ActionType_RZRQ_DBPMR ||
                action == ActionType.ActionType_RZRQ_RZMR ||
                action == ActionType.ActionType_RZRQ_MQHQ
    }

    fun isSellAction(action: ActionType): Boolean {
        return action == ActionType.ActionType_SELL ||
                action == ActionType.ActionType_RZRQ_DBPMC ||
                action == ActionType.ActionType_RZRQ_RQMC ||
                action == ActionType.ActionType_RZRQ_MQHK
    }

}
