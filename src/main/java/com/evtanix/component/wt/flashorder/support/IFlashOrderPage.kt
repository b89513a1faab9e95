/*
 * A flash order page that exposes its dialog, an optional view, and close and notify actions.
 */
package com.evtanix.component.wt.flashorder.support

import android.view.View

interface IFlashOrderPage {
    val dialog: FlashOrderDialog?
    val pageView: View? get() = null
    fun close(action: Action? = null)
    fun notifyAction(action: Action? = null)
}
