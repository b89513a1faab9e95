package com.evtanix.component.wt.afterhours.base.keyboard

import com.evtanix.component.wt.afterhours.base.component.BaseTransactionViewModel

class TradeAmountCalculator(
    availableAmount: Double?,
    unit: BaseTransactionViewModel.StockUnit?,
    val action: String
) :
    TransactionAmountCalculator(availableAmount, unit) {

    override fun calcAmount(factor: Float): Long {
        // Turns a fraction into a divisor: 0.25 becomes 4. The Float result is truncated, so 0.3
        // gives 3 rather than 3.33.
        return calculateAmount((1 / factor).toInt())
    }

    fun calculateAmount(factor: Int): Long {
        // The whole available amount is used as is, except for action "B"
        if (factor == 1 && action != "B") {
            return availableAmount?.toLong() ?: NO_AMOUNT
        }
        val targetUnit = unit ?: return NO_AMOUNT
        if (targetUnit.unit <= 0 || targetUnit.unitMinStart < 0
            || availableAmount == null) {
            return NO_AMOUNT
        }
        // Round down to whole units; below the minimum start value nothing can be traded
        var amount =
            ((availableAmount ?: 0.0) / factor / targetUnit.unit).toLong() * targetUnit.unit
        // Example: 1234 available, factor 2 and unit 100 give 617 / 100 = 6 whole units, so 600.
        if (amount < targetUnit.unitMinStart) {
            amount = 0L
        }
        return amount
    }
}
