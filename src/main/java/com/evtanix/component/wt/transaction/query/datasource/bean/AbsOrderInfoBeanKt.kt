/*
 * Builds analytics click events for an order. toEventParam fills a page parameter set, and the
 * three builders wrap it as a cancel, confirm or plain click. JvmName makes Java see these as
 * static methods of AbsOrderInfoBeanKt.
 */
@file:JvmName("AbsOrderInfoBeanKt")

package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.wt.transaction.eventcollect.TransactionClickEvent

/**
 * Only code, name, quantity and price come from the bean. The exchange fields are sent empty, and
 * currency, method and business type are fixed strings on every call.
 */
fun AbsOrderInfoBean.toEventParam(): EventParam {
    return EventParam("page")
        .put("target_code", this.targetCode)
        .put("target_name", this.targetName)
        .put("exchange_name", "")
        .put("exchange_type", "")
        .put("exchange_variety", "")
        .put("entrusted_num", entrustedNum)
        .put("entrusted_price", entrustedPrice)
        .put("currency_type", "cny")
        .put("order_method", "一般下单")
        .put("business_type", "普通交易-撤单")
}

fun AbsOrderInfoBean.toCancelEvent(): TransactionClickEvent {
    return TransactionClickEvent.createCancelClick(toEventParam()).markCancel()
}

fun AbsOrderInfoBean.toConfirmEvent(): TransactionClickEvent {
    return TransactionClickEvent.createConfirmClick(toEventParam()).markConfirm()
}

fun AbsOrderInfoBean.toEvent(): TransactionClickEvent {
    return TransactionClickEvent.createClick(toEventParam())
}
