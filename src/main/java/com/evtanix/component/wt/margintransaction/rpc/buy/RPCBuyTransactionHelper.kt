/*
 * Buy-side IBuyTransactionHelper for RPC quotes. It converts market codes and RPC price types into
 * the shared enums and derives the calculated and default order prices from a StockPrice. Missing
 * quote data yields NaN. handleInit keeps the view model's stock price in step with its
 * tradeStockPrice stream.
 */
package com.evtanix.component.wt.margintransaction.rpc.buy

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.appropriate.rpc.toMarketType
import com.evtanix.component.wt.appropriate.rpc.toPriceType
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.margintransaction.base.component.util.KCBPriceLimitManger
import com.evtanix.component.wt.margintransaction.base.interfaces.IBuyTransactionHelper
import com.evtanix.component.wt.margintransaction.base.interfaces.getBuyLevelPrice
import com.evtanix.component.wt.margintransaction.base.interfaces.getSaleLevelPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType
import com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.bean.RPCPriceType
import com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.bean.RPCTradeStockPrice
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import javax.inject.Inject

internal class RPCBuyTransactionHelper @Inject constructor() : IBuyTransactionHelper {

    override fun getMarketType(marketLittle: String): MarketType {
        // The code is parsed by StockMarketConverter first and then mapped to the shared
        // MarketType.
        return StockMarketConverter.parseMarketType(marketLittle).toMarketType()
    }

    override fun getPriceType3(basePriceType: BasePriceType): PriceType {
        // Only RPCPriceType carries a usable price type. Every other BasePriceType maps to
        // UNDEFINED.
        return when (basePriceType) {
            is RPCPriceType -> basePriceType.priceTypeName.priceType.toPriceType()
            else -> PriceType.UNDEFINED
        }
    }

    override fun calculatePrice(
        viewModel: BaseTransactionOrderTypeViewModel,
        tradeStockPrice: AbsTradeStockPrice?,
        priceData: StockPrice?
    ): Double? {
        // The last price is used only for a market order that is not KCB and whose price
        // protection is explicitly false. A null flag, a limit order or KCB falls through to
        // lowerLimitPrice.
        return if (viewModel.orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET
            && viewModel.priceProtectEnabled.value == false && !viewModel.isKCB()
        ) {
            // The result is NaN, not null, when priceData or the chosen price is absent.
            priceData?.lastPrice?.toDouble() ?: Double.NaN
        } else {
            priceData?.lowerLimitPrice?.toDouble() ?: Double.NaN
        }
    }

    override fun getDefaultPrice(
        viewModel: BaseTransactionOrderTypeViewModel,
        tradeStockPrice: AbsTradeStockPrice?,
        priceData: StockPrice?
    ): Double? {
        // Either input missing gives NaN instead of null.
        if (tradeStockPrice == null) return Double.NaN
        if (priceData == null) return Double.NaN
        // The star limit path runs only when starLimitEnabled is true. False or null uses
        // upperLimitPrice.
        return if (viewModel.starLimitEnabled.value == true) {
            // Takes the first sell and buy levels, last and previous close, the trade price
            // decimals, a not-KCB flag and the price decimals. A null result passes through as
            // null with no NaN fallback.
            KCBPriceLimitManger.calcUpperLimit(
                priceData.getSaleLevelPrice(1), priceData.getBuyLevelPrice(1),
                priceData.lastPrice, priceData.preClosePrice,
                tradeStockPrice.askPriceDecimal,
                tradeStockPrice.latestPriceDecimal,
                !viewModel.isKCB(),
                viewModel.priceDecimals.value
            )?.toDouble()
        } else {
            priceData.upperLimitPrice?.toDouble() ?: Double.NaN
        }
    }

    override fun handleInit(viewModel: BaseTransactionOrderTypeViewModel) {
        // Each emission replaces the view model's stock price, so handleInit must run before
        // prices are needed.
        viewModel.tradeStockPrice.observe(viewModel) { absTradeStockPrice ->
            if (absTradeStockPrice is RPCTradeStockPrice) {
                viewModel.updateStockPrice(absTradeStockPrice.stockPrice)
            } else {
                // A null or non-RPC value clears the stock price.
                viewModel.updateStockPrice(null)
            }
        }
    }
}
