/*
 * Has the same three string fields as QuotedShareInfo but is a separate type, so instances of the
 * two never compare equal.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

data class QuotedShareInfoHead (
    val symbol: String,
    val symbolName: String,
    val exchangeName: String
)
