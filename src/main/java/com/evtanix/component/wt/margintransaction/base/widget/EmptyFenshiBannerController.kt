/*
 * Implements the banner controller with no-op methods, so callers can hold
 * IFenshiBannerController.EMPTY instead of null; other members keep the interface defaults.
 */
package com.evtanix.component.wt.margintransaction.base.widget

import java.math.BigDecimal

/**
 * 空的分时图表头
 *
 */
internal class EmptyFenshiBannerController : IFenshiBannerController {

    override fun setShowing(open: Boolean) {}

    override fun updateQuote(
        priceDecimal: Int,
        currPrice: BigDecimal?,
        stockRiseAndFall: BigDecimal?,
        stockRiseAndFallRatio: BigDecimal?,
        stockLayeredInfo: String?
    ) {

    }
}
