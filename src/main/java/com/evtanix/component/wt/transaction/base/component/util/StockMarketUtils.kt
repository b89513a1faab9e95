/*
 * Adapts checks from the base-module StockMarketUtils to take a LocalStockInfo. Each method
 * returns false when the info or a field it needs is null. Otherwise it forwards the quote market
 * id, the stock code with the trade market type, or the stock code with the quote market id. The
 * answer comes entirely from the delegated check.
 */
package com.evtanix.component.wt.transaction.base.component.util

import com.evtanix.component.wt.transaction.base.LocalStockInfo
import com.evtanix.component.wt.transaction.common.market.toTradeMarketType

object StockMarketUtils {

    // 市场代码
    const val marketCode17 = 17
    const val marketCode18 = 18
    const val marketCode19 = 19
    const val marketCode20 = 20
    const val marketCode21 = 21
    const val marketCode22 = 22

    /**
     * 判断是否属于北交所的股票（按行情市场id判断）
     */
    fun isMarketStock(stockInfo: LocalStockInfo?): Boolean {
        // The elvis return inside the argument exits with false when detailedHqMarketId is null,
        // so the delegate never receives a null id.
        if (stockInfo == null) return false
        return com.evtanix.component.base.utils.StockMarketUtils
            .isBjsMarket(stockInfo.detailedHqMarketId ?: return false)
    }

    /**
     * 按股票代码和交易市场判断
     */
    fun isMarketStockOfMarket(stockInfo: LocalStockInfo?): Boolean {
        if (stockInfo == null) return false
        // Both the stock code and the converted trade market type are passed. A null code returns
        // false before the call.
        return com.evtanix.component.base.utils.StockMarketUtils.isChiNextStock(
            stockInfo.stockCode ?: return false,
            stockInfo.market.toTradeMarketType()
        )
    }

    /**
     * 按股票代码和行情市场id判断
     *
     * @param stockInfo 本地的股票信息
     */
    fun isStockOfPair(stockInfo: LocalStockInfo?): Boolean {
        if (stockInfo == null) return false
        // The method needs both the code and the quote market id, and returns false if either is
        // missing.
        return com.evtanix.component.base.utils.StockMarketUtils.isRepoStock(
            stockInfo.stockCode ?: return false,
            stockInfo.detailedHqMarketId ?: return false
        )
    }

    /**
     * 按行情市场id判断
     */
    fun isBStockType(stockInfo: LocalStockInfo?): Boolean {
        if (stockInfo == null) return false
        // Only the quote market id is passed.
        return com.evtanix.component.base.utils.StockMarketUtils.isTradableMarket(
            stockInfo.detailedHqMarketId ?: return false
        )
    }

    /**
     * 按股票代码和交易市场判断
     */
    fun isBStockOfMarket(stockInfo: LocalStockInfo?): Boolean {
        if (stockInfo == null) return false
        // The stock code is passed with stockInfo.market converted by toTradeMarketType.
        return com.evtanix.component.base.utils.StockMarketUtils.isStarMarketStock(
            stockInfo.stockCode ?: return false,
            stockInfo.market.toTradeMarketType()
        )
    }

    /**
     * 按股票代码和行情市场id判断
     */
    fun isBStockOfPair(stockInfo: LocalStockInfo?): Boolean {
        if (stockInfo == null) return false
        // The method needs both the code and the quote market id, and returns false if either is
        // missing.
        return com.evtanix.component.base.utils.StockMarketUtils.isNotSpecialBoardCode(
            stockInfo.stockCode ?: return false,
            stockInfo.detailedHqMarketId ?: return false
        )
    }

    /**
     * 按行情市场id判断
     */
    fun isFundStock(stockInfo: LocalStockInfo?): Boolean {
        if (stockInfo == null) return false
        // Only the quote market id is passed.
        return com.evtanix.component.base.utils.StockMarketUtils.isSbMarket(
            stockInfo.detailedHqMarketId ?: return false
        )
    }

    /**
     * 按行情市场id判断
     */
    fun isConvertibleStock(stockInfo: LocalStockInfo?): Boolean {
        if (stockInfo == null) return false
        // Only the quote market id is passed.
        return com.evtanix.component.base.utils.StockMarketUtils
            .isLowNibbleThree(stockInfo.detailedHqMarketId ?: return false)
    }
}
