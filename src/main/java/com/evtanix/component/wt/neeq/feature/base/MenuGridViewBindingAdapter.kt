/*
 * Binds each HXIntentMenu to a grid cell showing its title and optional icon, and forwards clicks
 * with the cell position and the menu's intent to the optional listener.
 */
package com.evtanix.component.wt.neeq.feature.base

import android.view.View
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqHomeMenuGridItemBinding
import com.evtanix.lib.uiframework.event.HXIntent

/**
 * 为宫格格式的菜单  构造 Adapter
 */
class MenuGridViewBindingAdapter(
    items: List<HXIntentMenu>,
    private val onItemClickListener: ((position: Int, intent: HXIntent) -> Unit)? = null,
) : AbstractHXIntentViewBindingAdapter<HxWtNeeqHomeMenuGridItemBinding>(items) {
    override fun bindItem(
        viewBinding: HxWtNeeqHomeMenuGridItemBinding, position: Int, item: HXIntentMenu
    ) {
        viewBinding.tvTitle.text = item.title
        // A null id maps to NO_ICON, which hides the icon; GONE drops its space instead of leaving
        // a blank slot.
        val menuIcon = item.iconResId ?: NO_ICON
        if (menuIcon != NO_ICON) {
            viewBinding.ivMenuIcon.setImageResource(menuIcon)
            viewBinding.ivMenuIcon.visibility = View.VISIBLE
        } else {
            viewBinding.ivMenuIcon.visibility = View.GONE
        }

        // The debounced listener is replaced on every bind, so a recycled cell reports its current
        // position and intent.
        viewBinding.root.setDebouncedClickListener {
            onItemClickListener?.invoke(position, item.intent)
        }
    }
    companion object {
        const val NO_ICON = -1
    }
}
