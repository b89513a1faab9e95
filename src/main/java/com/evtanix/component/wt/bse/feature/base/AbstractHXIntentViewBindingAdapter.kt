/*
 * Fixes AbstractViewBindingAdapter's item type to HXIntentMenu with a diff callback: rows match by
 * getIntentValue, and their contents match by equals.
 */
package com.evtanix.component.wt.bse.feature.base

import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

/**
 * Adapter over a fixed list of HXIntentMenu items; the items are submitted on construction.
 */
abstract class AbstractHXIntentViewBindingAdapter<VB : ViewBinding>(
    items: List<HXIntentMenu>
) : AbstractViewBindingAdapter<HXIntentMenu, VB>(object : DiffUtil.ItemCallback<HXIntentMenu>() {
    override fun areItemsTheSame(oldItem: HXIntentMenu, newItem: HXIntentMenu): Boolean {
        return oldItem.getIntentValue() == newItem.getIntentValue()
    }

    override fun areContentsTheSame(oldItem: HXIntentMenu, newItem: HXIntentMenu): Boolean {
        return oldItem == newItem
    }
}) {
    // Submitted in init, so the rows are present as soon as the adapter is built.
    init {
        submitList2(items)
    }
}
