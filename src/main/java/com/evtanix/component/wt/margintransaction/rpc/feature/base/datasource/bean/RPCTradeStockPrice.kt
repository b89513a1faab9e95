/*
 * Adapts a quote QueryWtSecurityData reply into AbsTradeStockPrice. Identity fields come from
 * data.security with null strings made empty, and prices come from data.tick. All values are read
 * once at construction, and the transaction direction chooses the buy or sale helpers for the two
 * computed prices. Fields the reply does not carry get fixed values such as NaN, 0 or an empty
 * string.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.bean

import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.stockprice.data.source.remote.StockPriceViewModelRPC
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionDirection
import com.evtanix.component.wt.margintransaction.rpc.base.component.util.StockPriceBuyHelper
import com.evtanix.component.wt.margintransaction.rpc.base.component.util.StockPriceSaleHelper
import quote.Quote

internal class RPCTradeStockPrice(
    data: Quote.QueryWtSecurityData,
    transactionDirection: TransactionDirection,
    val stockHolder: String = "",
) : AbsTradeStockPrice() {

    override val displayName: String = data.security.securityName.orEmpty()

    override val exchange: String = data.security.securityId.orEmpty()

    val exchangeId: String = data.security.exchangeId.orEmpty()

    /**
     * Parsed from the security's exchange id; marketCode below is derived again from this market
     * type rather than from the raw id.
     */
    override val marketType: TradeMarketType = StockMarketConverter.parseTradeMarketType(exchangeId)

    val upperLimitPrice: Double = data.tick.upperLimitPrice

    val lowerLimitPrice: Double = data.tick.lowerLimitPrice

    /**
     * BUY uses the buy helper and any other direction uses the sale helper; the primary price uses
     * the with-interest variants and the secondary price the plain ones.
     */
    val primaryPrice: Double =
        if (transactionDirection == TransactionDirection.BUY) StockPriceBuyHelper.computeBuyPriceWithInterest(data.tick)
        else StockPriceSaleHelper.computeSalePriceWithInterest(data.tick)

    val interest: Double = data.tick.interest

    val preClosePrice: Double = data.tick.preClosePrice

    val secondaryPrice: Double =
        if (transactionDirection == TransactionDirection.BUY) StockPriceBuyHelper.computeBuyPrice(data.tick)
        else StockPriceSaleHelper.computeSalePrice(data.tick)

    val priceDecimal: Int = data.tick.priceDecimal

    val maxOrderAmount: Double = Double.NaN

    val timestamp: Long = 0L

    // 赋值被忽略，始终保持初始值
    var inputPrice: Double = 0.0
        set(value) {}

    val extraInfo: Nothing? = null

    val currency: String
        get() = TODO("Not yet implemented")

    val averagePrice: Double
        get() = TODO("Not yet implemented")

    override var latestPrice: Double = data.tick.lastPrice

    val quantityUnit: String
        get() = TODO("Not yet implemented")

    val securityType: String
        get() = TODO("Not yet implemented")

    override val name: String = data.security.securityName.orEmpty()

    override val symbol: String = data.security.symbol.orEmpty()

    /**
     * Holds the same previous close as preClosePrice.
     */
    override val preClosePrice2: Double = data.tick.preClosePrice

    // The tick carries no high, low, open or average price; NaN is the no-price marker.
    override val highPrice: Double = Double.NaN

    override val lowPrice: Double = Double.NaN

    override val openPrice: Double = Double.NaN

    override val avgPrice: Double = Double.NaN

    override val tradeDate: String = ""

    override val volume: Double = data.tick.volume.toDouble()

    override val quantity: Long = 0

    /**
     * Only the first bid and ask levels are used, and an empty side gives NaN.
     */
    override val bidPrice: Double = data.tick.bidList.firstOrNull()?.price ?: Double.NaN

    override val askPrice: Double = data.tick.askList.firstOrNull()?.price ?: Double.NaN

    override fun getReserved(): String? = null

    override val code: String = data.security.securityId.orEmpty()

    /**
     * Taken from the parsed market type, and empty when the conversion gives null.
     */
    override val marketCode: String =
        com.evtanix.component.base.utils.StockMarketConverter.toMarketCode(marketType)?.toString().orEmpty()

    /**
     * Taken unchanged from the tick's upDownRange, with no scaling.
     */
    override val changeRate: Double = data.tick.upDownRange

    override val decimalDigits: Int = data.tick.priceDecimal

    /**
     * 由证券行情数据构建的StockPrice对象
     */
    val stockPrice: StockPrice = StockPriceViewModelRPC.fromWtSecurityData(data)
}
