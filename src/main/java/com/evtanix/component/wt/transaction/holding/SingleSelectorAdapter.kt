/*
 * Shows a fixed list of text options in a grid and tracks the one the user tapped. The adapter
 * owns the selection index: binding marks the matching row, a tap moves the index and rebinds only
 * the old and new rows, and getSelectedItem reads it back.
 */
package com.evtanix.component.wt.transaction.holding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.plat.android.R

/**
 * Single choice list: one item at most is selected; tapping an item selects it.
 * selectedIndex -1 means nothing is selected.
 */
class SingleSelectorAdapter<T>(
    private val items: List<SelectorItem<T>>,
    private var selectedIndex: Int = -1
) : RecyclerView.Adapter<SingleSelectorAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_item)
    }

    /**
     * getOrNull gives null for -1 or any index past the list, so an out-of-range starting index
     * reads as no selection.
     */
    fun getSelectedItem(): SelectorItem<T>? = items.getOrNull(selectedIndex)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Keeps a layout manager the caller already set; otherwise items are laid out in three
        // columns.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, SPAN_COUNT)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.hxui_common_position_selector_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.text
        holder.itemView.isSelected = position == selectedIndex
        holder.textView.isSelected = position == selectedIndex
        holder.itemView.setOnClickListener {
            // Reads the position at tap time, since the bound position can be stale after list
            // changes; taps during a layout pass (NO_POSITION) or on the selected row do nothing.
            val current = holder.bindingAdapterPosition
            if (current == RecyclerView.NO_POSITION || current == selectedIndex) return@setOnClickListener
            val previous = selectedIndex
            selectedIndex = current
            // previous is -1 when nothing was selected, so the range check skips that refresh; for
            // example, moving from 2 to 0 rebinds rows 2 and 0.
            if (previous in items.indices) notifyItemChanged(previous)
            notifyItemChanged(current)
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        private const val SPAN_COUNT = 3
    }
}
