/*
 * Fixed parameter values for transaction events, with extension functions that turn currency and
 * order-type values into these strings.
 */
package com.evtanix.component.wt.transaction.eventcollect

import com.evtanix.component.wt.transaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.transaction.holding.datasource.bean.CurrencyType

object EventParamValue {

    const val cnyValue = "cny"
    const val usdValue = "usd"
    const val hkdValue = "hkd"

    const val undefinedValue = "undefined"

    const val orderTypeLimit = "order_type_limit"
    const val orderTypeMarket = "order_type_market"
    const val buyValue = "buy"
    const val saleValue = "sale"

    const val generalOrderValue = "一般下单"
    const val buyTradeValue = "普通交易-买入"
    const val sellTradeValue = "普通交易-卖出"
    const val cancelTradeValue = "普通交易-撤单"
    /**取消*/
    const val cancelValue = "cancel"
    /**确认*/
    const val confirmValue = "confirm"

    /**
     * Maps CNY, USD and HKD to their lowercase codes; any other CurrencyType falls back to
     * undefinedValue instead of failing.
     */
    fun CurrencyType.currencyTypeToValue(): String {
        return when (this) {
            CurrencyType.CNY -> cnyValue
            CurrencyType.USD -> usdValue
            CurrencyType.HKD -> hkdValue
            else -> undefinedValue
        }
    }



    /**
     * This when has no else branch, so adding an OrderType case makes it fail to compile until
     * that case is mapped here.
     */
    fun BaseTransactionOrderTypeViewModel.OrderType.orderTypeToValue(): String {
        return when (this) {
            BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT -> orderTypeLimit
            BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET -> orderTypeMarket

        }

    }
}
