/*
 * Receives click and long-click events with the item's data, adapter position and view.
 */
package com.evtanix.android.component.hq.selfstock.ui.interf

import android.view.View

interface OnItemClickEventCallback<T : Any> {
    fun onItemClick(itemData: T, position: Int, itemView: View)

    fun onItemLongClick(itemData: T, position: Int, itemView: View)
}
