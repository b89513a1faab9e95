/*
 * A mutable record of identifying strings and three Double values, each defaulting to an empty
 * string or 0.0.
 */
package com.evtanix.component.assets.shared

data class CHACHangQing(
    var code: String = "",
    var name: String = "",
    var market: String = "",
    var tradeMarket: String = "",
    var xianjia: Double = 0.0,
    var zuoshou: Double = 0.0,
    var zhangdie: Double = 0.0,
)
