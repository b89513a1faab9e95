/*
 * Mutable holder for a stock's code and market; both stay null until set.
 */
package com.evtanix.component.wt.bse.feature.base.component

open class SimpleStockInfo {
    var code: String? = null
    var market: String? = null
}
