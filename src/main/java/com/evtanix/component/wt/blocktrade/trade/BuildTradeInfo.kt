/*
 * Fills a TradeInfo builder for the appropriateness check from the stock code and name plus the
 * page's market, buy flag and page type.
 */
package com.evtanix.component.wt.blocktrade.trade

import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.wt.appropriate.core.ActionType
import com.evtanix.component.wt.appropriate.core.BusinessType
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.blocktrade.rpc.expand.toCoreMarketType

/**
 * 构建适当性校验所需的交易信息。
 */
internal class BuildTradeInfo(
    private val stockCode: String,
    private val stockName: String,
    private val page: BlockTradeBasePage,
) : (TradeInfo.Builder) -> Unit {
    override fun invoke(builder: TradeInfo.Builder) {
        builder.symbol = stockCode
        builder.symbolName = stockName
        builder.marketType =
            StockMarketConverter.toMarketType(page.stockInfo?.mMarket).toCoreMarketType()
        builder.action = if (page.isBuy()) ActionType.BUY else ActionType.SELL
        builder.businessType = BusinessType.BLOCKTRADE
        // Matches the page's raw page type, not the model's business type: "dj" gives LIMIT,
        // "cjqr" gives CONFIRM, and any other value, such as "yx" or "pdcjqr", gives
        // INTENTION_ENTRUST.
        builder.priceType =
            when (page.mPageType) {
                "dj" -> PriceType.LIMIT
                "cjqr" -> PriceType.CONFIRM
                else -> PriceType.INTENTION_ENTRUST
            }
    }
}
