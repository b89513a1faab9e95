/*
 * Base RecyclerView adapter for a four-column table whose rows each carry four top and four bottom
 * cells. The adapter keeps the item list, applies a shared minimum cell height on every bind and
 * then delegates cell content to the subclass's bindItem. replaceItems is the single way to load
 * data: it replaces the list, tells the optional empty-state callback whether the new list is
 * empty, then redraws all rows. Row clicks are debounced and handed to itemClickListener with the
 * clicked item.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.ViewWtNdrrBasicTableItemBinding
import com.evtanix.plat.android.R

abstract class BasicTableAdapter<T> : RecyclerView.Adapter<BasicTableAdapter<T>.BasicTableViewHolder>() {

    /**
     * Written only by replaceItems; getItemCount and each bind read it by adapter position.
     */
    private val items: MutableList<T> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Set by BasicTableView.setAdapter to toggle its empty group; invoked with true only for an
     * empty list.
     */
    var emptyStateListener: ((Boolean) -> Unit)? = null

    var itemClickListener: ((T) -> Unit)? = null

    /**
     * The property's own JVM setter already has the name setItemClickListener with the same
     * parameter, so renaming this method avoids a signature clash; Java callers use
     * setOnItemClickListener, and both paths write the same field.
     */
    @JvmName("setOnItemClickListener")
    fun setItemClickListener(listener: (T) -> Unit) {
        itemClickListener = listener
    }

    /**
     * Old items are dropped before the new ones are added, so two calls never merge; emptiness is
     * reported before notifyDataSetChanged, e.g. three items report false and then show three
     * rows.
     */
    fun replaceItems(data: List<T>) {
        items.clear()
        items.addAll(data)
        emptyStateListener?.invoke(data.isEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicTableViewHolder {
        val binding = ViewWtNdrrBasicTableItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BasicTableViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BasicTableViewHolder, position: Int) {
        // Recycled holders may have been bound elsewhere, so the height rule is reapplied before
        // the subclass fills the cells.
        applyMinHeight(holder.binding)
        bindItem(holder.binding, items[position])
    }

    /**
     * Apply one min height to all cells of the row.
     */
    fun applyMinHeight(binding: ViewWtNdrrBasicTableItemBinding) {
        val resources = binding.root.context.resources
        val minHeight = resources.getDimensionPixelSize(R.dimen.hxui_dp_22)
        binding.tvTop1.minHeight = minHeight
        binding.tvTop2.minHeight = minHeight
        binding.tvTop3.minHeight = minHeight
        binding.tvTop4.minHeight = minHeight
        binding.tvBottom1.minHeight = minHeight
        binding.tvBottom2.minHeight = minHeight
        binding.tvBottom3.minHeight = minHeight
        binding.tvBottom4.minHeight = minHeight
    }

    abstract fun bindItem(binding: ViewWtNdrrBasicTableItemBinding, item: T)

    inner class BasicTableViewHolder(
        val binding: ViewWtNdrrBasicTableItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setDebouncedClickListener {
                // adapterPosition is taken when the click happens, so it follows the latest
                // replaceItems; NO_POSITION is ignored to avoid reading index -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    itemClickListener?.invoke(items[position])
                }
            }
        }
    }
}
