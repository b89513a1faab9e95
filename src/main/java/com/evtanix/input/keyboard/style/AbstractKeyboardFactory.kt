/*
 * Maps a requested keyboard interface to a keyboard built by a subclass and exposes the style
 * resource for that family. Callers pass an interface class to createKeyboard, which dispatches to
 * one of eight abstract creators that each concrete factory must supply along with styleRes.
 */
package com.evtanix.input.keyboard.style

import com.evtanix.input.keyboard.impl.IAllSupportKeyboard
import com.evtanix.input.keyboard.impl.IClassicTradeKeyboard
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.impl.ILetterKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.input.keyboard.impl.IStockSearchKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.input.keyboard.impl.ITradePriceKeyboard

abstract class AbstractKeyboardFactory {

     abstract val styleRes :Int

    /**
     * The when compares Class objects by equality, so only the eight exact interface classes
     * match; a concrete keyboard class or any other IHXKeyboard subtype returns null. The
     * unchecked casts hold because each creator returns the interface whose class was matched,
     * e.g. INumberKeyboard::class.java yields an INumberKeyboard.
     */
    fun <T : IHXKeyboard> createKeyboard(keyboardClazz: Class<T>): T? = when (keyboardClazz) {
        IAllSupportKeyboard::class.java -> createAllSupportKeyboard() as T

        INumberKeyboard::class.java -> createNumberKeyboard() as T

        IStockSearchKeyboard::class.java -> createStockSearchKeyboard() as T

        ITradeAmountKeyboard::class.java -> createTradeAmountKeyboard() as T

        ITradePriceKeyboard::class.java -> createTradePriceKeyboard() as T

        IClassicTradeKeyboard::class.java -> createClassicTradeKeyboard() as T

        ILetterKeyboard::class.java -> createLetterKeyboard() as T

        INumberLetterKeyboard::class.java -> createNumberLetterKeyboard() as T

        else -> null
    }

    /**
     * 全键盘
     */
    abstract fun createAllSupportKeyboard(): IAllSupportKeyboard

    /**
     * 数字键盘
     */
    abstract fun createNumberKeyboard(): INumberKeyboard


    /**
     * 股票搜索键盘
     */
    abstract fun createStockSearchKeyboard(): IStockSearchKeyboard

    /**
     * 交易数量键盘
     */
    abstract fun createTradeAmountKeyboard(): ITradeAmountKeyboard

    /**
     * 交易委托价键盘
     */
    abstract fun createTradePriceKeyboard(): ITradePriceKeyboard

    /**
     *  普通交易键盘
     */
    abstract fun createClassicTradeKeyboard(): IClassicTradeKeyboard

    /**
     * 字母键盘
     */
    abstract fun createLetterKeyboard(): ILetterKeyboard

    /**
     * 数字字母键盘
     */
    abstract fun createNumberLetterKeyboard(): INumberLetterKeyboard
}
