/*
 * Builds a numeric trade keyboard whose layout has a position-info area inflated from a ViewStub,
 * plus five share-fraction keys that each fill in an amount from a calculator. inflateRootView
 * picks the stub's layout from isAmountEnabled. createKeyBinder maps each fraction key id to an
 * AmountSelectionKeyBinder carrying its fraction and the calculator current at that moment, and
 * other keys fall through to the base class. Until a calculator is set, those binders use a shared
 * fallback that logs an error and returns 0.
 */
package com.evtanix.input.keyboard.classic

import android.content.Context
import android.view.View
import android.view.ViewStub
import com.evtanix.input.keyboard.AmountSelectionKeyBinder
import com.evtanix.input.keyboard.BaseHeightRenderWindowKeyboard
import com.evtanix.input.keyboard.IKeyBinder
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard.ITradeAmountCalculator
import com.evtanix.lib.log.Logger
import com.evtanix.plat.android.R

/**
 * 标准数字键盘，附带：
 * 1、持仓信息区域
 * 2、绑定元件：选择份额对应的功能键
 */
open class TradeAmountKeyboard : BaseHeightRenderWindowKeyboard, ITradeAmountKeyboard {

    /** 为 true 时持仓信息区域使用 hx_view_classic_trade_side_position 布局，否则使用 hx_view_classic_trade_side_position2 */
    override var isAmountEnabled: Boolean = false

    // 对外提供的计算接口
    override var calculator: ITradeAmountCalculator? = null
        set(value) {
            field = value
            // Binders capture the calculator when they are created (see createAmountBinder), so
            // keys bound earlier would keep the old one without this rebind.
            rebindKeys()
        }

    constructor() : super(R.layout.hx_keyboard_classic_trade_amount)

    constructor(layoutId: Int) : super(layoutId)

    constructor(rootView: View) : super(rootView)

    override fun inflateRootView(context: Context): View {
        // 填充持仓信息区域
        return super.inflateRootView(context).apply {
            // The !! throws if the layout has no vs_layout_trade_side_position stub, so any custom
            // layoutId or rootView passed to a constructor must contain it.
            findViewById<ViewStub>(R.id.vs_layout_trade_side_position)!!
                .apply {
                    // isAmountEnabled is read only here, at inflation time, so it must be set
                    // before the root view is inflated; changing it afterwards does not swap the
                    // area already inflated.
                    layoutResource = if (isAmountEnabled)
                        R.layout.hx_view_classic_trade_side_position else
                        R.layout.hx_view_classic_trade_side_position2
                }
                .inflate()
        }
    }

    override fun measureKeyHeight(vKeyButton: View): Float {
        return when (vKeyButton.id) {
            R.id.key_id_all_account,
            R.id.key_id_half_account,
            R.id.key_id_one_third_account,
            R.id.key_id_two_thirds_account,
            R.id.key_id_quarter_account,
            R.id.key_id_backspace,
            R.id.key_id_clear_text -> 1f
            // The confirm key reports a height of 2, twice the 1 of every other key, listed or
            // not.
            R.id.key_id_confirm -> 2f
            else -> 1f
        }
    }

    override fun createKeyBinder(keyView: View): IKeyBinder? {
        return when (keyView.id) {
            // Each fraction is passed as a Float factor, e.g. 1 / 3f is about 0.333 and 2 / 3f
            // about 0.667; the amount it yields is left to the calculator's calcAmount.
            R.id.key_id_all_account -> createAmountBinder(1f)
            R.id.key_id_half_account -> createAmountBinder(1 / 2f)
            R.id.key_id_one_third_account -> createAmountBinder(1 / 3f)
            R.id.key_id_two_thirds_account -> createAmountBinder(2 / 3f)
            R.id.key_id_quarter_account -> createAmountBinder(1 / 4f)
            else -> super.createKeyBinder(keyView)
        }
    }

    fun createAmountBinder(factor: Float): IKeyBinder {
        // Falls back to emptyCalculator when none is set, so a binder created before calculator is
        // assigned logs an error and yields 0 when used.
        return AmountSelectionKeyBinder(calculator ?: emptyCalculator, factor)
    }

    companion object {
        /**
         * Shared by every instance; it only logs and returns 0, so a missing calculator is
         * reported without failing.
         */
        private val emptyCalculator = object : ITradeAmountCalculator {
            override fun calcAmount(factor: Float): Long {
                Logger.error("need set calculator!")
                return 0
            }
        }
    }
}
