/*
 * Outcome of a pre-transaction step, carrying the request parameter it answers, a success flag,
 * caption, code, message and display items with per-item text colours.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.android.dialogmanager.custom.Item

class PreTransactionResponse<ReqParam : TransactionParam> constructor(
    val transactionParam: ReqParam,
    val success: Boolean,
    val caption: String,
    val code: Int = 0,
    val message: String = "",
    val items: List<Item>,
    val itemsTextColor: Map<Item, Int>
) {

    companion object
}
