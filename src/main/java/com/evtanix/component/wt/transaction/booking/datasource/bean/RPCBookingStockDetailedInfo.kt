package com.evtanix.component.wt.transaction.booking.datasource.bean

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.transaction.base.bean.RPCStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.util.RPCStockPriceBuyHelper
import com.evtanix.component.wt.transaction.base.component.util.RPCStockPriceSaleHelper
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingStockDetailedInfo
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import quote.Quote

/**
 * Booking stock detail built from the quote RPC data. Most values are copied once from an
 * RPCStockDetailedInfo built from the same arguments.
 */
internal class RPCBookingStockDetailedInfo(
    // 行情接口数据
    private val data: Quote.QueryWtSecurityData,
    // 股东代码
    override val stockHolder: String,
    // 买卖方向
    transactionDirection: TransactionDirection
) : AbsBookingStockDetailedInfo() {

    /**
     * Must stay above the fields that read it; property initializers run in declaration order, so
     * a field placed earlier would see null here.
     */
    private val detailedInfo = RPCStockDetailedInfo(data, stockHolder, transactionDirection)

    // 证券名称
    private val displayName: String = detailedInfo.securityName2

    /**
     * Takes securityId2 and exchangeId3 from the wrapped info under these names and returns them
     * unchanged from the overrides below.
     */
    private val detailedHqMarketId: String = detailedInfo.securityId2

    private val stockCode: String = detailedInfo.exchangeId3

    // 交易所类型
    private val market: TransactionMarket = detailedInfo.transactionMarket

    private val detailedValueL: Double = detailedInfo.upperLimitPrice2

    private val detailedValueM: Double = detailedInfo.lowerLimitPrice2

    private val detailedValueN: Double = detailedInfo.priceStep

    private val detailedValueO: Double = detailedInfo.interest2

    private val detailedValueP: Double = detailedInfo.preClosePrice3

    private val detailedValueQ: Double = detailedInfo.averagePrice

    private val detailedCode: Int = detailedInfo.priceDecimal2

    // 实时行情价格
    val stockPrice: StockPrice = detailedInfo.stockPrice

    // 最高可买价
    private val upperLimitPrice: Double = normalizePrice(data.tick.nextUpperLimitPrice)

    // 最低可卖价
    private val lowerLimitPrice: Double = normalizePrice(data.tick.nextLowerLimitPrice)

    override val highPrice: Double
        get() = lowerLimitPrice

    override val lowPrice: Double
        get() = upperLimitPrice

    override fun getPriceFor(direction: TransactionDirection): Double {
        return when (direction) {
            // A null buy base price becomes NaN, so callers see one "no price" value. Directions
            // other than BUY and SELL also yield NaN.
            TransactionDirection.BUY -> RPCStockPriceBuyHelper.getBuyBasePrice(data.tick) ?: Double.NaN
            TransactionDirection.SELL -> RPCStockPriceSaleHelper.getSaleBasePrice(data.tick)
            else -> Double.NaN
        }
    }

    // 价格为0时视为无效
    private fun normalizePrice(value: Double): Double {
        return if (value == 0.0) Double.NaN else value
    }

    override val averagePrice: Double
        get() = detailedValueQ

    override val exchangeId3: String
        get() = stockCode

    override val priceStep: Double
        get() = detailedValueN

    override val interest2: Double
        get() = detailedValueO

    override val preClosePrice3: Double
        get() = detailedValueP

    override val priceDecimal2: Int
        get() = detailedCode

    override val lowerLimitPrice2: Double
        get() = detailedValueM

    override val upperLimitPrice2: Double
        get() = detailedValueL

    override val securityId2: String
        get() = detailedHqMarketId

    override val securityName2: String
        get() = displayName

    override val transactionMarket: TransactionMarket
        get() = market
}
