/*
 * Adapts a Quote.QueryWtSecurityData reply to AbsBookingStockDetailedInfo by wrapping it in an
 * RPCStockDetailedInfo. At construction it copies that object's name, ids, market, prices,
 * decimals and stockPrice into fields. The next upper and lower limit prices are read from the
 * reply's tick directly, with 0 turned into NaN, and back lowPrice and highPrice. getPriceFor
 * instead reads data.tick on each call through the buy and sell price helpers.
 */
package com.evtanix.component.wt.transaction.booking.datasource.bean

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.transaction.base.bean.RPCStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.util.RPCStockPriceBuyHelper
import com.evtanix.component.wt.transaction.base.component.util.RPCStockPriceSaleHelper
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingStockDetailedInfo
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import quote.Quote

internal class RPCBookingStockDetailedInfo(
    // 行情接口数据
    private val data: Quote.QueryWtSecurityData,
    // 股东代码
    override val stockHolder: String,
    // 买卖方向
    transactionDirection: TransactionDirection
) : AbsBookingStockDetailedInfo() {

    /**
     * Must stay declared above every field that reads from it. Kotlin runs property initializers
     * in order, so declaring it later would leave it null while those fields are set.
     */
    private val detailedInfo = RPCStockDetailedInfo(data, stockHolder, transactionDirection)

    // 证券名称
    private val displayName: String = detailedInfo.securityName

    /**
     * Takes securityId and exchangeId from the wrapped info under these names and returns them
     * unchanged from the overrides below.
     */
    private val detailedHqMarketId: String = detailedInfo.securityId

    private val stockCode: String = detailedInfo.exchangeId

    // 交易所类型
    private val market: TransactionMarket = detailedInfo.transactionMarket

    private val detailedValueL: Double = detailedInfo.upperLimitPrice

    private val detailedValueM: Double = detailedInfo.lowerLimitPrice

    private val detailedValueN: Double = detailedInfo.priceStep

    private val detailedValueO: Double = detailedInfo.interest

    private val detailedValueP: Double = detailedInfo.preClosePrice

    private val detailedValueQ: Double = detailedInfo.averagePrice

    private val detailedCode: Int = detailedInfo.priceDecimals

    // 实时行情价格
    val stockPrice: StockPrice = detailedInfo.stockPrice

    // 最高可买价
    private val nextUpperLimitPrice: Double = normalizePrice(data.tick.nextUpperLimitPrice)

    // 最低可卖价
    private val nextLowerLimitPrice: Double = normalizePrice(data.tick.nextLowerLimitPrice)

    /**
     * highPrice returns the normalized nextLowerLimitPrice and lowPrice the nextUpperLimitPrice;
     * either is NaN when the tick carried 0.
     */
    override val highPrice: Double
        get() = nextLowerLimitPrice

    override val lowPrice: Double
        get() = nextUpperLimitPrice

    /**
     * BUY falls back to NaN when the buy helper returns null. SELL passes the sell helper's result
     * on unchanged. Any other direction yields NaN.
     */
    override fun getPriceFor(direction: TransactionDirection): Double {
        return when (direction) {
            TransactionDirection.BUY -> RPCStockPriceBuyHelper.getBuyBasePrice(data.tick) ?: Double.NaN
            TransactionDirection.SELL -> RPCStockPriceSaleHelper.getSaleBasePrice(data.tick)
            else -> Double.NaN
        }
    }

    // 价格为0时视为无效
    private fun normalizePrice(value: Double): Double {
        // For example, 0.0 becomes NaN and 10.5 stays 10.5. -0.0 also compares equal to 0.0 and
        // becomes NaN, and NaN passes through as NaN.
        return if (value == 0.0) Double.NaN else value
    }

    override val averagePrice: Double
        get() = detailedValueQ

    override val exchangeId: String
        get() = stockCode

    override val priceStep: Double
        get() = detailedValueN

    override val interest: Double
        get() = detailedValueO

    override val preClosePrice: Double
        get() = detailedValueP

    override val priceDecimals: Int
        get() = detailedCode

    override val lowerLimitPrice: Double
        get() = detailedValueM

    override val upperLimitPrice: Double
        get() = detailedValueL

    override val securityId: String
        get() = detailedHqMarketId

    override val securityName: String
        get() = displayName

    override val transactionMarket: TransactionMarket
        get() = market
}
