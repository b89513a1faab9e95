/*
 * Handles a tap on the max-price key-value view by passing the shown maximum price to the page.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.lib.hxui.widget.HXUIKeyValueView
import com.evtanix.lib.utils.RegexUtils

internal class MaxPriceSelectAction(
    private val model: BaseMarginTransactionViewModel,
    private val page: MarginBaseTransactionPage
) : (HXUIKeyValueView) -> Unit {
    override fun invoke(view: HXUIKeyValueView) {
        model.priceMaxShow.value?.let {
            // Null or non-numeric text ends the chain, so onPriceSelected is not called.
            if (RegexUtils.isNumber(it)) {
                it
            } else null
        }?.let {
            page.onPriceSelected(it)
        }
    }

}
