/*
 * Keeps the keyboard-changed and connect listener sets that subclasses iterate when firing events;
 * the four registration methods only add to or remove from them. Both are copy-on-write sets, so
 * adding the same listener twice keeps one entry. A listener may also unregister during dispatch
 * without disturbing the iteration already in progress.
 */
package com.evtanix.input.keyboard

import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.impl.IHXKeyboard.OnConnectListener
import com.evtanix.input.keyboard.impl.IHXKeyboard.OnKeyboardChangedListener
import java.util.concurrent.CopyOnWriteArraySet

abstract class ListenableKeyboard : IHXKeyboard{

    protected val keyboardChangedListeners: MutableSet<OnKeyboardChangedListener> = CopyOnWriteArraySet()
    protected val connectListeners: MutableSet<OnConnectListener> = CopyOnWriteArraySet()

    override fun removeOnKeyboardChangedListener(onKeyboardChangedListener: OnKeyboardChangedListener) {
        keyboardChangedListeners.remove(onKeyboardChangedListener)
    }

    override fun addOnKeyboardChangedListener(onKeyboardChangedListener: OnKeyboardChangedListener) {
        keyboardChangedListeners.add(onKeyboardChangedListener)
    }

    override fun removeOnConnectListener(onConnectListener: OnConnectListener) {
        connectListeners.remove(onConnectListener)
    }

    override fun addOnConnectListener(onConnectListener: OnConnectListener) {
        connectListeners.add(onConnectListener)
    }
}
