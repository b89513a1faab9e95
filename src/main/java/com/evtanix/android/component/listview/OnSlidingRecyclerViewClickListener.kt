/*
 * Click callback with touch coordinates, distinguishing long clicks from taps.
 */
package com.evtanix.android.component.listview

interface OnSlidingRecyclerViewClickListener {
    fun onClick(x: Float, y: Float, isLongClick: Boolean)
}
