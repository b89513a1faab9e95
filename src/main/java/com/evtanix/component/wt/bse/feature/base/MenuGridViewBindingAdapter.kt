/*
 * Binds HXIntentMenu items into grid cells that show a title and an icon. A debounced cell tap
 * hands the item's position and HXIntent to the optional callback.
 */
package com.evtanix.component.wt.bse.feature.base

import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bse.base.databinding.HxWtBseHomeMenuGridItemBinding
import com.evtanix.lib.uiframework.event.HXIntent

class MenuGridViewBindingAdapter(
    items: List<HXIntentMenu>,
    private val onItemClickListener: ((position: Int, intentValue: HXIntent) -> Unit)? = null
) : AbstractHXIntentViewBindingAdapter<HxWtBseHomeMenuGridItemBinding>(items) {
    override fun bindItem(
        viewBinding: HxWtBseHomeMenuGridItemBinding,
        position: Int,
        item: HXIntentMenu
    ) {
        viewBinding.tvTitle.setText(item.getTitleText())
        // The elvis branch runs only when the item has no icon, and it clears any image the view
        // showed before.
        item.getIcon()?.let {
            viewBinding.ivMenuIcon.setImageResource(
                it
            )
        } ?: viewBinding.ivMenuIcon.setImageDrawable(null)
        // The position is captured when the item is bound.
        viewBinding.root.setDebouncedClickListener {
            onItemClickListener?.invoke(position, item.getIntentValue())
        }
    }

}
