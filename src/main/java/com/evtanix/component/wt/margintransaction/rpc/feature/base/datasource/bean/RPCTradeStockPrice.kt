package com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.bean

import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.stockprice.data.source.remote.StockPriceViewModelRPC
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionDirection
import com.evtanix.component.wt.margintransaction.rpc.base.component.util.StockPriceBuyHelper
import com.evtanix.component.wt.margintransaction.rpc.base.component.util.StockPriceSaleHelper
import quote.Quote

/**
 * stockHolder is empty unless the caller passes one.
 */
internal class RPCTradeStockPrice(
    data: Quote.QueryWtSecurityData,
    transactionDirection: TransactionDirection,
    override val stockHolder: String = "",
) : AbsTradeStockPrice() {

    override val displayName: String = data.security.securityName.orEmpty()

    override val exchange: String = data.security.securityId.orEmpty()

    /**
     * This is declared before marketType because properties initialise in order and marketType
     * reads it.
     */
    override val exchangeId: String = data.security.exchangeId.orEmpty()

    override val marketType: TradeMarketType = StockMarketConverter.toTradeMarketType(exchangeId)

    override val upperLimitPrice: Double = data.tick.upperLimitPrice

    override val lowerLimitPrice: Double = data.tick.lowerLimitPrice

    /**
     * BUY uses the buy helper; every other direction falls to the sale helper. This price includes
     * interest, while secondaryPrice does not.
     */
    override val primaryPrice: Double =
        if (transactionDirection == TransactionDirection.BUY) StockPriceBuyHelper.computeBuyPriceWithInterest(data.tick)
        else StockPriceSaleHelper.computeSalePriceWithInterest(data.tick)

    override val interest: Double = data.tick.interest

    override val preClosePrice: Double = data.tick.preClosePrice

    override val secondaryPrice: Double =
        if (transactionDirection == TransactionDirection.BUY) StockPriceBuyHelper.computeBuyPrice(data.tick)
        else StockPriceSaleHelper.computeSalePrice(data.tick)

    override val priceDecimal: Int = data.tick.priceDecimal

    /**
     * This is a fixed NaN, not read from data.
     */
    override val maxOrderAmount: Double = Double.NaN

    /**
     * The timestamp is always 0; it is not taken from the tick.
     */
    override val timestamp: Long = 0L

    // 赋值被忽略，始终保持初始值
    override var inputPrice: Double = 0.0
        set(value) {}

    override val extraInfo: Nothing? = null

    override val currency: String
        get() = TODO("Not yet implemented")

    override val averagePrice: Double
        get() = TODO("Not yet implemented")

    override val latestPrice: Double
        get() = TODO("Not yet implemented")

    override val quantityUnit: String
        get() = TODO("Not yet implemented")

    override val securityType: String
        get() = TODO("Not yet implemented")

    /**
     * 由证券行情数据构建的StockPrice对象
     */
    val stockPrice: StockPrice = StockPriceViewModelRPC.fromWtSecurityData(data)
}
