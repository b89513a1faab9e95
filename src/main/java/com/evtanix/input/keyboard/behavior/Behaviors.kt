/*
 * Composite behavior that passes each callback on to a list of child behaviors, so one key can
 * combine styling and actions. Children run in list order, after the interface's empty default.
 * The add and clear methods change the same list the callbacks iterate and return this for
 * chaining.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.impl.IHXKeyboard

/**
 * 聚合Behavior
 *
 * @constructor Create empty Behaviors
 */
class Behaviors(
    val behaviors: MutableList<IBehavior> = mutableListOf()
) : IBehavior {

    override fun onShiftChanged(keyView: View, isShift: Boolean) {
        super.onShiftChanged(keyView, isShift)
        // Each child sees the same key view and shift flag, so a later child can overwrite what an
        // earlier one set, such as text or image.
        behaviors.forEach { it.onShiftChanged(keyView, isShift) }
    }

    override fun onClick(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {
        super.onClick(keyView, hxKeyboard, inputConnection)
        behaviors.forEach { it.onClick(keyView, hxKeyboard, inputConnection) }
    }

    override fun onPress(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {
        super.onPress(keyView, hxKeyboard, inputConnection)
        behaviors.forEach { it.onPress(keyView, hxKeyboard, inputConnection) }
    }

    /**
     * 新增
     *
     * @param behavior IBehavior
     * @return Behaviors
     */
    fun add(vararg behavior: IBehavior): Behaviors {
        // Duplicates are kept, so adding the same behavior twice makes it run twice per callback.
        behaviors.addAll(behavior)
        return this
    }

    /**
     * 清空
     *
     * @return Behaviors
     */
    fun clear(): Behaviors {
        // After clearing, every callback does nothing until children are added again.
        behaviors.clear()
        return this
    }
}
