/*
 * Calculator key behavior that replaces the input view's text with an amount computed by the
 * supplied calculator for a fixed factor, then moves the cursor to the end.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View
import android.widget.EditText
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard

/**
 * 计算
 *
 * @property amountCalculator ITradeAmountCalculator 交易量计算器
 * @property factor Float    比例：0.25f/1f等
 */
class CalculatorBehavior(private val amountCalculator: ITradeAmountKeyboard.ITradeAmountCalculator, private val factor: Float) :
    IBehavior {

    override fun onClick(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {
        super.onClick(keyView, hxKeyboard, inputConnection)
        inputConnection?.inputView?.run {
            val amount = amountCalculator.calcAmount(factor)
            val result = amountCalculator.formatResult(amount)
            // Because run is inline, this return leaves onClick itself, so a rejected result keeps
            // the existing text unchanged.
            if (!amountCalculator.isValidResult(result)) return
            text = result
            // Selecting at result.length puts the cursor after the last character, e.g. the result
            // 12.5 gives selection 4.
            if (this is EditText) { //移动到最后
                setSelection(result.length)
            }
        }
    }
}
