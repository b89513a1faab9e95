/*
 * Holds the mutable available amount and unit that subclasses read in calculate; INVALID_AMOUNT is
 * the -1 value they return for unusable input.
 */
package com.evtanix.component.wt.bse.feature.base.keyboard

import com.evtanix.component.wt.bse.feature.base.component.BaseTransactionViewModel
import com.evtanix.ui.style.keyboard.keyboard.impl.ITradeAmountKeyboard

const val INVALID_AMOUNT = -1L

abstract class TradeAmountCalculator(availableAmount: Double?, unit: BaseTransactionViewModel.Unit?) : ITradeAmountKeyboard.ITradeAmountCalculator2 {

    var availableAmount: Double? = availableAmount
    var unit: BaseTransactionViewModel.Unit? = unit

}
