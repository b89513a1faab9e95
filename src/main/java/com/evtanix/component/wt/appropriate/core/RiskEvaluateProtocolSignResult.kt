/*
 * Records the order number of a signed protocol for one symbol and market.
 */
package com.evtanix.component.wt.appropriate.core

data class RiskEvaluateProtocolSignResult(
    val symbol: String,
    val marketType: MarketType,
    // 签署结果编号
    val orderNo: String,
) {
    val orderNoValue: String get() = orderNo
}
