/*
 * Base for amount calculators that holds availableAmount and unit for subclasses to read, turns
 * results into text and rejects the NO_AMOUNT text.
 */
package com.evtanix.component.wt.afterhours.base.keyboard

import com.evtanix.component.wt.afterhours.base.component.BaseTransactionViewModel
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard

abstract class TransactionAmountCalculator(
    var availableAmount: Double?,
    var unit: BaseTransactionViewModel.StockUnit?
) :
    ITradeAmountKeyboard.ITradeAmountCalculator {

    /**
     * Rejects only the exact text "-1"; null counts as valid.
     */
    override fun isValidResult(calculateResult: CharSequence?): Boolean {
        return NO_AMOUNT.toString() != calculateResult
    }

    override fun formatResult(calculateResult: Long): CharSequence {
        return if (calculateResult < 0) "" else calculateResult.toString()
    }
}
