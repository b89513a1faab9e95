/*
 * An abstract holding record: subclasses supply every value, and it also carries the
 * IDataWithColorBean contract. All quantities, prices and ratios are Double.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.etf.feature.datasource.base.IDataWithColorBean

/**
 * 持仓信息
 */
abstract class PositionInfo : IDataWithColorBean {
    abstract val symbolName: String
    abstract val symbol: String
    abstract val market: TradeMarketType
    abstract val marketValue: Double
    abstract val floatProfit: Double
    abstract val profitRatio: Double
    abstract val quantityCurrent: Double
    abstract val quantityAvailable: Double
    abstract val costPrice: Double
    abstract val lastPrice: Double
    abstract val bidPrice: Double
    abstract val holderAccount: String
    abstract val frozenQuantity: Double
}
