/*
 * Extra fields passed to placeOrder; only the last three may be null.
 */
package com.evtanix.component.wt.neeq.feature.base.data

data class InsertExtParam(
    val symbolName: String,
    val transferType: TransferType,
    val stockHolder: String,
    val isLXJKTipNotPrompt: Boolean,
    val conventionalNumber: String?,
    val propStockHolder: String?,
    val propSeatNo: String?,
)
