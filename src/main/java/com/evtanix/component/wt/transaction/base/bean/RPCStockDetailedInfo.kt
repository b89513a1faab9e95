/*
 * Adapts a Quote.QueryWtSecurityData reply into an AbsStockDetailedInfo. Names and codes come from
 * its security part and prices from its tick, and these are read once when the object is built.
 * The market and the StockPrice are built on first read without locking, so an instance should be
 * read from one thread. Null strings become empty strings.
 */
package com.evtanix.component.wt.transaction.base.bean

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.stockprice.data.source.remote.StockPriceViewModelRPC
import com.evtanix.component.stockprice.util.StockPriceDecimalsUtil
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.util.RPCStockPriceHelper
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.market.TransactionMarketUtils
import quote.Quote

class RPCStockDetailedInfo(
    data: Quote.QueryWtSecurityData,
    override val stockHolder: String,
    transactionDirection: TransactionDirection
) : AbsStockDetailedInfo() {

    override val securityName: String =
        data.security.securityName.orEmpty()

    override val securityId: String =
        data.security.securityId.orEmpty()

    override val exchangeId: String =
        data.security.exchangeId.orEmpty()

    /**
     * The market is resolved from exchangeId on first read and then kept.
     * LazyThreadSafetyMode.NONE does no synchronization, so concurrent first reads are not
     * guarded.
     */
    override val transactionMarket: TransactionMarket by lazy(LazyThreadSafetyMode.NONE) {
        TransactionMarketUtils.fromDetailedHqMarket(exchangeId)
    }

    override val upperLimitPrice: Double =
        data.tick.upperLimitPrice

    override val lowerLimitPrice: Double =
        data.tick.lowerLimitPrice

    override val priceStep: Double =
        RPCStockPriceHelper.calcLastPrice(data.tick)

    override val interest: Double =
        data.tick.interest

    @Deprecated(message = "使用行情及五档中的数据")
    override val preClosePrice: Double =
        data.tick.preClosePrice

    // 当天均价
    @Deprecated(message = "自动回填价格使用 买(卖)一 》 最新 》 昨收")
    override val averagePrice: Double = Double.NaN

    override val priceDecimals: Int =
        data.tick.priceDecimal

    val stockPrice: StockPrice by lazy(LazyThreadSafetyMode.NONE) {
        // A priceDecimals of zero or below counts as missing. For example, a tick with
        // priceDecimal 0 takes its decimals from securityId, while a tick with priceDecimal 2 uses
        // 2 as is.
        val decimals = if (priceDecimals > 0) {
            priceDecimals
        } else {
            // 未返回小数位时按证券代码推算
            StockPriceDecimalsUtil.getDecimalsForStockCode(securityId)
        }
        StockPriceViewModelRPC.toStockPriceRPC(data.tick, decimals)
    }

    val zrlxType: Int =
        data.tick.zrlx.toInt()
}
