/*
 * Numeric keyboard whose hide and point keys use replaceable binders, which default to
 * HideKeyBinder and a TextKeyBinder for ".". setHideKey and setPointKey each build a BaseKeyBinder
 * through applyKeyBehaviors, bind it at once when the keyboard is attached and then store it.
 * createKeyBinder returns the stored binder for those two ids, so a later bind also uses the
 * replacement. Backspace and confirm get a height factor of 2f, and every other key gets 1f.
 */
package com.evtanix.input.keyboard.classic

import android.view.View
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.BaseHeightRenderWindowKeyboard
import com.evtanix.input.keyboard.BaseKeyBinder
import com.evtanix.input.keyboard.HideKeyBinder
import com.evtanix.input.keyboard.IKeyBinder
import com.evtanix.input.keyboard.TextKeyBinder
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.util.applyKeyBehaviors
import com.evtanix.plat.android.R

class NumberKeyboard : BaseHeightRenderWindowKeyboard, INumberKeyboard {

    constructor() : super(R.layout.hx_keyboard_classic_123)

    constructor(layoutId: Int) : super(layoutId)

    constructor(rootView: View) : super(rootView)

    private var hideKeyBinder: IKeyBinder = HideKeyBinder()
    private var pointKeyBinder: IKeyBinder = TextKeyBinder(".")

    override fun setHideKey(
        text: String,
        textColorId: Int,
        visibility: Boolean,
        resId: Int,
        listener: ((View, IHXKeyboard, IHXInputConnection?) -> Unit)?
    ) {
        val keyBinder = BaseKeyBinder()
        keyBinder.applyKeyBehaviors(text, textColorId, true, visibility, resId, listener)
        if (isAttached()) {
            bindKey(findView(R.id.key_id_hide), keyBinder)
        }
        // The binder is stored even when the keyboard is not attached, so it still takes effect
        // once createKeyBinder is called for this key.
        hideKeyBinder = keyBinder
    }

    override fun setPointKey(
        text: String,
        textColorId: Int,
        visibility: Boolean,
        resId: Int,
        listener: ((View, IHXKeyboard, IHXInputConnection?) -> Unit)?
    ) {
        val keyBinder = BaseKeyBinder()
        keyBinder.applyKeyBehaviors(text, textColorId, true, visibility, resId, listener)
        if (isAttached()) {
            bindKey(findView(R.id.key_id_point), keyBinder)
        }
        pointKeyBinder = keyBinder
    }

    /**
     * Each call returns the same stored instance for hide and point, so rebinding reuses those
     * binders instead of creating new ones.
     */
    override fun createKeyBinder(keyView: View): IKeyBinder? {
        return when (keyView.id) {
            R.id.key_id_hide -> hideKeyBinder
            R.id.key_id_point -> pointKeyBinder
            else -> super.createKeyBinder(keyView)
        }
    }

    override fun measureKeyHeight(vKeyButton: View): Float {
        return when (vKeyButton.id) {
            R.id.key_id_backspace,
            R.id.key_id_confirm -> 2f
            else -> 1f
        }
    }
}
