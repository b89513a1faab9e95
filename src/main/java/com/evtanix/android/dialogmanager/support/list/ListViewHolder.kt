/*
 * Holds one plain text row of a list dialog and forwards each tap on the row to
 * ListDialogAdapter.onItemClick with the row's current adapter position.
 */
package com.evtanix.android.dialogmanager.support.list

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.plat.android.R

internal class ListViewHolder(itemView: View, private val adapter: ListDialogAdapter) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {

    val tvContent: TextView = itemView.findViewById(R.id.tv_text)

    init {
        // The holder itself handles clicks, so no separate listener is created for each row.
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        adapter.onItemClick(adapterPosition)
    }

}
