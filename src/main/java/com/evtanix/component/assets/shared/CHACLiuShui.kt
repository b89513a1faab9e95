/*
 * A mutable record of identifying strings, a deal price, a Long deal count and two more Doubles,
 * all defaulting to empty or zero.
 */
package com.evtanix.component.assets.shared

/**
 * When no type is given, it defaults to HACLiuShuiType_UnKnown.
 */
data class CHACLiuShui(
    var code: String = "",
    var name: String = "",
    var gdzh: String = "",
    var type: HACLiuShuiType = HACLiuShuiType.HACLiuShuiType_UnKnown,
    var tradeMarket: String = "",
    var dealPrice: Double = 0.0,
    var dealNumber: Long = 0,
    var market: String = "",
    var xianjia: Double = 0.0,
    var zuoshou: Double = 0.0,
)
