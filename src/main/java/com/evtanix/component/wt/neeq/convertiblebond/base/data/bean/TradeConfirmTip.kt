package com.evtanix.component.wt.neeq.convertiblebond.base.data.bean

/**
 * The prompt a convertible bond request returns before the order is confirmed: title and text.
 */
data class TradeConfirmTip(val title: String, val content: String)
