/*
 * Reads the price field's current text on each call, so it never returns a stale value.
 */
package com.evtanix.component.wt.hkstockconnect.transaction

private class StockPriceValueGetter(private val page: BaseHKTransactionPage) : () -> String {

    override fun invoke(): String {
        return page.viewBinding.sivStockprice.valueText
    }

}
