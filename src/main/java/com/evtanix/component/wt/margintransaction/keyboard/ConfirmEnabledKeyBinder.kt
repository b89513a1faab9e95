/*
 * Adds an enabled flag to the confirm key. setConfirmEnabled stores the flag and restyles the last
 * key view seen, onShiftChanged records that view and styles it, and onClick drops taps while the
 * flag is off. Until onShiftChanged has run no view is known, so the flag is only stored.
 */
package com.evtanix.component.wt.margintransaction.keyboard

import android.view.View
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.BaseKeyBinder
import com.evtanix.input.keyboard.behavior.ConfirmBehavior
import com.evtanix.input.keyboard.impl.IHXKeyboard
import java.lang.ref.WeakReference

/**
 * Confirm key of the trade keyboards that is greyed out and ignores taps while the order input is
 * not valid.
 */
open class ConfirmEnabledKeyBinder : BaseKeyBinder(ConfirmBehavior()) {

    private var confirmEnabled = true
    /**
     * Held weakly so the binder does not keep a detached keyboard view alive.
     */
    private var keyViewRef: WeakReference<View>? = null

    fun setConfirmEnabled(enabled: Boolean) {
        confirmEnabled = enabled
        keyViewRef?.get()?.let { applyState(it) }
    }

    fun isConfirmEnabled(): Boolean = confirmEnabled

    override fun onShiftChanged(keyView: View, isShift: Boolean) {
        // The key view is only learned here, so a state set earlier is applied now, before the
        // base class handles the shift.
        keyViewRef = WeakReference(keyView)
        applyState(keyView)
        super.onShiftChanged(keyView, isShift)
    }

    override fun onClick(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {
        // Returning early skips ConfirmBehavior, so no confirm is sent while disabled even if the
        // view still gets the tap.
        if (!confirmEnabled) return
        super.onClick(keyView, hxKeyboard, inputConnection)
    }

    private fun applyState(keyView: View) {
        keyView.isEnabled = confirmEnabled
        keyView.alpha = if (confirmEnabled) 1f else 0.5f
    }
}
