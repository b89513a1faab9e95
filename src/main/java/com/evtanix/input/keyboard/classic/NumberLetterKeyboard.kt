/*
 * Builds a keyboard from two sub-keyboards, a number layout and a letter layout, each inflated
 * from a ViewStub into a SimpleViewKeyBoard. Both setup methods must run before initLayout, and
 * initLayout before createKeyBinder, because every field here is lateinit. initLayout shows the
 * number keyboard first and builds the switch helper that the two switch keys use.
 */
package com.evtanix.input.keyboard.classic

import android.content.Context
import android.view.View
import android.view.ViewStub
import com.evtanix.input.keyboard.BaseNumberLetterKeyboard
import com.evtanix.input.keyboard.IKeyBinder
import com.evtanix.input.keyboard.SimpleViewKeyBoard
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.util.KeyboardSwitchHelper
import com.evtanix.plat.android.R

/**
 * 123与abc键盘的类,支持布局中存在ID为
 * key_id_switch_to_123
 * key_id_switch_to_abc
 * 的switch
 * @param rootView 根视图
 * 其他init见BaseNumberLetterKeyboard
 */
class NumberLetterKeyboard : BaseNumberLetterKeyboard {

    lateinit var keyboard123: IHXKeyboard
    lateinit var keyboardABC: IHXKeyboard

    lateinit var switchHelper:KeyboardSwitchHelper

    constructor():super()

    constructor(layoutId: Int):super(layoutId)

    constructor(rootView: View):super(rootView)

    override fun setupAbcLayout(rootView: View, vsKeyboardView: ViewStub) {
        // layoutResource must be set before inflate(), since a ViewStub inflates the resource it
        // holds at that moment.
        vsKeyboardView.layoutResource = R.layout.hx_keyboard_classic_number_letter_abc
        keyboardABC = SimpleViewKeyBoard(vsKeyboardView.inflate(), false)
    }

    override fun setup123Layout(rootView: View, vsKeyboardView: ViewStub) {
        vsKeyboardView.layoutResource = R.layout.hx_keyboard_classic_number_letter_123
        keyboard123 = SimpleViewKeyBoard(vsKeyboardView.inflate(), false)
    }

    override fun initLayout(context: Context) {
        keyboard123.show()
        keyboardABC.hide()
        // keyboard123 is passed as the starting keyboard, matching the show and hide calls above.
        switchHelper = KeyboardSwitchHelper(this, keyboard123)
    }

    override fun createKeyBinder(keyView: View): IKeyBinder? {

        return when (keyView.id) {
            // Each switch key gets a binder aimed at the keyboard it switches to. Any other key
            // falls back to the base class.
            R.id.key_id_switch_to_123 -> switchHelper.createSwitchKeyBinder(keyboard123)
            R.id.key_id_switch_to_abc -> switchHelper.createSwitchKeyBinder(keyboardABC)
            else -> super.createKeyBinder(keyView)
        }
    }
}
