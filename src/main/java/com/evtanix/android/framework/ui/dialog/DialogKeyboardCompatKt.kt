/*
 * Extension functions that let a dialog page bind a keyboard to a text field and dismiss it.
 * registerKeyboard only works for pages that are also LifecycleOwners. It passes the page, the
 * field, the keyboard class and the holder window's decor view to the input manager. Other pages
 * get null. hideKeyboard hides the current keyboard and sets the window's vertical offset back to
 * 0.
 */
package com.evtanix.android.framework.ui.dialog

import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.router.Router

fun <T, Config : HXUIDialogUIHolderConfig> IDialogPage<Config>.registerKeyboard(editText: TextView,keyboardClazz:Class<T>):T? where T:IHXKeyboard{
    if(this is LifecycleOwner){
        val inputManager = Router.getService(IHXInputManager::class.java)
        return inputManager.register(this, editText,keyboardClazz, rootView = holder?.window?.decorView)
    }
    return null;
}

fun <Config : HXUIDialogUIHolderConfig> IDialogPage<Config>.hideKeyboard(){
    val inputManager = Router.getService(IHXInputManager::class.java)
    inputManager.hideCurrentKeyboard()
    holder?.window?.let { window->
        val attrs: WindowManager.LayoutParams = window.attributes
        attrs.y = 0
        window.attributes = attrs
    }
}
