/*
 * Extra keys and mode values for stock pages. The three stock keys are read by
 * DefaultShareStockPageNavi.
 */
package com.evtanix.component.wt.neeq.feature.base.component

internal object Constants {
    const val stockCodeKey = "stockcode"

    const val stockNameKey = "stockname"

    const val stockMarketKey = "stockmarket"

    const val modeKey = "mode"

    const val buyValue = "buy"

    const val saleValue = "sale"
}
