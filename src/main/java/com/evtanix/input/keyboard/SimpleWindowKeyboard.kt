/*
 * Safe window keyboard that maps key views to binders by id, like SimpleViewKeyBoard, plus a
 * clear-text key.
 */
package com.evtanix.input.keyboard

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.evtanix.plat.android.R

open class SimpleWindowKeyboard : SafeWindowKeyboard {

    constructor(@LayoutRes layoutId: Int) : super(layoutId)
    constructor(rootView: View) : super(rootView)

    override fun createKeyBinder(keyView: View): IKeyBinder? {
        // Id checks run before the TextView fallback, so a TextView carrying a special id gets its
        // special binder. Views matching none of the checks get no binder.
        return when {
            keyView.id == R.id.key_id_backspace -> BackspaceKeyBinder()
            keyView.id == R.id.key_id_hide -> HideKeyBinder()
            keyView.id == R.id.key_id_space -> SpaceKeyBinder()
            keyView.id == R.id.key_id_capital -> CapitalKeyBinder()
            keyView.id == R.id.key_id_confirm -> getConfirmKeyBinder()
            keyView.id == R.id.key_id_clear_text -> ClearKeyBinder()
            keyView is TextView -> TextKeyBinder()
            else -> null
        }
    }
}
