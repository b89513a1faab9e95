/*
 * Renders an observed maximum price into a key-value view and colors it with the model's max-price
 * color.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.lib.hxui.widget.HXUIKeyValueView
import com.evtanix.plat.android.R

internal class MaxPriceTextUpdater(
    private val view: HXUIKeyValueView,
    private val model: BaseMarginTransactionViewModel
) : (String?) -> Unit {
    override fun invoke(price: String?) {
        // A null price falls back to the no-price string resource, while an empty string is shown
        // as it is.
        val priceText: String = price
            ?: view.context.getString(R.string.hx_wt_margin_transaction_stock_price_no)
        view.valueText = priceText
        view.valueTextColorRes = model.priceMaxColor
    }

}
