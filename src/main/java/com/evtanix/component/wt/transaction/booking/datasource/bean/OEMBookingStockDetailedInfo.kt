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
     * securityId2 and exchangeId3 return constructor properties, which are set before this
     * initializer runs. If those getters read body fields declared below, this would pass null.
     */
    private val detailedInfo = OEMStockDetailedInfo(
        securityId2,
        exchangeId3,
        struct,
        availableOrderAmount
    )

    // 涨停价
    private val upperLimitPrice: Double = Double.NaN

    // 跌停价
    private val lowerLimitPrice: Double = Double.NaN

    // 证券名称
    private val displayName: String = detailedInfo.securityName2

    // 交易所类型
    private val market: TransactionMarket = detailedInfo.transactionMarket

    /**
     * These values are read once at construction; the getters below return these snapshots, not
     * live values of detailedInfo.
     */
    private val detailedValueL: Double = detailedInfo.upperLimitPrice2

    private val detailedValueM: Double = detailedInfo.lowerLimitPrice2

    private val detailedValueN: Double = detailedInfo.priceStep

    private val detailedValueO: Double = detailedInfo.interest2

    private val detailedValueP: Double = detailedInfo.preClosePrice3

    private val detailedValueQ: Double = detailedInfo.averagePrice

    private val detailedCode: Int = detailedInfo.priceDecimal2

    override val highPrice: Double
        get() = lowerLimitPrice

    override val lowPrice: Double
        get() = upperLimitPrice

    /**
     * No quote-based price for any direction here; callers always get NaN.
     */
    override fun getPriceFor(direction: TransactionDirection): Double {
        return Double.NaN
    }

    override val averagePrice: Double
        get() = detailedValueQ

    override val exchangeId3: String
        get() = detailedHqMarketId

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

    override val stockHolder: String
        get() = detailedInfo.stockHolder

    override val securityId2: String
        get() = symbolId

    override val securityName2: String
        get() = displayName

    override val transactionMarket: TransactionMarket
        get() = market
}
