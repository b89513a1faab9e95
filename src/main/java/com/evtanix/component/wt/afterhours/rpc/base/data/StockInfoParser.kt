/*
 * Builds a StockPrice snapshot for the security id given at construction from a quote query
 * response. Only the first returned entry is used. Its tick fields, bid and ask levels, and price
 * limits are copied into StockPrice.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import com.evtanix.component.wt.afterhours.base.interfaces.BSNode
import com.evtanix.component.wt.afterhours.base.interfaces.StockPrice
import quote.Quote

internal class StockInfoParser(private val securityId: String) : (ByteArray) -> StockPrice? {
    override fun invoke(bytes: ByteArray): StockPrice? {
        // An empty data list yields null instead of an exception.
        val data = Quote.QueryWtSecurityRsp.parseFrom(bytes).dataList.firstOrNull() ?: return null
        val lastPrice = data.tick.lastPrice
        val preClosePrice = data.tick.preClosePrice
        val upDownPrice = data.tick.upDownPrice
        val upDownRange = data.tick.upDownRange
        // Bid and ask levels keep their response order, and each is reduced to price and volume.
        val bidList = data.tick.bidList.map {
            BSNode(it.price, it.volume)
        }
        val askList = data.tick.askList.map {
            BSNode(it.price, it.volume)
        }
        val priceDecimal = data.tick.priceDecimal
        val exchangeId = data.tick.exchangeId
        val stbFloorInfo = data.tick.stbFloorInfo
        // A null security or security name yields an empty stock name.
        val name = data.security?.securityName.orEmpty()
        // The limit goes through toString and then BigDecimal, so a value that prints as 1.0E7
        // comes out as "10000000".
        val limitUp = data.tick.upperLimitPrice.toString().toBigDecimal().toPlainString()
        val limitLow = data.tick.lowerLimitPrice.toString().toBigDecimal().toPlainString()
        // stockName is passed by name, while every other argument depends on StockPrice's
        // parameter order.
        return StockPrice(
            securityId,
            lastPrice,
            preClosePrice,
            upDownPrice,
            upDownRange,
            bidList,
            askList,
            priceDecimal,
            exchangeId,
            stbFloorInfo,
            limitUp,
            limitLow,
            stockName = name
        )
    }
}
