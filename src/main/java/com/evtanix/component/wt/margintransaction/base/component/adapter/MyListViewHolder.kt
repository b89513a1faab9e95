/*
 * Holds a dialog list row's text view and sends each tap on the row to
 * MyListDialogAdapter.onItemClick.
 */
package com.evtanix.component.wt.margintransaction.base.component.adapter

import android.view.View
import android.widget.TextView
import com.evtanix.plat.android.R

internal class MyListViewHolder(itemView: View, private val adapter: MyListDialogAdapter) :
    androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView),
    View.OnClickListener {

    internal val textView: TextView = itemView.findViewById<View>(R.id.tv_text) as TextView

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The position may be NO_POSITION, which onItemClick ignores.
        adapter.onItemClick(adapterPosition)
    }
}
