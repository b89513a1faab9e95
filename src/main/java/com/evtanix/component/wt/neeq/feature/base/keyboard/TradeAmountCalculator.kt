package com.evtanix.component.wt.neeq.feature.base.keyboard

import com.evtanix.component.wt.neeq.feature.base.component.BaseTransactionViewModel
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard

/**
 * Both values are mutable. When either is null, calcAmount returns INVALID_AMOUNT.
 */
abstract class TradeAmountCalculator(
    var availableAmount: Double?,
    var unit: BaseTransactionViewModel.Unit?
) : ITradeAmountKeyboard.ITradeAmountCalculator {

    /**
     * Whether a calculated result, in its text form, may be used. Subclasses reject the text of
     * INVALID_AMOUNT.
     */
    open fun isResultValid(calculateResult: CharSequence): Boolean = true
}
