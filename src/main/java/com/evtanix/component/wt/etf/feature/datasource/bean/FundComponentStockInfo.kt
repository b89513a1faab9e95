/*
 * Mutable holder pairing a component stock's name with its aviliable value.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

data class FundComponentStockInfo (
    var stockName: String,
    var aviliable: String
)
