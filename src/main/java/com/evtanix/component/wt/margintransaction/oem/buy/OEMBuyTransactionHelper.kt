/*
 * Supplies buy-side prices for margin order entry, choosing between trade-data prices and market
 * quote prices from the view model's order type, price protection and star-limit settings.
 * calculatePrice and getDefaultPrice return NaN instead of null when a required price source is
 * missing. handleInit registers an observer on the view model's trade price, so it must run once
 * the view model is ready. The observer updates the debet number only for HUAN trades.
 */
package com.evtanix.component.wt.margintransaction.oem.buy

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.margintransaction.base.component.util.KCBPriceLimitManger
import com.evtanix.component.wt.margintransaction.base.interfaces.IBuyTransactionHelper
import com.evtanix.component.wt.margintransaction.base.interfaces.getBuyLevelPrice
import com.evtanix.component.wt.margintransaction.base.interfaces.getSaleLevelPrice
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean.OEMTradeStockPrice
import javax.inject.Inject

class OEMBuyTransactionHelper @Inject constructor() : IBuyTransactionHelper {

    /**
     * The argument is ignored, so every market string maps to MarketType.Undefine.
     */
    override fun getMarketType(marketLittle: String): MarketType {
        return MarketType.Undefine
    }

    /**
     * The argument is ignored, so every base price type maps to PriceType.UNDEFINED.
     */
    override fun getPriceType3(basePriceType: BasePriceType): PriceType {
        return PriceType.UNDEFINED
    }

    override fun calculatePrice(
        viewModel: BaseTransactionOrderTypeViewModel,
        tradeStockPrice: AbsTradeStockPrice?,
        hqStockPrice: StockPrice?
    ): Double? {

        // Market orders without price protection (and not KCB) use the latest quote price
        val priceDecimal = if (viewModel.orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET
            && viewModel.priceProtectEnabled.value == false
            && !viewModel.isKCB()
        ) {
            // A null quote or null lastPrice yields NaN, not null.
            hqStockPrice?.lastPrice?.toDouble() ?: Double.NaN
        } else {
            // Limit orders, protected market orders and KCB all take the trade bid price, and a
            // null trade price gives NaN.
            if (tradeStockPrice != null) tradeStockPrice.bidPrice else Double.NaN
        }

        return priceDecimal
    }

    override fun getDefaultPrice(
        viewModel: BaseTransactionOrderTypeViewModel,
        tradeStockPrice: AbsTradeStockPrice?,
        hqStockPrice: StockPrice?
    ): Double? {
        // Both sources are required even though the non-star-limit branch reads only
        // tradeStockPrice, so a missing quote gives NaN either way.
        tradeStockPrice ?: return Double.NaN
        hqStockPrice ?: return Double.NaN
        // Only an explicit true enables the limit calculation, and a null calcUpperLimit result is
        // returned as null. A false or unset flag falls through to the plain ask price.
        return if (viewModel.starLimitEnabled.value == true) {
            val askPrice = tradeStockPrice.askPriceDecimal
            val lastPrice = tradeStockPrice.latestPriceDecimal
            val priceDecimalFlow = viewModel.priceDecimals.value
            KCBPriceLimitManger.calcUpperLimit(
                hqStockPrice.getSaleLevelPrice(1),
                hqStockPrice.getBuyLevelPrice(1),
                hqStockPrice.lastPrice,
                hqStockPrice.preClosePrice,
                lastPrice,
                askPrice,
                !viewModel.isKCB(),
                priceDecimalFlow
            )?.toDouble()
        } else {
            tradeStockPrice.askPrice
        }

    }

    override fun handleInit(viewModel: BaseTransactionOrderTypeViewModel) {
        // The view model is also the lifecycle owner, so each call to handleInit adds another
        // observer.
        viewModel.tradeStockPrice.observe(viewModel) {
            if (it is OEMTradeStockPrice) {
                // Other trade types leave the debet number unchanged.
                if (viewModel.tradeType.value == HXUITradeTypeButton.TRADE_TYPE.HUAN) {
                    viewModel.updateDebetNumber(it.debetNumber)
                }
            }
        }
    }
}
