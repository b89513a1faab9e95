/*
 * Supplies the default buy and sell prices for a transaction page from the stock's detailed info
 * and its quote. It also maps the module's BasePriceType to PriceType.
 */
package com.evtanix.component.wt.transaction.transaction

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType

interface ITransactionPriceHandler {

    /**
     * Both price getters may return null, and both receive nullable info and quote, so
     * implementations must cope with either being absent.
     */
    fun getBuyPrice(
        viewModel: BasePTTransactionViewModel,
        stockDetailedInfo: AbsStockDetailedInfo?,
        stockPrice: StockPrice?
    ): Double?

    fun getSalePrice(
        viewModel: BasePTTransactionViewModel,
        stockDetailedInfo: AbsStockDetailedInfo?,
        stockPrice: StockPrice?
    ): Double?

    fun getPriceType4(
        basePriceType: BasePriceType
    ): PriceType
}
