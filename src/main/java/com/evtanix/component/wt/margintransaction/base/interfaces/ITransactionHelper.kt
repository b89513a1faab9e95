/*
 * Declares the contract shared by buy and sale helpers: working out default and calculated prices
 * from a view model plus optional trade and quote prices, mapping market and price types, and
 * submitting an order. submitOrder and handleInit have defaults, so implementers must supply only
 * the four pricing and mapping methods. getValidValue and getDoubleValue turn null or NaN doubles
 * into null or a fallback.
 */
package com.evtanix.component.wt.margintransaction.base.interfaces

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType

interface ITransactionHelper {
    fun getDefaultPrice(
        viewModel: BaseTransactionOrderTypeViewModel,
        tradeStockPrice: AbsTradeStockPrice?,
        hqStockPrice: StockPrice?,
    ) : Double?
    fun submitOrder(viewModel: BaseTransactionOrderTypeViewModel) {
        // The default submission simply asks the view model to run its transaction request.
        viewModel.requestTransaction()
    }

    /** Called once by the view model when it starts, to wire the helper's observers. */
    fun handleInit(viewModel: BaseTransactionOrderTypeViewModel) {
    }
    fun getMarketType(marketLittle: String): MarketType
    fun getPriceType3(basePriceType: BasePriceType): PriceType
    fun calculatePrice(
        viewModel: BaseTransactionOrderTypeViewModel,
        tradeStockPrice: AbsTradeStockPrice?,
        hqStockPrice: StockPrice?,
    ): Double?

    // NaN is treated like a missing value
    fun getValidValue(value: Double?): Double?{
        return if (value == null || value.isNaN()) {
            null
        } else {
            value
        }
    }

    /**
     * For example, getDoubleValue(Double.NaN) returns 0.0, getDoubleValue(null, 5.0) returns 5.0,
     * and 2.5 comes back unchanged.
     */
    fun getDoubleValue(value: Double?, defaultValue: Double = 0.0): Double {
        return if (value == null || value.isNaN()) {
            defaultValue
        } else {
            value
        }
    }
}
