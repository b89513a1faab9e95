package com.evtanix.android.component.listview

/** Told when the list's RecyclerView scroll state changes (RecyclerView.SCROLL_STATE_*). */
interface OnScrollStateChangedListener {
    fun onScrollStateChanged(state: Int)
}
