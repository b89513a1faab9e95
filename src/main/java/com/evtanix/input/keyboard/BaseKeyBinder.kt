/*
 * Key binder that hands shift changes, presses and clicks to a Behaviors collection. By default
 * that collection is built from the vararg behaviors given to the constructor.
 */
package com.evtanix.input.keyboard

import android.view.View
import androidx.annotation.NonNull
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.behavior.Behaviors
import com.evtanix.input.keyboard.behavior.IBehavior
import com.evtanix.input.keyboard.impl.IHXKeyboard

open class BaseKeyBinder(
    @NonNull vararg behavior: IBehavior,
    @NonNull private val behaviors: Behaviors = Behaviors().add(*behavior)
) : IKeyBinder, IBehavior {

    override fun onShiftChanged(@NonNull keyView: View, isShift: Boolean) {
        behaviors.onShiftChanged(keyView, isShift)
    }

    override fun onPress(
        @NonNull keyView: View,
        @NonNull hxKeyboard: IHXKeyboard,
        inputConnection: IHXInputConnection?
    ) {
        behaviors.onPress(keyView, hxKeyboard, inputConnection)
    }

    /**
     * Empties the behaviors list before deferring to the inherited result. After this, presses,
     * clicks and shift changes on this instance run no behaviors until more are added.
     */
    override fun asBinder(): IKeyBinder {
        behaviors.clear()
        return super.asBinder()
    }

    /**
     * Adds the behaviors to this instance's own list before the inherited call. They therefore
     * take effect here whatever that call returns.
     */
    override fun withBehaviors(@NonNull vararg behavior: IBehavior): IKeyBinder {
        behaviors.add(*behavior)
        return super.withBehaviors(*behavior)
    }

    override fun onClick(
        @NonNull keyView: View,
        @NonNull hxKeyboard: IHXKeyboard,
        inputConnection: IHXInputConnection?
    ) {
        behaviors.onClick(keyView, hxKeyboard, inputConnection)
    }

}
