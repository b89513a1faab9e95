/*
 * Adapts a quote response to StockTickData using only the first entry of its data list. An empty
 * list yields an empty name, a price of 0.0 and a null stockPrice. When an entry exists, its tick
 * is turned into a StockPrice whose prices are BigDecimals rounded to the tick's own decimal
 * count, or to 3 decimals when that count is not positive. The time getter returns the security
 * name.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.data

import com.evtanix.component.stockprice.bean.BSNode
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.StockTickData
import quote.Quote
import java.math.BigDecimal

class StockTickDataRPC(rsp: Quote.QueryWtSecurityRsp) : StockTickData() {

    private val securityName: String = rsp.dataList.firstOrNull()?.security?.securityName ?: ""
    private val lastPrice: Double = rsp.dataList.firstOrNull()?.tick?.lastPrice ?: 0.0
    /**
     * Built once at construction with a fallback of 3 decimals; it stays null when the data list
     * is empty.
     */
    private val mStockPrice = rsp.dataList.firstOrNull()?.let { it.tick.toStockPrice(3) }

    override val isValid: Boolean
        get() {
            return false
        }

    override val price: Double
        get() {
            return lastPrice
        }

    override val volume: Int
        get() {
            return 0
        }

    override val time: String
        get() {
            return securityName
        }

    override val stockPrice: StockPrice?
        get() {
            return mStockPrice
        }

    /**
     * Example: priceDecimal 0 falls back to 3, so a lastPrice of 12.3456 becomes 12.346 under
     * HALF_UP. NaN prices become null and are passed to StockPrice as null.
     */
    fun Quote.TickData.toStockPrice(defaultDecimal: Int = 3): StockPrice {
        val priceDecimal = if (this.priceDecimal > 0) this.priceDecimal else defaultDecimal
        val preClosePrice = this.preClosePrice.toBigDecimal(priceDecimal)
        val upperLimitPrice = this.upperLimitPrice.toBigDecimal(priceDecimal)
        val lowerLimitPrice = this.lowerLimitPrice.toBigDecimal(priceDecimal)
        val lastPrice = this.lastPrice.toBigDecimal(priceDecimal)
        val upDownRange = this.upDownRange.toBigDecimal(priceDecimal)
        val upDownPrice = this.upDownPrice.toBigDecimal(priceDecimal)
        val stbFloorInfo = this.stbFloorInfo
        val marketId = this.exchangeId
        // Zero-priced ask or bid levels get a null price but keep their volume, so the number of
        // levels always equals the tick's list sizes.
        val askList = this.askList.map { BSNode(it.price.takeIf { it != 0.0 }?.toBigDecimal(priceDecimal), it.volume) }
        val bidList = this.bidList.map { BSNode(it.price.takeIf { it != 0.0 }?.toBigDecimal(priceDecimal), it.volume) }
        return StockPrice(
            preClosePrice,
            upperLimitPrice,
            lowerLimitPrice,
            lastPrice,
            upDownRange,
            upDownPrice,
            stbFloorInfo,
            marketId,
            askList,
            bidList
        )
    }

    // Only rescales when a positive scale is given
    private fun Double.toBigDecimal(decimal: Int) =
        takeIf { !it.isNaN() }?.run {
            // Here the no-argument toBigDecimal is the standard Kotlin Double conversion, which
            // goes through the double's string form, so 0.1 becomes exactly 0.1 before rounding.
            toBigDecimal().let { if (decimal > 0) it.setScale(decimal, BigDecimal.ROUND_HALF_UP) else it }
        }
}
