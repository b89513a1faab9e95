/*
 * Tells ListAdapter whether two groups are the same row and whether that row needs rebinding.
 * Identity is code plus label, and content also compares the result of an optional predicate,
 * which the owning adapter sets to mark the selected group.
 */
package com.evtanix.android.component.hq.selfstock.ui.common.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup

class GroupDiffCallback : DiffUtil.ItemCallback<SelfStockGroup>() {

    /**
     * Unset until setPredicate is called; while it is unset, every group reads as not matching.
     */
    private var predicate: ((SelfStockGroup) -> Boolean)? = null

    override fun areItemsTheSame(oldItem: SelfStockGroup, newItem: SelfStockGroup): Boolean {
        return oldItem.code == newItem.code && oldItem.label == newItem.label
    }

    fun matchesPredicate(group: SelfStockGroup): Boolean {
        return predicate?.invoke(group) ?: false
    }

    override fun areContentsTheSame(oldItem: SelfStockGroup, newItem: SelfStockGroup): Boolean {
        // A rebind is requested when the code, the label or the predicate result differs.
        return oldItem.code == newItem.code && oldItem.label == newItem.label && matchesPredicate(oldItem) == matchesPredicate(newItem)
    }

    fun setPredicate(callback: (SelfStockGroup) -> Boolean) {
        this.predicate = callback
    }

}
