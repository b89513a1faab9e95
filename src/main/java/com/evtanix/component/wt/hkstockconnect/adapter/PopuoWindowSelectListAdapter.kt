/*
 * RecyclerView adapter that shows a list of char sequences, one inflated popup item per entry. A
 * tap on an item reports that item's index through itemClick.
 */
package com.evtanix.component.wt.hkstockconnect.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.plat.android.R

class PopuoWindowSelectListAdapter(
    items: List<CharSequence>,
    var itemClick: (Int) -> Unit,
) : RecyclerView.Adapter<PopuoWindowSelectListAdapter.ItemHolder>() {
    /**
     * The empty default is replaced at once by the constructor list in init.
     */
    private var items: List<CharSequence> = mutableListOf()

    init {
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hx_wt_hkstockconnect_popupwindow_select_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.textView.setText(item)
        holder.itemView.setOnClickListener {
            // Reports the position captured when the row was bound, not a lookup at click time.
            itemClick.invoke(position)
        }
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_item)
    }

}
