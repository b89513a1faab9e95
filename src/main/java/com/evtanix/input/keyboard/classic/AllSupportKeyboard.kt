/*
 * Keyboard with three switchable sub-layouts for digits, letters and special characters, each
 * inflated from its ViewStub and wrapped in a SimpleViewKeyBoard. initLayout then shows the digit
 * layout, hides the other two, attaches one change listener to all three and creates switchHelper,
 * which supplies the binders for the switch keys. The listener re-applies the confirm key's
 * enabled flag whenever a sub-keyboard changes, while setOutsideTouchable updates that flag on the
 * current sub-keyboard at once.
 */
package com.evtanix.input.keyboard.classic

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.evtanix.input.keyboard.BaseAllSupportKeyboard
import com.evtanix.input.keyboard.HidePath
import com.evtanix.input.keyboard.IKeyBinder
import com.evtanix.input.keyboard.SimpleViewKeyBoard
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.util.KeyboardSwitchHelper
import com.evtanix.plat.android.R

class AllSupportKeyboard : BaseAllSupportKeyboard {

    constructor() : super()

    constructor(layoutId: Int) : super(layoutId)

    constructor(rootView: View) : super(rootView)

    /**
     * Backing value for isEnabled; keyboardChangedListener also reads it to decide whether to
     * recycle a sub-keyboard that has just been shown.
     */
    private var shifted = false
    private var confirmEnabled2 = true
    private lateinit var switchHelper: KeyboardSwitchHelper
    private lateinit var keyboard123: IHXBaseKeyboard
    private lateinit var keyboardABC: IHXBaseKeyboard
    private lateinit var keyboardSpecialChar: IHXBaseKeyboard

    override fun setupAbcLayout(rootView: View, vsKeyboardView: ViewStub) {
        vsKeyboardView.setLayoutResource(R.layout.hx_keyboard_classic_all_support_abc)
        val abcLayout = vsKeyboardView.inflate()
        keyboardABC = SimpleViewKeyBoard(abcLayout, false)
    }

    override fun setup123Layout(rootView: View, vsKeyboardView: ViewStub) {
        vsKeyboardView.setLayoutResource(R.layout.hx_keyboard_classic_all_support_123)
        val keyboard123Layout = vsKeyboardView.inflate()
        keyboard123 = SimpleViewKeyBoard(keyboard123Layout, false)
    }

    override fun setupSpecialLayout(rootView: View, vsKeyboardView: ViewStub) {
        vsKeyboardView.setLayoutResource(R.layout.hx_keyboard_classic_all_support_special_char)
        val specialCharLayout = vsKeyboardView.inflate()
        keyboardSpecialChar = SimpleViewKeyBoard(specialCharLayout, false)
    }

    /**
     * switchHelper is lateinit and is set only in initLayout, so this must not run for a switch
     * key before initLayout has run.
     */
    override fun createKeyBinder(keyView: View): IKeyBinder? {
        return when (keyView.id) {
            R.id.key_id_switch_to_abc -> switchHelper.createSwitchKeyBinder(keyboardABC)
            R.id.key_id_switch_to_123 -> switchHelper.createSwitchKeyBinder(keyboard123)
            R.id.key_id_switch_to_special_char -> switchHelper.createSwitchKeyBinder(keyboardSpecialChar)
            else -> super.createKeyBinder(keyView)
        }
    }

    /**
     * Keys are rebound on every set so the binders pick up the new value.
     */
    override var isEnabled: Boolean
        get() = shifted
        set(value) {
            shifted = value
            rebindKeys()
        }

    override fun setOutsideTouchable(value: Boolean) {
        confirmEnabled2 = value
        if (isAttached()) {
            (switchHelper.currentKeyboard as? IHXBaseKeyboard)?.let {
                // Only the current sub-keyboard is updated here; the others pick up the value
                // through keyboardChangedListener when they change.
                it.rootView?.findViewById<TextView>(R.id.key_id_confirm)?.isEnabled = confirmEnabled2
            }
        }
    }

    override fun isCustomized(): Boolean {
        return confirmEnabled2
    }

    private val keyboardChangedListener = object : IHXKeyboard.OnKeyboardChangedListener {
        override fun onKeyboardChanged(hxKeyboard: IHXKeyboard, textView: TextView?, isShowing: Boolean) {
            if (hxKeyboard !is IHXBaseKeyboard) {
                return
            }

            // When isEnabled is true, a sub-keyboard is recycled as soon as it reports that it is
            // showing.
            if (isEnabled && isShowing) {
                hxKeyboard.recycle()
            }

            hxKeyboard.rootView?.findViewById<TextView>(R.id.key_id_confirm)?.isEnabled = isCustomized()
        }

    }

    override fun initLayout(context: Context) {
        // keyboard123 gets the listener before show(), while the other two are hidden before their
        // listener is added, so only keyboard123's initial change can reach the listener.
        keyboard123.addOnKeyboardChangedListener(keyboardChangedListener)
        keyboard123.show()
        keyboardABC.hide(HidePath.Default, true)
        keyboardABC.addOnKeyboardChangedListener(keyboardChangedListener)
        keyboardSpecialChar.hide(HidePath.Default, true)
        keyboardSpecialChar.addOnKeyboardChangedListener(keyboardChangedListener)
        // switchHelper is given keyboard123, the sub-keyboard left visible above.
        switchHelper = KeyboardSwitchHelper(this, keyboard123)
    }
}
