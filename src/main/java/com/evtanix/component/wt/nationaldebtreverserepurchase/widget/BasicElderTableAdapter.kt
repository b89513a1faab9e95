/*
 * Base RecyclerView adapter for a table whose rows use the elder item layout, each row holding
 * four top and four bottom cells. Subclasses fill the cells in bindItem, while the adapter owns
 * the item list, sets every cell's minimum height before each bind, and reports emptiness and row
 * clicks through two optional callbacks. Data enters only through replaceItems, which swaps the
 * whole list and then redraws every row.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.ViewWtNdrrBasicTableItemElderBinding
import com.evtanix.plat.android.R

abstract class BasicElderTableAdapter<T> : RecyclerView.Adapter<BasicElderTableAdapter<T>.BasicTableViewHolder>() {

    /**
     * Private backing list; replaceItems is its only writer, and the positions RecyclerView hands
     * out index straight into it.
     */
    private val items: MutableList<T> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Receives true when replaceItems gets an empty list and false otherwise, letting a hosting
     * view toggle an empty placeholder.
     */
    var emptyStateListener: ((Boolean) -> Unit)? = null

    var itemClickListener: ((T) -> Unit)? = null

    /**
     * Clearing first means earlier data never lingers or duplicates; the empty callback fires
     * before the redraw, so passing an empty list reports true and then shows zero rows.
     */
    fun replaceItems(data: List<T>) {
        items.clear()
        items.addAll(data)
        emptyStateListener?.invoke(data.isEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicTableViewHolder {
        val binding = ViewWtNdrrBasicTableItemElderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BasicTableViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BasicTableViewHolder, position: Int) {
        // Set on every bind, not once at creation, because holders are recycled across positions.
        applyMinHeight(holder.binding)
        bindItem(holder.binding, items[position])
    }

    fun applyMinHeight(binding: ViewWtNdrrBasicTableItemElderBinding) {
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

    abstract fun bindItem(binding: ViewWtNdrrBasicTableItemElderBinding, item: T)

    inner class BasicTableViewHolder(
        val binding: ViewWtNdrrBasicTableItemElderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setDebouncedClickListener {
                // Position is read at click time, so after a replaceItems the click resolves to
                // the current item; NO_POSITION (row removed or not laid out yet) is skipped
                // instead of indexing the list with -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) itemClickListener?.invoke(items[position])
            }
        }
    }
}
