/*
 * Callback for horizontal sliding: origin, current scroll, and available width.
 */
package com.evtanix.android.component.listview

interface OnSlidingListener {
    fun onSliding(originX: Int, scrollX: Int, availableToScrollWidth: Int)
}
