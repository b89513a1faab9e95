/*
 * Mutable holder for a stock's code and market, both null until set.
 */
package com.evtanix.component.wt.neeq.feature.base.component

open class SimpleStockInfo {
    var stockCode : String? = null
    var stockMarket : String? = null
}
