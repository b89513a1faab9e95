/*
 * RecyclerView holder that also carries the container ListAdapter assigns on creation.
 */
package com.evtanix.android.component.listview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder
 */
open class ListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var container: ViewGroup? = null
}
