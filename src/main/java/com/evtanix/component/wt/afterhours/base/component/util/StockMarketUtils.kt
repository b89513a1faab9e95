package com.evtanix.component.wt.afterhours.base.component.util

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.afterhours.base.component.SimpleStockInfo

/**
 * Wrappers over com.evtanix.component.base.utils.StockMarketUtils. A null stock info, stock code or
 * market code returns false before anything is delegated.
 */
object StockMarketUtils {

    /**
     * 获取股票市场类型
     *
     * 股票信息中已有市场类型时直接使用该市场类型，
     * 否则根据市场代码转换为市场类型
     *
     * @param stockInfo 股票信息对象，包含股票的相关信息
     * @return 返回股票的市场类型
     */
    fun getMarketType(stockInfo: SimpleStockInfo): TradeMarketType {
        // UNDEFINE means the type was not set, so the market code is converted instead.
        return if (stockInfo.marketType != TradeMarketType.UNDEFINE) {
            stockInfo.marketType
        } else {
            StockMarketConverter.toTradeMarketType(stockInfo.marketCode)
        }
    }

    /**
     * 判断股票是否为创业板股票，市场类型由市场代码转换得到
     *
     * @param stockInfo 包含股票代码和市场代码的信息对象 [SimpleStockInfo]
     * @return 股票信息或股票代码为空时返回 `false`
     */
    fun matchesMarket(stockInfo: SimpleStockInfo?): Boolean {
        if (stockInfo == null || stockInfo.stockCode == null) {
            return false
        }
        // Unlike isMarketValid, this ignores stockInfo.marketType. The type here always comes from
        // converting marketCode.
        return com.evtanix.component.base.utils.StockMarketUtils.isChiNextStock(
            stockInfo.stockCode!!,
            StockMarketConverter.toTradeMarketType(stockInfo.marketCode)
        )
    }

    /**
     * 判断一个股票是否是科创板股票
     *
     * @param stockInfo 股票的信息，包括股票代码和市场类型
     * @return 如果股票是科创板股票，则返回 true；否则返回 false
     */
    fun isMarketValid(stockInfo: SimpleStockInfo?): Boolean {
        if (stockInfo == null || stockInfo.stockCode == null) {
            return false
        }
        // Goes through getMarketType, so a preset marketType takes precedence over marketCode.
        return com.evtanix.component.base.utils.StockMarketUtils.isStarMarketStock(
            stockInfo.stockCode!!,
            getMarketType(stockInfo)
        )
    }

    /**
     * 判断给定的市场代码是否合法
     *
     * @param marketLittle 市场代码，为空时返回 false
     */
    fun isValidMarketCode(marketLittle: String?): Boolean {
        if (marketLittle == null) {
            return false
        }
        return com.evtanix.component.base.utils.StockMarketUtils.isLowNibbleThree(marketLittle)
    }

    /**
     * 判断股票是否为回购品种
     *
     * @param stockInfo 股票信息对象，包含股票代码等信息
     * @param marketLittle 市场代码
     * @return 股票信息、股票代码或市场代码为空时返回 false
     */
    fun matchesMarketCode(stockInfo: SimpleStockInfo?, marketLittle: String?): Boolean {
        // Both inputs are checked separately, and either null gives false.
        if (stockInfo == null || stockInfo.stockCode == null) {
            return false
        }
        if (marketLittle == null) {
            return false
        }
        return com.evtanix.component.base.utils.StockMarketUtils.isRepoStock(stockInfo.stockCode!!, marketLittle)
    }

    /**
     * 判断是否为可交易的市场代码
     *
     * @param marketLittle 市场代码，为空时返回 false
     */
    fun isMarketCodeA(marketLittle: String?): Boolean {
        if (marketLittle == null) {
            return false
        }
        return com.evtanix.component.base.utils.StockMarketUtils.isTradableMarket(marketLittle)
    }

    /**
     * 判断是否为 SB 市场代码
     *
     * @param marketLittle 市场代码，用于标识不同的交易市场，为空时返回 false
     */
    fun isMarketCodeB(marketLittle: String?): Boolean {
        if (marketLittle == null) {
            return false
        }
        return com.evtanix.component.base.utils.StockMarketUtils.isSbMarket(marketLittle)
    }

    /**
     * 判断股票是否不属于特殊板块
     *
     * 如果股票信息或股票代码为空，或者市场代码为空，则函数返回 false。
     *
     * @param stockInfo 包含股票代码的对象
     * @param marketLittle 市场代码
     * @return 如果股票不属于特殊板块，则返回 true；否则返回 false
     */
    fun matchesMarketType(stockInfo: SimpleStockInfo?, marketLittle: String?): Boolean {
        if (stockInfo == null || stockInfo.stockCode == null) {
            return false
        }
        if (marketLittle == null) {
            return false
        }
        return com.evtanix.component.base.utils.StockMarketUtils.isNotSpecialBoardCode(stockInfo.stockCode!!, marketLittle)
    }

    /**
     * 判断是否是北京证券交易所（BJS）的市场代码
     *
     * @param marketLittle 市场代码，为空时返回 false
     * @return 如果市场代码属于北京证券交易所，则返回true，否则返回false
     */
    fun isMarketCode(marketLittle: String?): Boolean {
        if (marketLittle == null) {
            return false
        }
        return com.evtanix.component.base.utils.StockMarketUtils.isBjsMarket(marketLittle)
    }
}
