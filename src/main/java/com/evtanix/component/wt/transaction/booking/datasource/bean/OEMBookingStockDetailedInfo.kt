/*
 * Builds an OEMStockDetailedInfo from the security id, exchange id, StuffCtrlStruct and optional
 * available amount. It then copies that object's name, market, limit prices, step, interest,
 * previous close, average price and decimals into fields at construction. The overrides return
 * those copies, except stockHolder, which is read from the wrapped info on every access, and the
 * ids, which come straight from the constructor. The high, low and direction prices are not taken
 * from the wrapped info and are always NaN.
 */
package com.evtanix.component.wt.transaction.booking.datasource.bean

import com.evtanix.component.wt.transaction.base.bean.OEMStockDetailedInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingStockDetailedInfo
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.middleware.data.mobile.StuffCtrlStruct

class OEMBookingStockDetailedInfo(
    // 证券ID
    private val symbolId: String,
    // 交易所id
    private val detailedHqMarketId: String,
    // 证券信息
    struct: StuffCtrlStruct,
    availableOrderAmount: AbsAvailableOrderAmount? = null
) : AbsBookingStockDetailedInfo() {

    /**
     * securityId and exchangeId return constructor properties, which are set before this
     * initializer runs. If those getters read body fields declared below, this would pass null.
     */
    private val detailedInfo = OEMStockDetailedInfo(
        securityId,
        exchangeId,
        struct,
        availableOrderAmount
    )

    // 涨停价
    private val upperLimitPriceNaN: Double = Double.NaN

    // 跌停价
    private val lowerLimitPriceNaN: Double = Double.NaN

    // 证券名称
    private val displayName: String = detailedInfo.securityName

    // 交易所类型
    private val market: TransactionMarket = detailedInfo.transactionMarket

    /**
     * These fields keep the wrapped info's values as read at construction: upperLimitPrice in L
     * through averagePrice in Q, and priceDecimals in detailedCode. They rely on detailedInfo
     * being declared above them.
     */
    private val detailedValueL: Double = detailedInfo.upperLimitPrice

    private val detailedValueM: Double = detailedInfo.lowerLimitPrice

    private val detailedValueN: Double = detailedInfo.priceStep

    private val detailedValueO: Double = detailedInfo.interest

    private val detailedValueP: Double = detailedInfo.preClosePrice

    private val detailedValueQ: Double = detailedInfo.averagePrice

    private val detailedCode: Int = detailedInfo.priceDecimals

    /**
     * Both highPrice and lowPrice return a NaN constant, so neither reflects the upper or lower
     * limit price held above.
     */
    override val highPrice: Double
        get() = lowerLimitPriceNaN

    override val lowPrice: Double
        get() = upperLimitPriceNaN

    /**
     * Returns NaN for every direction, so callers get no base price from this bean.
     */
    override fun getPriceFor(direction: TransactionDirection): Double {
        return Double.NaN
    }

    override val averagePrice: Double
        get() = detailedValueQ

    override val exchangeId: String
        get() = detailedHqMarketId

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

    /**
     * Read from detailedInfo on each access rather than copied at construction like the other
     * values.
     */
    override val stockHolder: String
        get() = detailedInfo.stockHolder

    override val securityId: String
        get() = symbolId

    override val securityName: String
        get() = displayName

    override val transactionMarket: TransactionMarket
        get() = market
}
