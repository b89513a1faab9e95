/*
 * Declares a single no-argument callback for receiving close clicks.
 */
package com.evtanix.android.component.hangqing

interface CloseClickListener {
    fun onCloseClick()
}
