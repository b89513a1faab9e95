/*
 * Builds the classic keyboard family: each creator constructs the matching class from the classic
 * package with one layout resource, and styleRes points at the classic style. Through the base
 * createKeyboard, asking for ITradeAmountKeyboard gives a TradeAmountKeyboard built with
 * hx_keyboard_classic_trade_amount, and asking for an interface outside the eight still gives
 * null.
 */
package com.evtanix.input.keyboard.style

import com.evtanix.input.keyboard.classic.AllSupportKeyboard
import com.evtanix.input.keyboard.classic.ClassicTradeKeyboard
import com.evtanix.input.keyboard.classic.LetterKeyboard
import com.evtanix.input.keyboard.classic.NumberKeyboard
import com.evtanix.input.keyboard.classic.NumberLetterKeyboard
import com.evtanix.input.keyboard.classic.StockSearchKeyboard
import com.evtanix.input.keyboard.classic.TradeAmountKeyboard
import com.evtanix.input.keyboard.classic.TradePriceKeyboard
import com.evtanix.input.keyboard.impl.IAllSupportKeyboard
import com.evtanix.input.keyboard.impl.IClassicTradeKeyboard
import com.evtanix.input.keyboard.impl.ILetterKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.input.keyboard.impl.IStockSearchKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.input.keyboard.impl.ITradePriceKeyboard
import com.evtanix.plat.android.R

class ClassicKeyboardFactory : AbstractKeyboardFactory() {
    /**
     * A getter with no backing field, so the resource id is read on each access.
     */
    override val styleRes: Int
        get() = R.style.HxKeyboard_ClassicStyle

    /**
     * Each creator runs a constructor, so every call returns a new keyboard instance rather than a
     * shared one.
     */
    override fun createAllSupportKeyboard(): IAllSupportKeyboard {
        return AllSupportKeyboard(R.layout.hx_keyboard_classic_all_support)
    }

    override fun createNumberKeyboard(): INumberKeyboard {
        return NumberKeyboard(R.layout.hx_keyboard_classic_123)
    }

    override fun createStockSearchKeyboard(): IStockSearchKeyboard {
        return StockSearchKeyboard(R.layout.hx_keyboard_stock_search)
    }

    override fun createTradeAmountKeyboard(): ITradeAmountKeyboard {
        return TradeAmountKeyboard(R.layout.hx_keyboard_classic_trade_amount)
    }

    override fun createTradePriceKeyboard(): ITradePriceKeyboard {
        return TradePriceKeyboard(R.layout.hx_keyboard_classic_trade_price)
    }

    /**
     * The classic trade keyboard takes the base hx_keyboard_classic layout, while the other
     * classic keyboards use layouts with a suffix after that name.
     */
    override fun createClassicTradeKeyboard(): IClassicTradeKeyboard {
        return ClassicTradeKeyboard(R.layout.hx_keyboard_classic)
    }


    override fun createLetterKeyboard(): ILetterKeyboard {
        return LetterKeyboard(R.layout.hx_keyboard_classic_letter_abc)
    }

    override fun createNumberLetterKeyboard(): INumberLetterKeyboard {
        return NumberLetterKeyboard(R.layout.hx_keyboard_classic_number_letter)
    }
}
