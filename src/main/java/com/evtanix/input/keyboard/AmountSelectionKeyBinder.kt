package com.evtanix.input.keyboard

import androidx.annotation.NonNull
import com.evtanix.input.keyboard.behavior.CalculatorBehavior
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard

/**
 * @desc 数量选择 绑定器
 */
class AmountSelectionKeyBinder(@NonNull amountCalculator: ITradeAmountKeyboard.ITradeAmountCalculator, factor: Float) :
    BaseKeyBinder(CalculatorBehavior(amountCalculator, factor))
