/*
 * Window keyboard that can give every key a themed background. Once setActionDownObservable has
 * been called, prepareBinder attaches a BackgroundBehavior to each key's binder before the base
 * class handles it. Before that, isActionDownObservable reports true, yet no background behavior
 * is added.
 */
package com.evtanix.input.keyboard

import android.view.View
import androidx.annotation.LayoutRes
import com.evtanix.input.keyboard.behavior.BackgroundBehavior
import com.evtanix.input.keyboard.impl.ISafeKeyboard
import com.evtanix.lib.hxui.utils.HXUIResHelper

abstract class SafeWindowKeyboard :HXBaseWindowKeyboard, ISafeKeyboard{

    constructor(@LayoutRes layoutId: Int) : super(layoutId)
    constructor(rootView: View): super(rootView)

    override fun isActionDownObservable(): Boolean = _isActionDownObservable ?: true

    // Only the first assignment takes effect and rebinds the keys
    override fun setActionDownObservable(value: Boolean) {
        val old = _isActionDownObservable
        if (old != null || old == value) return
        _isActionDownObservable = value
        // Rebinding lets keys bound earlier pick up the new background.
        rebindKeys()
    }

    private var _isActionDownObservable: Boolean? = null

    override fun prepareBinder(vKeyButton: View, keyBinder: IKeyBinder?): IKeyBinder? {
        var binder = keyBinder
        // While the flag is unset, binders pass through unchanged.
        if (_isActionDownObservable != null) {
            // true picks hx_keyboard_key_background and false picks the no-action variant, each
            // resolved from the key view's theme.
            val bgBehavior = BackgroundBehavior(
                HXUIResHelper.resolveAttribute(
                    vKeyButton.context,
                    if (isActionDownObservable()) com.evtanix.plat.android.R.attr.hx_keyboard_key_background
                    else com.evtanix.plat.android.R.attr.hx_keyboard_key_background_no_action,
                )
            )
            binder = binder?.withBehaviors(bgBehavior)
            // A key without a binder of its own gets a plain binder carrying only the background.
            if (binder == null) binder = BaseKeyBinder(bgBehavior)
        }
        return super.prepareBinder(vKeyButton, binder)
    }
}
