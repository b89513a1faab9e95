/*
 * Switches a parent keyboard between child keyboards and hands out key binders whose clicks
 * trigger a switch. A switch hides the current keyboard, remembers it as the previous one and
 * shows the new one, so the switch-back binder toggles between the last two. While a system
 * keyboard is current, a shared event handler turns its hide and height events into a hide or
 * resize of the parent keyboard; any other keyboard instead reports a wrap-content height. A
 * listener registered on the parent mirrors the parent's visibility and connections onto a current
 * system keyboard.
 */
package com.evtanix.input.util

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.HXSystemKeyboard
import com.evtanix.input.keyboard.IKeyBinder
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.impl.IHXSystemKeyboard

class KeyboardSwitchHelper(
        private val parentKeyboard: IHXBaseKeyboard,
        var currentKeyboard: IHXKeyboard,
        private val headerView: View? = null
) {

    /**
     * This is called on each actual switch with the outgoing keyboard first, before that keyboard
     * is hidden and before currentKeyboard changes.
     */
    var switchListener: OnKeyboardSwitchListener? = null
    private var previousKeyboard: IHXKeyboard? = null

    /**
     * One handler instance is shared, so the same object is added to and removed from each system
     * keyboard.
     */
    private val systemListener: HXSystemKeyboard.OnSystemKeyboardEventListener by lazy {
        SystemKeyboardEventHandler(headerView)
    }

    init {
        // A single listener object serves both registrations on the parent keyboard.
        KeyboardChangeListener().let {
            parentKeyboard.addOnKeyboardChangedListener(it)
            parentKeyboard.addOnConnectListener(it)
        }
    }

    /**
     * A null or already-current keyboard does nothing. For example, after switching from A to B,
     * previousKeyboard is A; switching back makes A current and B previous.
     */
    private fun switchKeyboard(newKeyboard: IHXKeyboard?) {
        newKeyboard
                ?.takeIf { currentKeyboard != newKeyboard }?.let { keyboard ->
                    currentKeyboard.let { oldKeyboard ->
                        if (currentKeyboard is HXSystemKeyboard) {
                            (oldKeyboard as HXSystemKeyboard).removeEventListener(systemListener)
                        }
                        // A system keyboard reports its own height through the handler; other
                        // keyboards size to their content.
                        if (keyboard is HXSystemKeyboard) {
                            keyboard.addEventListener(systemListener)
                        } else {
                            notifyResize(ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                        switchListener?.onKeyboardSwitched(oldKeyboard, keyboard)

                        oldKeyboard.hide(silent = false)
                        previousKeyboard = oldKeyboard
                        currentKeyboard = keyboard

                        if (!keyboard.isShowing()) {
                            keyboard.show()
                        }
                    }
                }
    }

    private fun notifyResize(height: Int) {
        parentKeyboard.notifyResize(height)
    }

    fun createSwitchKeyBinder(hxKeyboard: IHXKeyboard): IKeyBinder {
        return KeyboardSwitchKeyBinder(hxKeyboard)
    }

    fun createSwitchBackKeyBinder(): IKeyBinder {
        return SwitchBackKeyBinder()
    }

    private inner class SystemKeyboardEventHandler(
            private val anchorView: View?
    ) : HXSystemKeyboard.OnSystemKeyboardEventListener {
        override fun onHidden() {
            // Hiding the system keyboard hides the parent too, but only if the parent is showing.
            if (parentKeyboard.isShowing()) {
                parentKeyboard.hide(silent = false)
            }
        }

        /**
         * Adds the header height when a header is present. Without a header this reports the
         * system height alone.
         */
        override fun onKeyboardHeightChanged(height: Int) {
            /**
             * 如果application包含headerbar，高度需要加上headerbar
             */
            notifyResize(if (anchorView == null) height else height + anchorView.measuredHeight)
        }
    }

    private inner class KeyboardChangeListener : IHXKeyboard.OnKeyboardChangedListener,
            IHXKeyboard.OnConnectListener {
        override fun onKeyboardChanged(hxKeyboard: IHXKeyboard,
                                       view: TextView?, visible: Boolean) {
            // Only a current system keyboard follows the parent's visibility; it gets the handler
            // while visible and loses it while hidden. For any other keyboard this does nothing.
            val nativeKeyboard = currentKeyboard
            if (nativeKeyboard is HXSystemKeyboard) {
                if (visible) {
                    nativeKeyboard.addEventListener(systemListener)
                    nativeKeyboard.show()
                } else {
                    nativeKeyboard.removeEventListener(systemListener)
                    nativeKeyboard.hide()
                }
            }
        }

        override fun onConnect(hxKeyboard: IHXKeyboard, textView: TextView,
                               lifecycleOwner: LifecycleOwner) {
            // The connection is forwarded only when the current keyboard implements
            // IHXSystemKeyboard.
            if (currentKeyboard is IHXSystemKeyboard) {
                currentKeyboard.connect(textView, lifecycleOwner)
            }
        }
    }

    /**
     * needsConnect starts true only for system keyboards, which are attached and connected to the
     * bound text view on their first click.
     */
    private inner class KeyboardSwitchKeyBinder(
            private val keyboard: IHXKeyboard,
            private var needsConnect: Boolean = keyboard is IHXSystemKeyboard
    ) : IKeyBinder {

        override fun onClick(keyView: View, hxKeyboard: IHXKeyboard,
                             inputConnection: IHXInputConnection?) {

            super.onClick(keyView, hxKeyboard, inputConnection)

            if (needsConnect) {
                // Without an input connection or bound view, the click returns before switching
                // and needsConnect stays true, so a later click retries.
                inputConnection ?: return
                val bindView = inputConnection.bindView ?: return
                keyboard.attach(keyView.context)
                keyboard.connect(bindView,
                        inputConnection.bindLifecycleOwner)
                needsConnect = false
            }

            switchKeyboard(keyboard)
        }
    }

    private inner class SwitchBackKeyBinder : IKeyBinder {

        override fun onClick(keyView: View,
                             hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {
            super.onClick(keyView, hxKeyboard, inputConnection)
            // Before any switch previousKeyboard is null, so this click does nothing.
            switchKeyboard(previousKeyboard)
        }
    }

    /**
     * Despite its name, the first parameter receives the keyboard being left.
     */
    interface OnKeyboardSwitchListener {
        fun onKeyboardSwitched(
                currentKeyboard: IHXKeyboard,
                newKeyboard: IHXKeyboard
        )
    }

}
