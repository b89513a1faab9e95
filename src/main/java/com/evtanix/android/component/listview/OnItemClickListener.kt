/*
 * Callback receiving the data index of a clicked list item.
 */
package com.evtanix.android.component.listview

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
