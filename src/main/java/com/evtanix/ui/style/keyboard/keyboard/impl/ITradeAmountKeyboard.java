/*
 * Safe trade quantity keyboard: a pluggable calculator supplies its amount values, and an
 * interceptor can veto its raw key input.
 */
package com.evtanix.ui.style.keyboard.keyboard.impl;

import com.evtanix.android.inputmanager.IHXBaseKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.ISafeKeyboard;

/**
 * Description：交易数量键盘
 */
public interface ITradeAmountKeyboard extends IHXBaseKeyboard, ISafeKeyboard {
    void setCalculator(ITradeAmountCalculator calculator);

    /**
     * Same role as the int overload, for a calculator that returns long.
     */
    void setCalculator(ITradeAmountCalculator2 calculator);

    void setInterceptor(ITradeAmountInterceptor interceptor);

    /**
     * Maps a rate to a quantity; BuyAmountCalculator and SellAmountCalculator implement it.
     */
    interface ITradeAmountCalculator {
        int calculate(float rate);
    }

    interface ITradeAmountCalculator2 {
        long calculate(float rate);
    }

    interface ITradeAmountInterceptor {
        /**
         * 是否拦截
         *
         * @param textOriginalInput          点击键盘原始的输入
         * @return true拦截，false不拦截
         */
        boolean intercept(CharSequence textOriginalInput);
    }
}
