/*
 * Base for the buy and sell calculators. It holds the mutable available amount and lot unit that
 * subclasses read in calcAmount, and formats negative results such as INVALID_AMOUNT as an empty
 * string.
 */
package com.evtanix.component.wt.transaction.common.keyboard

import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard

abstract class TradeAmountCalculator(
    var availableAmount: Double?,
    var unit: BaseCommonTransactionViewModel.Unit?
) : ITradeAmountKeyboard.ITradeAmountCalculator {
    override fun isValidResult(calculateResult: CharSequence?) = "-1" != calculateResult

    override fun formatResult(calculateResult: Long): CharSequence {
        return if (calculateResult < 0) {
            ""
        } else {
            calculateResult.toString()
        }
    }
}
