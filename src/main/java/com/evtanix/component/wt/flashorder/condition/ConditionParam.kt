/*
 * Turns a string map of condition-order parameters into an immutable value holding stock info,
 * entrust price, entrust count and condition id. The constructor is private, so parse in the
 * companion is the only way to build one. It builds one only when all six keys carry non-blank
 * text.
 */
package com.evtanix.component.wt.flashorder.condition

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.log.Logger

class ConditionParam private constructor(
    val stockInfo: EQBasicStockInfo,
    val entrustPrice: String,
    val entrustCount: String,
    val conditionId: String
) {
    companion object {
        const val KEY_STOCK_CODE = "key_conditionorder_stockcode"
        const val KEY_STOCK_NAME = "key_conditionorder_stockname"
        const val KEY_STOCK_MARKET = "key_conditionorder_stockmarkey"
        const val KEY_ENTRUST_PRICE = "key_conditionorder_entrustprice"
        const val KEY_ENTRUST_AMOUNT = "key_conditionorder_entrustamount"
        const val KEY_CONDITION_ID = "key_conditionorder_conditionid"

        /**
         * Returns null both for a null map and for a map that lacks a required entry, so callers
         * cannot tell the two cases apart.
         */
        fun parse(param: Map<String, String>?): ConditionParam? {
            if (param != null) {
                val name = param[KEY_STOCK_NAME]
                val code = param[KEY_STOCK_CODE]
                val marketCode = param[KEY_STOCK_MARKET]
                val price = param[KEY_ENTRUST_PRICE]
                val amount = param[KEY_ENTRUST_AMOUNT]
                val id = param[KEY_CONDITION_ID]
                // A value that is only whitespace counts as missing: a map whose stock name is a
                // single space yields null and logs an error.
                if (
                    name.isNullOrBlank() ||
                    code.isNullOrBlank() ||
                    marketCode.isNullOrBlank() ||
                    price.isNullOrBlank() ||
                    amount.isNullOrBlank() ||
                    id.isNullOrBlank()
                ) {
                    Logger.error("FlashOrder condition order#param is error!")
                } else {
                    return ConditionParam(
                        stockInfo = EQBasicStockInfo(name, code, marketCode),
                        entrustPrice = price,
                        entrustCount = amount,
                        conditionId = id
                    )
                }
            }
            return null
        }
    }
}
