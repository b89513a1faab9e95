/*
 * Turns a TransactionParam into analytics data. toEventParam collects the security, quantity,
 * price, order type and buy or sell tags into an EventParam, and the click builders wrap that in
 * order, cancel or modify events for the matching side. isBuy decides the side everywhere, so any
 * direction other than BUY is treated as a sell. Each builder calls toEventParam again and so gets
 * a new EventParam for each event.
 */
@file:JvmName("TransactionParamKt")

package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.eventcollect.EventParamValue
import com.evtanix.component.wt.transaction.eventcollect.TransactionClickEvent

fun TransactionParam.isBuy() = transactionDirection == TransactionDirection.BUY

fun TransactionParam.toEventParam(): EventParam {
    val stockInfo = stockInfoParam
    // 根据priceType判断订单类型：限价为限价单，none与不支持的市价类型不设订单类型，其余为市价单
    val orderType = when {
        priceType == BasePriceType.limit() -> {
            BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT
        }
        priceType == BasePriceType.none() || priceType == BasePriceType.unsupportedMarket() -> {
            null
        }
        else -> {
            BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET
        }
    }
    // The three exchange keys all receive the same market description. entrusted_price may be null
    // because price is nullable, and order_type is null when no order type applies.
    val eventParam = EventParam("page")
        .put("target_code", stockInfo.stockCode)
        .put("target_name", stockInfo.stockName)
        .put("exchange_name", stockInfo.transactionMarket.desc)
        .put("exchange_type", stockInfo.transactionMarket.desc)
        .put("exchange_variety", stockInfo.transactionMarket.desc)
        .put("entrusted_num", quantity)
        .put("entrusted_price", price)
        .put(
            "order_type",
            orderType?.let { with(EventParamValue) { orderType.orderTypeToValue() } }
        )
        .put("currency_type", "cny")
        .put("order_method", "一般下单")
    // The result of put is not kept here or in the tag calls below, so these steps rely on put
    // changing eventParam itself.
    if (with(BasePriceType) { priceType.isMarketOrder() }) {
        eventParam.put("price_type", priceType)
    }
    if (isBuy()) {
        eventParam.applyBuyTags()
    } else {
        eventParam.applySellTags()
    }
    return eventParam
}

/**
 * The primary event pairs the order event with markCancel, while the secondary event pairs the
 * cancel event with markConfirm.
 */
fun TransactionParam.toPrimaryClickEvent(): TransactionClickEvent {
    return toOrderClickEvent().markCancel()
}

fun TransactionParam.toSecondaryClickEvent(): TransactionClickEvent {
    return toCancelClickEvent().markConfirm()
}

fun TransactionParam.toOrderClickEvent(): TransactionClickEvent {
    return if (isBuy()) {
        TransactionClickEvent.buyOrder(toEventParam())
    } else {
        TransactionClickEvent.sellOrder(toEventParam())
    }
}

fun TransactionParam.toCancelClickEvent(): TransactionClickEvent {
    return if (isBuy()) {
        TransactionClickEvent.buyCancel(toEventParam())
    } else {
        TransactionClickEvent.sellCancel(toEventParam())
    }
}

fun TransactionParam.toModifyClickEvent(): TransactionClickEvent {
    return if (isBuy()) {
        TransactionClickEvent.buyModify(toEventParam())
    } else {
        TransactionClickEvent.sellModify(toEventParam())
    }
}

fun EventParam.applyBuyTags(): EventParam {
    return put(
        "transaction_direction",
        "buy"
    )
        .put(
            "business_type",
            "普通交易-买入"
        )
}

/**
 * The direction value here is sale, not sell, and it goes with the sell business type.
 */
fun EventParam.applySellTags(): EventParam {
    return put(
        "transaction_direction",
        "sale"
    )
        .put(
            "business_type",
            "普通交易-卖出"
        )
}
