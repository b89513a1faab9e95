/*
 * Builds a numeric price keyboard with a hide key, a decimal point key and a clear key whose
 * binders can be replaced at runtime. Each of the three binders is kept in a field that starts
 * with a default (the point key types ".") and is returned by createKeyBinder for its key id,
 * while other ids go to the base class. The set*Key methods each build a fresh binder and apply
 * the text, color, visibility, icon and listener to it. If the keyboard is attached, they bind it
 * straight to its view. They then store it so later createKeyBinder calls use it too.
 */
package com.evtanix.input.keyboard.classic

import android.view.View
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.BaseHeightRenderWindowKeyboard
import com.evtanix.input.keyboard.ClearKeyBinder
import com.evtanix.input.keyboard.HideKeyBinder
import com.evtanix.input.keyboard.IKeyBinder
import com.evtanix.input.keyboard.TextKeyBinder
import com.evtanix.input.keyboard.behavior.ClearBehavior
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.impl.ITradePriceKeyboard
import com.evtanix.input.util.applyKeyBehaviors
import com.evtanix.plat.android.R

/**
 * 标准数字键盘，附带：
 * 1、绑定元件：隐藏键盘对应的功能键
 * 2、绑定元件：小数点、清除对应的功能键
 */
class TradePriceKeyboard : BaseHeightRenderWindowKeyboard, ITradePriceKeyboard {

    private var hideBinder: IKeyBinder = HideKeyBinder()
    private var pointBinder: IKeyBinder = TextKeyBinder(".")
    private var clearBinder: IKeyBinder = ClearKeyBinder()

    constructor() : super(R.layout.hx_keyboard_classic_trade_price)

    constructor(layoutId: Int) : super(layoutId)

    constructor(rootView: View) : super(rootView)

    override fun setHideKey(
        text: String,
        textColor: Int,
        visibility: Boolean,
        resId: Int,
        listener: ((View, IHXKeyboard, IHXInputConnection?) -> Unit)?
    ) {
        val bind = HideKeyBinder()
        bind.applyKeyBehaviors(text, textColor, true, visibility, resId, listener)

        // Binding happens now only when attached; otherwise the binder stored below is picked up
        // through createKeyBinder when the key views are bound.
        if (isAttached()) {
            bindKey(findView(R.id.key_id_hide), bind)
        }

        // Stored even when already bound, so createKeyBinder returns this binder for key_id_hide
        // from now on.
        this.hideBinder = bind
    }

    override fun setPointKey(
        text: String,
        textColor: Int,
        visibility: Boolean,
        resId: Int,
        listener: ((View, IHXKeyboard, IHXInputConnection?) -> Unit)?
    ) {
        // Built without the "." of the default binder; the caller's text is handed to
        // applyKeyBehaviors instead.
        val bind = TextKeyBinder()
        bind.applyKeyBehaviors(text, textColor, true, visibility, resId, listener)

        if (isAttached()) {
            bindKey(findView(R.id.key_id_point), bind)
        }

        this.pointBinder = bind
    }

    override fun setClearKey(
        text: String,
        textColor: Int,
        visibility: Boolean,
        resId: Int,
        listener: ((View, IHXKeyboard, IHXInputConnection?) -> Unit)?
    ) {
        val bind = ClearKeyBinder()
        bind.applyKeyBehaviors(text, textColor, false, visibility, resId, listener)
        // applyKeyBehaviors clears the binder's own behaviors, so clearing is added back.
        bind.withBehaviors(ClearBehavior())

        if (isAttached()) {
            bindKey(findView(R.id.key_id_clear_text), bind)
        }

        this.clearBinder = bind
    }

    override fun createKeyBinder(keyView: View): IKeyBinder? {
        return when (keyView.id) {
            // These return the same stored instances on every call, so each view bound for a key
            // id shares one binder object.
            R.id.key_id_hide -> hideBinder
            R.id.key_id_point -> pointBinder
            R.id.key_id_clear_text -> clearBinder
            else -> super.createKeyBinder(keyView)
        }
    }

    override fun measureKeyHeight(vKeyButton: View): Float {
        return when (vKeyButton.id) {
            R.id.key_id_backspace,
            R.id.key_id_clear_text -> 1f
            // Confirm reports a height of 2; backspace, clear and every unlisted key report 1.
            R.id.key_id_confirm -> 2f
            else -> 1f
        }
    }
}
