/*
 * Routes price lookups to one of two injected handler implementations. The choice is made again on
 * every call from Environment.isOem(): the OEM handler is used when it returns true, and the RPC
 * handler otherwise. Subclasses only supply the two Lazy handlers. Each override passes its
 * arguments through unchanged and returns the delegate's result, including a null price.
 */
package com.evtanix.component.wt.transaction.transaction.proxy

import com.evtanix.component.base.environment.Environment
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionViewModel
import com.evtanix.component.wt.transaction.transaction.ITransactionPriceHandler
import dagger.Lazy

abstract class BaseTransactionPriceHandlerProxy(
    private val oemImplLazy: Lazy<out ITransactionPriceHandler>,
    private val rpcImplLazy: Lazy<out ITransactionPriceHandler>
) : ITransactionPriceHandler {

    /**
     * Lazy.get() creates the handler on first use and returns that same instance afterwards, so
     * the unselected implementation is not built unless a later call selects it.
     */
    private fun getActiveHandler(): ITransactionPriceHandler {
        return (if (Environment.isOem())
            oemImplLazy
        else rpcImplLazy).get()
    }

    override fun getSalePrice(
        viewModel: BasePTTransactionViewModel,
        stockDetailedInfo: AbsStockDetailedInfo?,
        stockPrice: StockPrice?
    ): Double? {
        return getActiveHandler().getSalePrice(viewModel, stockDetailedInfo, stockPrice)
    }

    override fun getBuyPrice(
        viewModel: BasePTTransactionViewModel,
        stockDetailedInfo: AbsStockDetailedInfo?,
        stockPrice: StockPrice?
    ): Double? {
        return getActiveHandler().getBuyPrice(viewModel, stockDetailedInfo, stockPrice)
    }

    override fun getPriceType4(basePriceType: BasePriceType): PriceType {
        return getActiveHandler().getPriceType4(basePriceType)
    }

}
