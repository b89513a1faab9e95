/*
 * Closed set of order price types: fixed-mode singletons plus a market family whose objects add a
 * sub-type code and name.
 */
package com.evtanix.component.wt.bse.feature.base.data

/**
 * 报价方式分类
 *
 * @property typeName 报价方式名
 */
sealed class PriceType(val typeName: String) {

    /**
     * Its empty name makes splitCodeLines return an empty string.
     */
    object UNDEFINED : PriceType("")

    object LIMIT : PriceType("限价")

    object PRICING : PriceType("定价")

    object BLOCK_TRADE : PriceType("大宗交易")

    object CONFIRM : PriceType("成交确认")

    object PRIVATELY_TRANSFER : PriceType("互报成交确认")

    object MARKET : PriceType("市价")

    /**
     * Subtypes share the typeName 市价 with MARKET, so tell them apart by class or subTypeCode.
     */
    open class PriceTypeMarket(
        val subTypeCode: String,
        val subTypeName: String
    ) : PriceType("市价")

    object MARKET_BEST5_OR_LIMIT : PriceTypeMarket("R", "五档即成剩转限")

    object MARKET_BEST5_OR_CANCEL : PriceTypeMarket("U", "五档即成剩撤")

    object MARKET_FORWARD_BEST : PriceTypeMarket("S", "本方最优")

    object MARKET_REVERSE_BEST : PriceTypeMarket("Q", "对手方最优")
}
