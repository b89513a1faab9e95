/*
 * Factory functions on the PreTransactionResponse companion. success sets the flag to true with a
 * default code of 0. failure sets it to false with a default code of -1 and always empty items and
 * colour map.
 */
@file:JvmName("PreTransactionResponseKt")

package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.android.dialogmanager.custom.Item

fun <ReqParam : TransactionParam> PreTransactionResponse.Companion.success(
    requestParam: ReqParam,
    code: Int = 0,
    caption: String,
    items: List<Item>,
    message: String = "",
    itemsTextColor: Map<Item, Int>,
): PreTransactionResponse<ReqParam> {
    // The constructor takes code and message before items, unlike this function's parameter order.
    return PreTransactionResponse(requestParam, true, caption, code, message, items, itemsTextColor)
}

fun <ReqParam : TransactionParam> PreTransactionResponse.Companion.failure(
    requestParam: ReqParam,
    caption: String,
    code: Int = -1,
    message: String,
): PreTransactionResponse<ReqParam> {
    return PreTransactionResponse(
        requestParam, false, caption, code, message, emptyList(), emptyMap()
    )
}
