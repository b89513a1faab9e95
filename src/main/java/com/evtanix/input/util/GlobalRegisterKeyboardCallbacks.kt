/*
 * Holds two listener sets, one for content resizes and one for keyboard changes, and passes each
 * notification on to every listener in the matching set. With the default CopyOnWriteArraySet,
 * registering a listener twice keeps one entry. A notify loop iterates over a snapshot, so a
 * listener may add or remove listeners while being called without breaking the loop.
 */
package com.evtanix.input.util

import android.view.View
import android.widget.TextView
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard.OnContentResizeListener
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.impl.IHXKeyboard.OnKeyboardChangedListener
import java.util.concurrent.CopyOnWriteArraySet

class GlobalRegisterKeyboardCallbacks(
    private val onContentResizeListenerSet: MutableSet<OnContentResizeListener> = CopyOnWriteArraySet(),
    private val onKeyboardChangedListenerSet: MutableSet<OnKeyboardChangedListener> = CopyOnWriteArraySet(),
) {


    /**
     * rootView may be null and is passed through unchanged.
     */
    fun notifyContentResize(rootView: View?, keyboardHeight: Int) {
        onContentResizeListenerSet.forEach {
            it.onContentResize(rootView, keyboardHeight)
        }
    }

    fun addContentResizeListener(contentResizeListener: OnContentResizeListener) {
        onContentResizeListenerSet.add(contentResizeListener)
    }

    fun removeContentResizeListener(contentResizeListener: OnContentResizeListener) {
        onContentResizeListenerSet.remove(contentResizeListener)
    }


    /**
     * The isShowing argument is always false here, whatever the real state of hxKeyboard.
     */
    fun notifyKeyboardChanged(hxKeyboard: IHXKeyboard, bindView: TextView?) {
        onKeyboardChangedListenerSet.forEach {
            it.onKeyboardChanged(hxKeyboard, bindView, false)
        }
    }

    fun addKeyboardChangedListener(onKeyboardChangedListener: OnKeyboardChangedListener){
        onKeyboardChangedListenerSet.add(onKeyboardChangedListener)
    }

    fun removeKeyboardChangedListener(onKeyboardChangedListener: OnKeyboardChangedListener){
        onKeyboardChangedListenerSet.remove(onKeyboardChangedListener)
    }
}
