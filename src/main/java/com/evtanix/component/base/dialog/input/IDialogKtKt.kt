/*
 * Lets a dialog move itself when a soft keyboard changes the content height, in two variants that
 * differ in which input manager service and resize listener interface they use. Each variant
 * builds one resize listener for the dialog and registers it with the manager's global keyboard
 * callbacks when the dialog shows. On dismiss it removes that listener and hides the current
 * keyboard. The service is fetched from Router lazily, so no lookup happens until the first show
 * or dismiss. Both return the same dialog for chaining.
 */
package com.evtanix.component.base.dialog.input

import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.inputmanager.IHXBaseKeyboard
import com.evtanix.android.inputmanager.IHXInputManager
import com.evtanix.android.inputmanager.util.HXInputManagerUtils
import com.evtanix.lib.utils.BarUtils
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.router.Router

/**
 * @deprecated IHXInputManager is deprecated. Use com.evtanix.input:keyboard instead.
 */
@Deprecated(
    message = "IHXInputManager is deprecated. Use com.evtanix.input:keyboard instead.",
    replaceWith = ReplaceWith("com.evtanix.input.IHXInputManager")
)
fun IDialog.supportHXInput(): IDialog {
    @Suppress("DEPRECATION")
    val inputManager = lazy { Router.getService(IHXInputManager::class.java) }
    // One listener instance is kept, so the object registered on show is the same one removed on
    // dismiss.
    val listener = DialogContentResizeListener(this)
    this.addShowListener { _, _ ->
        getHXInputManager(inputManager).globalRegisterKeyboardCallbacks.addContentResizeListener(listener)
    }

    this.addDismissListener {

        getHXInputManager(inputManager).globalRegisterKeyboardCallbacks.removeContentResizeListener(listener)
        HXInputManagerUtils.getInputManager().hideCurrentKeyboard()
        Unit
    }
    return this
}

private fun onHXKeyboardShown(
    listener: DialogKeyboardResizeListener,
    inputManager: Lazy<com.evtanix.input.IHXInputManager>,
    dialog: IDialog,
    view: View
) {
    getHXKeyboardManager(inputManager).globalRegisterKeyboardCallbacks.addContentResizeListener(listener)
}

private fun onHXKeyboardDismissed(
    listener: DialogKeyboardResizeListener,
    inputManager: Lazy<com.evtanix.input.IHXInputManager>,
    dialog: IDialog
) {
    getHXKeyboardManager(inputManager).globalRegisterKeyboardCallbacks.removeContentResizeListener(listener)
    HXInputManagerUtils.getInputManager().hideCurrentKeyboard()
}

/**
 * Same show and dismiss wiring as supportHXInput, but it uses the com.evtanix.input manager.
 */
fun IDialog.supportHXKeyboard(): IDialog {
    // The lazy value is computed at most once per dialog, on the first show or dismiss, and reused
    // after that.
    val inputManager = lazy {
        Router.getService(com.evtanix.input.IHXInputManager::class.java)
    }
    val listener = DialogKeyboardResizeListener(this)
    this.addShowListener { dialog, view ->
        onHXKeyboardShown(listener, inputManager, dialog, view)
    }

    this.addDismissListener {
        onHXKeyboardDismissed(listener, inputManager, it)
        Unit
    }
    return this
}

private fun getHXInputManager(lazy: Lazy<IHXInputManager>): IHXInputManager {
    return lazy.value
}

@Suppress("DEPRECATION")
private class DialogContentResizeListener(val dialog: IDialog) : IHXBaseKeyboard.OnContentResizeListener {
    override fun onContentResize(rootView: View?, keyboardHeight: Int) {
        // A keyboard height of 0 resets the second argument to 0. Otherwise it is half the space
        // left after the bars and the dialog's own height, minus the keyboard height. For example,
        // screen 2000, action bar 100, nav bar 100, dialog 600 and keyboard 700 give
        // (2000-100-100-600)/2-700 = -100. The division is integer division.
        dialog.setSize(
            0, if (keyboardHeight == 0) {
                0
            } else {
                (ScreenUtils.getScreenHeight() - BarUtils.getActionBarHeight() - BarUtils.getNavBarHeight() - dialog.view.height) / 2 - keyboardHeight
            }
        )
    }
}

/**
 * Same offset rule as DialogContentResizeListener, written against the keyboard interface from
 * com.evtanix.input.
 */
private class DialogKeyboardResizeListener(val dialog: IDialog) : com.evtanix.input.keyboard.impl.IHXBaseKeyboard.OnContentResizeListener {
    override fun onContentResize(rootView: View?, keyboardHeight: Int) {
        dialog.setSize(
            0, if (keyboardHeight == 0) {
                0
            } else {
                (ScreenUtils.getScreenHeight() - BarUtils.getActionBarHeight() - BarUtils.getNavBarHeight() - dialog.view.height) / 2 - keyboardHeight
            }
        )
    }
}

private fun getHXKeyboardManager(lazy: Lazy<com.evtanix.input.IHXInputManager>): com.evtanix.input.IHXInputManager {
    return lazy.value
}
