/*
 * Keyboard whose panel is a view in the layout, shown and hidden by toggling its visibility; the
 * hide path is ignored. Keys are bound by view id, and any other TextView becomes a text key.
 */
package com.evtanix.input.keyboard

import android.view.View
import android.widget.TextView
import com.evtanix.plat.android.R

class SimpleViewKeyBoard(
    rootView: View,
    private val needBindingKeys: Boolean = true,
) : HXBaseKeyboard(rootView) {

    override fun hidePanel(from: HidePath) {
        rootView?.visibility = View.GONE
    }

    override fun createKeyBinder(keyView: View): IKeyBinder? {
        return when {
            keyView.id == R.id.key_id_backspace -> BackspaceKeyBinder()
            keyView.id == R.id.key_id_hide -> HideKeyBinder()
            keyView.id == R.id.key_id_space -> SpaceKeyBinder()
            keyView.id == R.id.key_id_capital -> CapitalKeyBinder()
            keyView.id == R.id.key_id_confirm -> getConfirmKeyBinder()
            keyView is TextView -> TextKeyBinder()
            else -> null
        }
    }

    /**
     * With needBindingKeys false, no key binders are set up at all.
     */
    override fun bindKeys(rootView: View?) {
        if (needBindingKeys) super.bindKeys(rootView)
    }

    override fun isShowing(): Boolean {
        // A null root view counts as not showing.
        return rootView?.visibility == View.VISIBLE
    }

    override fun showPanel() {
        rootView?.visibility = View.VISIBLE
    }
}
