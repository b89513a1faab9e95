/*
 * Carries a single read-only String, content, as a trade-success tip.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.bean

class TradeSuccessTip(val content: String)
