/*
 * Lets a keyboard attach a height behavior to every key binder it prepares. Setting keyHeight
 * rebinds the keys, and prepareBinder then adds a HeightBehavior built from that value and the
 * subclass's measured height.
 */
package com.evtanix.input.keyboard

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import com.evtanix.input.keyboard.behavior.HeightBehavior
import com.evtanix.input.keyboard.behavior.IBehavior

/**
 * @desc 可设置按键高度的键盘基类
 */
abstract class BaseHeightRenderWindowKeyboard : SimpleWindowKeyboard {
    constructor(@LayoutRes layoutId: Int) : super(layoutId)
    constructor(@NonNull rootView: View) : super(rootView)

    var keyHeight: Int = 0
        set(dimenResId) {
            field = dimenResId;
            rebindKeys()
        }

    abstract fun measureKeyHeight(@NonNull vKeyButton: View): Float
    override fun prepareBinder(@NonNull vKeyButton: View, binder: IKeyBinder?): IKeyBinder? {
        var newBinder: IKeyBinder? = binder
        // Zero means no override, so the binder passes through unchanged. When a height is set and
        // the binder is null, a new BaseKeyBinder is created that holds only the height behavior.
        if (keyHeight != 0) {
            val behavior: IBehavior = HeightBehavior(keyHeight, measureKeyHeight(vKeyButton))
            newBinder = newBinder?.let {
                it.withBehaviors(behavior)
            } ?: BaseKeyBinder(behavior)
        }
        return super.prepareBinder(vKeyButton, newBinder);
    }
}
