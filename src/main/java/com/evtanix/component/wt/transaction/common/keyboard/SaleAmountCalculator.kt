/*
 * Turns a fraction of the available amount into a sell quantity, rounded down to whole lots, and
 * sets any result below the minimum start to 0.
 */
package com.evtanix.component.wt.transaction.common.keyboard

import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel

/**
 * 卖出数量计算器
 */
class SaleAmountCalculator(availableAmount: Double?, unit: BaseCommonTransactionViewModel.Unit?) :
    TradeAmountCalculator(availableAmount, unit) {

    override fun calcAmount(factor: Float): Long {
        // Selling everything truncates the available amount and skips the unit checks, so it works
        // even when unit is null and is not rounded to lots.
        if (factor == 1f) {
            return availableAmount?.toLong() ?: INVALID_AMOUNT
        }

        val unit = unit ?: return INVALID_AMOUNT
        if (unit.unit <= 0 || unit.unitMinStart < 0) {
            return INVALID_AMOUNT
        }
        // 可用 * factor
        val amount = availableAmount ?: return INVALID_AMOUNT
        val amountFactor = amount * factor
        // 基于最小单位下取整
        val count = (amountFactor / unit.unit).toLong()
        val value = count * unit.unit
        return if (value < unit.unitMinStart) 0 else value
    }
}
