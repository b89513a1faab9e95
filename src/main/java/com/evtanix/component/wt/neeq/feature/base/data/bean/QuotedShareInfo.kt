/*
 * Pairs a symbol and its name with an exchange name, all as plain strings.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

data class QuotedShareInfo(
        val symbol: String,
        val symbolName: String,
        val exchangeName: String
)
