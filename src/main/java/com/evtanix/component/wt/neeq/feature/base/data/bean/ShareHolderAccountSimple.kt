/*
 * Holds only the stockHolder and exchangeName strings, the form StockDetailInfo keeps.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

data class ShareHolderAccountSimple(
    val stockHolder: String,
    val exchangeName: String
)
