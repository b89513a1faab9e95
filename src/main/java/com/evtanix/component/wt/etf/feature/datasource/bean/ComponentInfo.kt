/*
 * Defines a row describing one component stock of a fund. It pairs the fund and component symbols
 * with quantities, market types, replacement and pricing figures, and a position string. As an
 * IDataWithColorBean it also supplies the text and color maps a table renders.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.etf.feature.datasource.base.IDataWithColorBean

abstract class ComponentInfo : IDataWithColorBean {
    abstract val marketType: TradeMarketType
    abstract val symbol: String
    abstract val symbolName: String
    abstract val componentSymbol: String
    abstract val componentSymbolName: String
    abstract val componentSymbolQuantity: Double
    abstract val relatedMarketType: TradeMarketType
    abstract val replaceFlag: String
    abstract val replaceBalance: Double
    abstract val quantityAvailable: Double
    abstract val premiumRatio: Double
    abstract val lastPrice: Double
    abstract val positionString: String
}
