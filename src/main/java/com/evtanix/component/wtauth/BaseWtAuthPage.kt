/*
 * Base page for the trading-auth screens: it hides the title bar on creation, makes the back key
 * navigate back, and lets a page close its host with a result code.
 */
package com.evtanix.component.wtauth

import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.evtanix.component.base.mvvm.BaseMvvmPage

open class BaseWtAuthPage<VB:ViewBinding,VM:ViewModel>: BaseMvvmPage<VB, VM>() {

    /**
     * Does nothing unless the current displayer implements Closable.
     */
    fun close(code: Int = 0){
        getUIManager().getDisplayer().let {
            if(it is Closable){
                it.closeWithCode(code)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        setDisplayTitleBarEnabled(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                navigateBack()
                true
            }
            else -> false
        }
    }

}
