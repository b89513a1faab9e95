/*
 * Letter keyboard that uses the classic letter ABC layout by default and gives three keys larger
 * height factors than the 1f of an ordinary key.
 */
package com.evtanix.input.keyboard.classic

import android.view.View
import com.evtanix.input.keyboard.BaseHeightRenderWindowKeyboard
import com.evtanix.input.keyboard.impl.ILetterKeyboard
import com.evtanix.plat.android.R

class LetterKeyboard : BaseHeightRenderWindowKeyboard, ILetterKeyboard {

    constructor() : super(R.layout.hx_keyboard_classic_letter_abc)

    constructor(layoutId: Int) : super(layoutId)

    constructor(rootView: View) : super(rootView)

    override fun measureKeyHeight(vKeyButton: View): Float {
        return when (vKeyButton.id) {
            R.id.key_id_switch_to_123 -> 1.25f
            R.id.key_id_hide -> 1.25f
            // Example: the space key gets 2.5, which is twice the 1.25 of the switch and hide
            // keys.
            R.id.key_id_space -> 2.5f
            else -> 1f
        }
    }
}
