/*
 * Callback that receives a new price as a string when it changes.
 */
package com.evtanix.component.wt.flashorder.support

fun interface OnPriceChangeListener {
    fun onPriceChanged(price: String)
}
