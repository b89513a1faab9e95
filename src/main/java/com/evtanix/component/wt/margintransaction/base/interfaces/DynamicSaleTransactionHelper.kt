/*
 * Forwards each sale-helper call, including handleInit, to one of two injected
 * ISaleTransactionHelper implementations, chosen by whether Environment.instance reports OEM mode.
 * Both are dagger Lazy wrappers, so only an implementation that is actually selected gets
 * constructed. The delegate getter makes the choice again on each call, so there is no cached
 * target.
 */
package com.evtanix.component.wt.margintransaction.base.interfaces

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType
import dagger.Lazy
import javax.inject.Inject

class DynamicSaleTransactionHelper @Inject constructor(
    @OEMChannel val oemSaleTransactionHelper: Lazy<ISaleTransactionHelper>,
    @RPCChannel val rpcSaleTransactionHelper: Lazy<ISaleTransactionHelper>
) : ISaleTransactionHelper {
    override fun getDefaultPrice(
        viewModel: BaseTransactionOrderTypeViewModel,
        tradeStockPrice: AbsTradeStockPrice?,
        hqStockPrice: StockPrice?
    ): Double? {
        return delegate.getDefaultPrice(viewModel, tradeStockPrice, hqStockPrice)
    }

    override fun submitOrder(viewModel: BaseTransactionOrderTypeViewModel) {
        return delegate.submitOrder(viewModel)
    }

    /**
     * This override is needed because the interface default does nothing, so without it the
     * selected helper's handleInit would never run.
     */
    override fun handleInit(viewModel: BaseTransactionOrderTypeViewModel) {
        delegate.handleInit(viewModel)
    }

    override fun getMarketType(marketLittle: String): MarketType {
        return delegate.getMarketType(marketLittle)
    }

    override fun getPriceType3(basePriceType: BasePriceType): PriceType {
        return delegate.getPriceType3(basePriceType)
    }

    override fun calculatePrice(
        viewModel: BaseTransactionOrderTypeViewModel,
        tradeStockPrice: AbsTradeStockPrice?,
        hqStockPrice: StockPrice?
    ): Double? {
        return delegate.calculatePrice(viewModel, tradeStockPrice, hqStockPrice)
    }

    /**
     * Evaluated on every access; a Lazy.get returns the same instance each time for that channel.
     */
    private val delegate: ISaleTransactionHelper
        get() = if (Environment.instance.isOem()) {
            oemSaleTransactionHelper.get()
        } else {
            rpcSaleTransactionHelper.get()
        }
}
