/*
 * Acts as the price-selection callback of a StockPriceView: a picked price is copied into the
 * order price field, which then takes focus and asks the page to show the soft keyboard for it.
 */
package com.evtanix.component.wt.hkstockconnect.transaction

import com.evtanix.component.stockprice.StockPriceView
import com.evtanix.component.wt.hkstockconnect.databinding.PageWtHkstockconnectBinding

private class BaseHKTransactionPageStockPriceListener(
    private val binding: PageWtHkstockconnectBinding,
    private val page: BaseHKTransactionPage
) : StockPriceView.OnStockPriceSelectChangeListener {
    override fun onPriceSelected(price: String) {
        // "--" marks a price level without a value
        if (price.isEmpty() || price == "--") {
            return
        }
        // Empty or placeholder prices return early and leave the field's current text as it was.
        binding.sivStockprice.setEditText(price)
        binding.sivStockprice.editTextView.requestFocus()
        page.showSoftInput(binding.sivStockprice.editTextView)
    }

}
