/*
 * Wraps a code and a message together with the combined bean as data. Each field defaults to null.
 */
package com.evtanix.android.component.selfstock.hy.combine.bean

data class HYSelfStockCombineResponse(
    val code: String? = null,
    val msg: String? = null,
    val data: HYSelfStockCombineBean? = null
)
