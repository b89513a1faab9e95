package com.evtanix.component.wt.neeq.tenderoffer.base.data.bean

/**
 * The prompt a tender offer order returns before it is confirmed: title and text.
 */
data class TradeConfirmTip(val title: String, val content: String)
