/*
 * Shared string constants: a mode key with its buy and sale values, and keys for stock code, name
 * and market.
 */
package com.evtanix.component.wt.bse.feature.base.component

object Constants {
    // buy or sale
    const val MODE = "mode"
    const val BUY = "buy"
    const val SALE = "sale"

    const val STOCK_CODE = "stockcode"
    const val STOCK_NAME = "stockname"
    const val STOCK_MARKET = "stockmarket"
}
