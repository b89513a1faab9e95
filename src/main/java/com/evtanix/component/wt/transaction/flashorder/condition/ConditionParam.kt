/*
 * Turns a string map of condition order values into a typed ConditionParam. The private
 * constructor leaves fromParams as the only way to build one. It returns null, logging once,
 * unless all six keys hold non-blank text.
 */
package com.evtanix.component.wt.transaction.flashorder.condition

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.log.Logger

class ConditionParam private constructor(
    val stockInfo: EQBasicStockInfo,
    val entrustPrice: String,
    val entrustCount: String,
    val conditionId: String
) {
    companion object {
        const val KEY_STOCK_NAME = "key_conditionorder_stockname"
        const val KEY_STOCK_CODE = "key_conditionorder_stockcode"
        /**
         * Keys are matched exactly as written, so whatever fills the map must use these same
         * strings.
         */
        const val KEY_STOCK_MARKET = "key_conditionorder_stockmarkey"
        const val KEY_ENTRUST_PRICE = "key_conditionorder_entrustprice"
        const val KEY_ENTRUST_AMOUNT = "key_conditionorder_entrustamount"
        const val KEY_CONDITION_ID = "key_conditionorder_conditionid"

        fun fromParams(param: Map<String, String>?): ConditionParam? {
            param?.let { map ->
                val stockName = map[KEY_STOCK_NAME]
                val stockCode = map[KEY_STOCK_CODE]
                val stockMarket = map[KEY_STOCK_MARKET]
                val entrustPrice = map[KEY_ENTRUST_PRICE]
                val entrustAmount = map[KEY_ENTRUST_AMOUNT]
                val conditionId = map[KEY_CONDITION_ID]

                // Example: all keys are present but conditionId is "  ". isNullOrBlank is then
                // true, so the message is logged and null is returned.
                if (stockName.isNullOrBlank()
                    || stockCode.isNullOrBlank()
                    || stockMarket.isNullOrBlank()
                    || entrustPrice.isNullOrBlank()
                    || entrustAmount.isNullOrBlank()
                    || conditionId.isNullOrBlank()

                ) {
                    Logger.b("FlashOrder condition order#param is error!")
                    return null
                }
                // The blank checks smart-cast all six values to String. Name, code and market
                // build the stock info in that order.
                return ConditionParam(
                    EQBasicStockInfo(stockName, stockCode, stockMarket),
                    entrustPrice,
                    entrustAmount,
                    conditionId
                )
            }
            // Reached only when param is null, since both branches inside let return.
            return null
        }
    }
}
