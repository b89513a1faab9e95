/*
 * Extension checks and one conversion on SimpleStockInfo. Each market check first returns false
 * when code or market is null, then hands off to a StockMarketUtils predicate. Two of the checks
 * first map the market string to a market type, each through a different converter.
 */
@file:JvmName("StockInfoKt")

package com.evtanix.component.wt.bse.feature.base.component

import com.evtanix.component.base.utils.TradeMarketTypeUtils
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.StockMarketUtils

fun SimpleStockInfo.isHkMarketSupported(): Boolean {
    val market = this.market ?: return false
    val code = this.code ?: return false

    // Returns false for a null code, although only the market reaches the check.
    return StockMarketUtils.isLowNibbleThree(market)
}

fun SimpleStockInfo.isConvertedMarketMatched(): Boolean {
    val stockCode = this.code ?: return false
    val marketCode = this.market ?: return false

    // 注意：此处market是外部转换类型，需要转化为内部市场类型
    val marketType = StockMarketConverter.toMarketType(marketCode)

    return StockMarketUtils.isStarMarketStock(stockCode, marketType)
}

fun SimpleStockInfo.isStockMarketMatched(): Boolean {
    val stockCode = this.code ?: return false
    val stockMarket = this.market ?: return false

    return StockMarketUtils.isNotSpecialBoardCode(stockCode, stockMarket)
}

fun SimpleStockInfo.isMarketMatched(): Boolean {
    val code = this.code ?: return false
    val market = this.market ?: return false
    // Unlike isConvertedMarketMatched, this check maps the market string through
    // TradeMarketTypeUtils rather than StockMarketConverter.
    return StockMarketUtils.isStarMarketStock(code, TradeMarketTypeUtils.findMarketType(market))
}

fun SimpleStockInfo.isSupportedMarket(): Boolean {
    // 代码为空，股票代码不支持
    val stockCode = this.code ?: return false

    // 市场为空，股票代码不支持
    val stockMarket = this.market ?: return false

    return StockMarketUtils.isBjsMarket(stockMarket)
}

/**
 * Works on a null receiver: it returns false for null info and for a null or empty code.
 */
fun SimpleStockInfo?.hasStockCode(): Boolean {
    return this != null && !this.code.isNullOrEmpty()
}

/**
 * Returns null when the code is null or empty; otherwise it builds an EQBasicStockInfo with an
 * empty name and the current code and market.
 */
fun SimpleStockInfo.toEQBasicStockInfo(): EQBasicStockInfo? {
    return if (code.isNullOrEmpty()) null else EQBasicStockInfo(
        "",
        this.code,
        this.market
    )
}
