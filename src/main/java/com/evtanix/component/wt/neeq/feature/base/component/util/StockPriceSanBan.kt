/*
 * Pairs a StockPrice with its StockPriceSanBanExt and exposes both through read-only properties.
 */
package com.evtanix.component.wt.neeq.feature.base.component.util

data class StockPriceSanBan(
    private val base: StockPrice,
    private val ext: StockPriceSanBanExt,
) {
    val baseValue: StockPrice
        get() = this.base

    val extValue: StockPriceSanBanExt
        get() = this.ext
}
