/*
 * Gives display names for action, order status and price enums; each method only forwards to the
 * matching describe extension, so callers can use one object instead of importing three
 * extensions.
 */
package com.evtanix.component.wt.afterhours.rpc.base.component

import com.evtanix.component.rpc.describeActionType
import com.evtanix.component.rpc.describeOrderStatus
import com.evtanix.component.rpc.describePriceType
import stock.tag.StockEnum

object Constants {

    fun actionTypeName(actionType: StockEnum.ActionType): String =
        actionType.describeActionType()

    fun orderStatusName(statusType: StockEnum.OrderStatusType): String =
        statusType.describeOrderStatus()

    fun priceTypeName(priceType: StockEnum.PriceType): String =
        priceType.describePriceType()
}
