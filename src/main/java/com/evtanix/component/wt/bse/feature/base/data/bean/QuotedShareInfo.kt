/*
 * Immutable data-class value that pairs a symbol with its symbol name and exchange name.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

data class QuotedShareInfo (
    val symbol: String,
    val symbolName: String,
    val exchangeName: String
)
