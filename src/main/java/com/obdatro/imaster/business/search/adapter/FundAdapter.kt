/*
 * Shows fund search results in a RecyclerView, choosing one of two holder types for each item from
 * its isIndex value and binding each item to the holder created for it.
 */
package com.obdatro.imaster.business.search.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdatro.imaster.business.search.bean.SearchFundBean

class FundAdapter(
    val items: List<SearchFundBean>,
    val onItemClickListener: com.obdatro.imaster.business.search.adapter.OnItemClickListener<SearchFundBean>,
    val addItemClickListener: com.obdatro.imaster.business.search.adapter.OnAddClickListener<SearchFundBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        return items[position].isIndex
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 gets the index holder, which receives only the item click listener. Every other
        // value gets the fund holder, which also receives the add listener.
        return if (viewType == 1) {
            SearchIndexFundViewHolder(parent, onItemClickListener)
        } else SearchFundViewHolder(parent, onItemClickListener, addItemClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding dispatches on holder class, and a holder of any other class is left unbound.
        if (holder is SearchFundViewHolder) {
            holder.bindViewHolder(position, items[position])
        } else if (holder is SearchIndexFundViewHolder) {
            holder.bindViewHolder(position, items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
