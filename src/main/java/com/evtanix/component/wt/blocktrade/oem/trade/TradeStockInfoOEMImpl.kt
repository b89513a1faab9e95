/*
 * Exposes a control struct through the TradeStockInfo interface, and create returns a
 * StuffTradeStockInfo built on that struct. Each abstract getter carries a @StructData number that
 * binds it to one struct field. The price step is not bound to any field: it comes from the
 * mutable priceDecimal.
 */
package com.evtanix.component.wt.blocktrade.oem.trade

import com.evtanix.component.wt.blocktrade.view.data.TradeStockInfo
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import unnamed.StuffTradeStockInfo

internal abstract class TradeStockInfoOEMImpl : TradeStockInfo {

    companion object {
        @JvmStatic
        fun create(struct: StuffCtrlStruct): TradeStockInfoOEMImpl {

            return StuffTradeStockInfo(struct)
        }
    }

    /**
     * Defaults to "0.01" until something assigns it, and getPriceStep returns whatever value it
     * holds at the time of the call.
     */
    var priceDecimal: String = "0.01"

    /**
     * The step worked out into priceDecimal is the page's price step.
     */
    override fun getPriceStep(): String? = priceDecimal

    @StructData(36617)
    abstract override fun getStockCode(): String

    @StructData(36614)
    abstract override fun getStockName(): String

    @StructData(36672)
    abstract override fun getMarketCode(): String

    @StructData(2103)
    abstract override fun getBuyingPower(): String

    @StructData(3704)
    abstract override fun getSellingPower(): String

    @StructData(36671)
    abstract override fun getHoldingQuantity(): String

    @StructData(2167)
    abstract override fun getAvailableQuantity(): String

    @StructData(2102)
    abstract override fun getLatestPrice(): String

    @StructData(2021)
    abstract override fun getUpperLimit(): String

    @StructData(2127)
    abstract override fun getLowerLimit(): String

    @StructData(36616)
    abstract override fun getTradeDate(): String

    @StructData(35539)
    abstract override fun unit(): String


}
