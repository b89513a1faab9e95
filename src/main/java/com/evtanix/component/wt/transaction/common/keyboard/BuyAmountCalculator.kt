/*
 * Turns a fraction of the available amount into a buy quantity, rounded down to whole lots. A
 * missing or invalid lot setting or available amount yields INVALID_AMOUNT, and a result below the
 * minimum start becomes 0.
 */
package com.evtanix.component.wt.transaction.common.keyboard

import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel

/**
 * 买入数量计算器
 */
class BuyAmountCalculator(availableAmount: Double?, unit: BaseCommonTransactionViewModel.Unit?) :
    TradeAmountCalculator(availableAmount, unit) {
    override fun calcAmount(factor: Float): Long {
        val unit = unit ?: return INVALID_AMOUNT
        if (unit.unit <= 0 || unit.unitMinStart < 0) {
            return INVALID_AMOUNT
        }
        // 可用 * factor
        val amount = availableAmount ?: return INVALID_AMOUNT
        val amountFactor = amount * factor
        // 单位为1时直接取整
        val value = if (unit.unit == 1) {
            amountFactor.toLong()
        } else {
            // 基于最小单位下取整
            val count = (amountFactor / unit.unit).toLong()
            count * unit.unit
        }
        return if (value < unit.unitMinStart) 0 else value
    }
}
