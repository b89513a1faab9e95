/*
 * Lifecycle contract for a page controller: implementers must supply init and destroy, and the
 * other hooks default to doing nothing.
 */
package com.evtanix.component.wt.transaction.transaction

import android.content.Context
import android.view.KeyEvent
import androidx.lifecycle.LifecycleOwner

interface IPageViewController{

    val context: Context

    val lifecycleOwner: LifecycleOwner

    fun onCreate(){

    }

    fun init()

    fun onStart(){

    }

    fun onResume() {

    }

    fun onPause() {

    }

    /**
     * Returning false leaves the key event unconsumed.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    fun destroy()



}
