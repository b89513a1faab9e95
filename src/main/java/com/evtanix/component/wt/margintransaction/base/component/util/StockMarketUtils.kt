/*
 * Adapts the base-layer StockMarketUtils predicates to a nullable StockInfo from this module. Each
 * method returns false when stockInfo or any field it reads is null. Otherwise it passes those
 * fields to base predicates and returns their answer. No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.evtanix.component.wt.margintransaction.base.component.util

import com.evtanix.component.wt.margintransaction.base.component.StockInfo

object StockMarketUtils {

    /**
     * The market-only checks read just marketLittle, so a StockInfo with a null marketLittle gives
     * false without calling isBjsMarket.
     */
    fun isShanghaiStock(stockInfo: StockInfo?): Boolean {
        return if (stockInfo != null && stockInfo.marketLittle != null) {
            com.evtanix.component.base.utils.StockMarketUtils.isBjsMarket(stockInfo.marketLittle!!)
        } else false
    }

    /**
     * The WithType checks require only stockCode to be non-null, and marketType is passed along
     * beside it to isChiNextStock.
     */
    fun isShanghaiStockWithType(stockInfo: StockInfo?): Boolean {
        return if (stockInfo != null && stockInfo.stockCode != null) {
            com.evtanix.component.base.utils.StockMarketUtils
                    .isChiNextStock(stockInfo.stockCode!!, stockInfo.marketType)
        } else false
    }

    /**
     * The ByCodeAndMarket checks call isRepoStock only when both stockCode and marketLittle are
     * non-null.
     */
    fun isShanghaiStockByCodeAndMarket(stockInfo: StockInfo?): Boolean {
        return if (stockInfo != null && stockInfo.stockCode != null && stockInfo.marketLittle != null) {
            com.evtanix.component.base.utils.StockMarketUtils.isRepoStock(stockInfo.stockCode!!, stockInfo.marketLittle!!)
        } else false

    }

    fun isShenzhenStock(stockInfo: StockInfo?): Boolean {
        return if (stockInfo != null && stockInfo.marketLittle != null) {
            com.evtanix.component.base.utils.StockMarketUtils.isTradableMarket(stockInfo.marketLittle!!)
        } else false
    }

    fun isShenzhenStockWithType(stockInfo: StockInfo?): Boolean {
        return if (stockInfo != null && stockInfo.stockCode != null) {
            com.evtanix.component.base.utils.StockMarketUtils
                    .isStarMarketStock(stockInfo.stockCode!!, stockInfo.marketType)
        } else false
    }

    fun isShenzhenStockByCodeAndMarket(stockInfo: StockInfo?): Boolean {
        return if (stockInfo != null && stockInfo.stockCode != null && stockInfo.marketLittle != null) {
            com.evtanix.component.base.utils.StockMarketUtils.isNotSpecialBoardCode(stockInfo.stockCode!!, stockInfo.marketLittle!!)
        } else false
    }

    fun isHongKongStock(stockInfo: StockInfo?): Boolean {
        return if (stockInfo != null && stockInfo.marketLittle != null) {
            com.evtanix.component.base.utils.StockMarketUtils.isShMarket(stockInfo.marketLittle!!)
        } else false
    }

    fun isBeijingStock(stockInfo: StockInfo?): Boolean {
        return if (stockInfo != null && stockInfo.marketLittle != null) {
            com.evtanix.component.base.utils.StockMarketUtils.isSbMarket(stockInfo.marketLittle!!)
        } else false
    }

    fun isFundStock(stockInfo: StockInfo?): Boolean {
        return if (stockInfo != null && stockInfo.marketLittle != null) {
            com.evtanix.component.base.utils.StockMarketUtils.isLowNibbleThree(stockInfo.marketLittle!!)
        } else false
    }

    /**
     * 支持查询股票属性（可融资融券标的等）的股票：沪、深、北交所市场；marketLittle 为空时不支持
     */
    fun isSupportStockProperty(stockInfo: StockInfo?): Boolean {
        // The elvis return covers both a null stockInfo and a null marketLittle. Otherwise the
        // three market checks run in order and stop at the first one that returns true.
        val market = stockInfo?.marketLittle ?: return false
        return com.evtanix.component.base.utils.StockMarketUtils.isShMarket(market)
                || com.evtanix.component.base.utils.StockMarketUtils.isSzMarket(market)
                || com.evtanix.component.base.utils.StockMarketUtils.isBjsMarket(market)
    }
}
