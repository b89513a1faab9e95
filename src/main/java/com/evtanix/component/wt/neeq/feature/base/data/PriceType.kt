/*
 * A closed set of order price types, each listed object carrying a display typeName. The four
 * market sub-types extend PriceTypeMarket, which fixes typeName to 市价 and adds a one-letter
 * subTypeCode and a subTypeName. MARKET also uses 市价, so typeName alone cannot tell MARKET from a
 * sub-type.
 */
package com.evtanix.component.wt.neeq.feature.base.data

sealed class PriceType(val typeName: String) {
    /**
     * It is open, so a check with is PriceTypeMarket matches all four sub-type objects below but
     * not MARKET.
     */
    open class PriceTypeMarket(val subTypeCode: String, val subTypeName: String) : PriceType("市价")

    object UNDEFINED : PriceType("")

    // 限价
    object LIMIT : PriceType("限价")

    // 市价 - 对手方最优
    object MARKET_REVERSE_BEST : PriceTypeMarket("Q", "对手方最优")

    // 市价 - 本方最优
    object MARKET_FORWARD_BEST : PriceTypeMarket("S", "本方最优")

    // 市价 - 五档即成剩转限
    object MARKET_BEST5_OR_LIMIT : PriceTypeMarket("R", "五档即成剩转限")

    // 市价 - 五档即成剩撤
    object MARKET_BEST5_OR_CANCEL : PriceTypeMarket("U", "五档即成剩撤")

    // 市价
    object MARKET : PriceType("市价")

    // 定价
    object PRICING : PriceType("定价")

    // 成交确认
    object CONFIRM : PriceType("成交确认")

    // 互报成交确认
    object PRIVATELY_TRANSFER : PriceType("互报成交确认")

    //大宗交易
    object BLOCK_TRADE :PriceType("大宗交易")
}
