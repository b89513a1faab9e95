/*
 * Carries the outcome of placing an order back to the caller: a success flag, the account kind,
 * the order text and, for condition orders, the parsed parameters. The fields are private and can
 * be read only through the getter functions.
 */
package com.evtanix.component.wt.flashorder.event

import com.evtanix.component.wt.flashorder.condition.ConditionParam
import com.evtanix.component.wt.flashorder.enums.TradeType

/**
 * 下单后的返回结果
 *
 * @param success 是否下单成功
 * @param insertOrder 下单的内容文本
 * @param tradeType 交易类型[com.evtanix.component.wt.flashorder.enums.TradeType]
 * @param conditionParam 条件单参数
 */
data class InsertOrderResult(
    private val success: Boolean,
    private val tradeType: TradeType,
    private val insertOrder: String = "",
    private val conditionParam: ConditionParam? = null,
) {
    fun isSuccess() = success
    fun getInsertOrderText() = insertOrder
    fun getTradeTypeValue() = tradeType
    fun getConditionParamValue(): ConditionParam? {
        return conditionParam
    }
}
