/*
 * Supplies the sale-side price and type rules that an order form view model uses in the RPC
 * trading flow. handleInit subscribes to the view model's tradeStockPrice, and each value is
 * pushed back into the view model as a quote: an RPCTradeStockPrice hands over its embedded
 * stockPrice, and any other value clears the quote with null. The price methods read both the
 * trade-side price and that quote. When either one is null they return NaN rather than throwing.
 * The market and price type methods turn RPC enums into the core MarketType and PriceType.
 */
package com.evtanix.component.wt.margintransaction.rpc.sale

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.appropriate.rpc.toMarketType
import com.evtanix.component.wt.appropriate.rpc.toPriceType
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.margintransaction.base.component.util.KCBPriceLimitManger
import com.evtanix.component.wt.margintransaction.base.interfaces.ISaleTransactionHelper
import com.evtanix.component.wt.margintransaction.base.interfaces.getBuyLevelPrice
import com.evtanix.component.wt.margintransaction.base.interfaces.getSaleLevelPrice
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType
import com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.bean.RPCPriceType
import com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.bean.RPCTradeStockPrice
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import javax.inject.Inject

/**
 * Has no constructor dependencies, so injection only needs to create the instance.
 */
class RPCSaleTransactionHelper @Inject constructor() : ISaleTransactionHelper {

    override fun getDefaultPrice(
        viewModel: BaseTransactionOrderTypeViewModel,
        tradeStockPrice: AbsTradeStockPrice?,
        hqStockPrice: StockPrice?
    ): Double {
        // The default sale price is the quote's upper limit price. It is NaN when either input is
        // missing or the quote has no upper limit.
        return when {
            tradeStockPrice == null -> Double.NaN
            hqStockPrice == null -> Double.NaN
            else -> hqStockPrice.upperLimitPrice?.toDouble() ?: Double.NaN
        }
    }

    override fun handleInit(viewModel: BaseTransactionOrderTypeViewModel) {
        // The view model itself is passed as the owner of this observer. Every emission replaces
        // the view model's quote, including the null reset when the value is not RPC-specific.
        viewModel.tradeStockPrice.observe(viewModel) { price ->
            when (price) {
                is RPCTradeStockPrice -> {
                    viewModel.updateStockPrice(price.stockPrice)
                }

                else -> viewModel.updateStockPrice(null)
            }
        }
    }

    /**
     * Converts in two steps: the market string goes to StockEnum.MarketType through
     * StockMarketConverter, then to the core MarketType through toMarketType. Unrecognised strings
     * end in whatever the converter yields for undefined.
     */
    override fun getMarketType(marketLittle: String): MarketType {
        return StockMarketConverter.parseMarketType(marketLittle).toMarketType()
    }

    override fun getPriceType3(basePriceType: BasePriceType): PriceType {
        // Only RPCPriceType carries a priceTypeName, so every other BasePriceType maps to
        // PriceType.UNDEFINED.
        return if (basePriceType is RPCPriceType) {
            basePriceType.priceTypeName.priceType.toPriceType()
        } else {
            PriceType.UNDEFINED
        }
    }

    override fun calculatePrice(
        viewModel: BaseTransactionOrderTypeViewModel,
        tradeStockPrice: AbsTradeStockPrice?,
        hqStockPrice: StockPrice?
    ): Double? {
        // Branches are tried top to bottom and the first match wins. Outside the star-limit branch
        // a missing price becomes NaN.
        return when {
            tradeStockPrice == null -> Double.NaN
            hqStockPrice == null -> Double.NaN
            // Matches only when priceProtectEnabled holds an explicit false, because a null value
            // fails the comparison. For example, a market order without protection on a non-KCB
            // stock whose last price is 10.5 returns 10.5.
            viewModel.orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET && viewModel.priceProtectEnabled.value == false && !viewModel.isKCB() -> hqStockPrice.lastPrice?.toDouble() ?: Double.NaN
            // Reached only when the market-order case above did not match. The RONG trade type
            // then uses the last price ahead of the star-limit check.
            viewModel.tradeType.value == HXUITradeTypeButton.TRADE_TYPE.RONG -> hqStockPrice.lastPrice?.toDouble() ?: Double.NaN
            // With the star-market limit enabled the price comes from the limit manager and may be null
            viewModel.starLimitEnabled.value == true -> KCBPriceLimitManger.calcLowerLimit(
                hqStockPrice.getBuyLevelPrice(1),
                hqStockPrice.getSaleLevelPrice(1),
                hqStockPrice.lastPrice,
                hqStockPrice.preClosePrice,
                tradeStockPrice.latestPriceDecimal,
                tradeStockPrice.askPriceDecimal,
                !viewModel.isKCB(),
                viewModel.priceDecimals.value
            )?.toDouble()

            else -> hqStockPrice.lowerLimitPrice?.toDouble() ?: Double.NaN
        }
    }

}
