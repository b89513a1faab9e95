/*
 * Mirrors QuotedShareInfo field for field: three strings, same names, same order.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

data class QuotedShareInfoHead(
        val symbol: String,
        val symbolName: String,
        val exchangeName: String
)
