/*
 * intercept returns false only when the calculated text equals INVALID_AMOUNT written as "-1", and
 * true for any other text.
 */
package com.evtanix.component.wt.bse.feature.base.keyboard

import com.evtanix.ui.style.keyboard.keyboard.impl.ITradeAmountKeyboard

class TradeAmountInterceptor : ITradeAmountKeyboard.ITradeAmountInterceptor {
    override fun intercept(calculateResultStr: CharSequence): Boolean {
        return "$INVALID_AMOUNT" != calculateResultStr
    }
}
