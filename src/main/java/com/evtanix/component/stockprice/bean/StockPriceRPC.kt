package com.evtanix.component.stockprice.bean

import quote.tag.QuoteEnum
import java.math.BigDecimal

/**
 * 证券实时行情
 */
class StockPriceRPC(
    /**
     * 昨收价
     */
    preClosePrice: BigDecimal?,
    /**
     * 涨停价格
     */
    upperLimitPrice: BigDecimal?,
    /**
     * 跌停价格
     */
    lowerLimitPrice: BigDecimal?,
    /**
     * 最新价
     */
    lastPrice: BigDecimal?,
    /**
     * 涨跌幅度
     */
    upDownRange: BigDecimal?,
    /**
     * 涨跌价格
     */
    upDownPrice: BigDecimal?,
    /**
     * 证券层级
     */
    stockLevel: String?,
    /**
     * 微观市场
     */
    marketLittle: String,
    /**
     * 卖盘集
     */
    ask: List<BSNode>,
    /**
     * 买盘集
     */
    bid: List<BSNode>

) : StockPrice(
    preClosePrice,
    upperLimitPrice,
    lowerLimitPrice,
    lastPrice,
    upDownRange,
    upDownPrice,
    stockLevel,
    marketLittle,
    ask,
    bid
) {
    /**
     * 上海市场是否开市
     */
    var isShMarketOpen: Boolean = false

    /**
     * 上海市场中的当前证券状态
     */
    var shStatus: QuoteEnum.SHProductStatus = QuoteEnum.SHProductStatus.SHProductStatus_Undefine

    /**
     * 深圳市场是否开市
     */
    var isSzMarketOpen: Boolean = false

    /**
     * 深圳市场中的当前证券状态
     */
    var szStatus: QuoteEnum.SZProductStatus = QuoteEnum.SZProductStatus.SZProductStatus_Undefine

    override fun isTrading(): Boolean {
        // The Shanghai flag is checked first. When both markets are open, only shStatus decides
        // and szStatus is ignored. When neither is open, the result is false.
        return when {
            isShMarketOpen -> shStatus == QuoteEnum.SHProductStatus.SHProductStatus_ContinuousTrading
            isSzMarketOpen -> szStatus == QuoteEnum.SZProductStatus.SZProductStatus_ContinuousTrading
            else -> false
        }
    }

    override fun isClosed(): Boolean {
        // Checked in the same order as isTrading: Shanghai has no separate closed status, so its
        // market-closed status counts as closed. When neither is open, the result is false.
        return when {
            isShMarketOpen -> shStatus == QuoteEnum.SHProductStatus.SHProductStatus_MarketClosed
            isSzMarketOpen -> szStatus == QuoteEnum.SZProductStatus.SZProductStatus_Closed
            else -> false
        }
    }
}
