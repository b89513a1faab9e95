/*
 * A mutable holder for a traded stock's code, market code, quantity and market type.
 */
package com.evtanix.component.wt.afterhours.base.component

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.afterhours.base.component.util.StockMarketConverter

open class SimpleStockInfo {

    var stockCode: String? = null

    var marketCode: String = ""

    var quantity: String? = null

    var marketType: TradeMarketType = TradeMarketType.UNDEFINE

    var marketTypeName: String? = null

    /**
     * Worked out on each read from marketCode; a code the converter cannot map gives an empty
     * string rather than null.
     */
    val marketId: String
        get() = StockMarketConverter.toMarketId(marketCode)?.toString().orEmpty()

}
