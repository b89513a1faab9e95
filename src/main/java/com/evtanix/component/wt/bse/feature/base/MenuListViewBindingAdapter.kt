/*
 * Binds HXIntentMenu items into list rows with a title, subtitle and icon. A debounced row tap
 * passes the bound position and the item's HXIntent to the optional callback, and nothing happens
 * when no callback was given.
 */
package com.evtanix.component.wt.bse.feature.base

import com.evtanix.component.base.databinding.HxBaseLayoutCommonMenuItemBinding
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.uiframework.event.HXIntent

class MenuListViewBindingAdapter(
    items: List<HXIntentMenu>,
    private val onItemClickListener: ((position: Int, intentValue: HXIntent) -> Unit)? = null
) : AbstractHXIntentViewBindingAdapter<HxBaseLayoutCommonMenuItemBinding>(items) {
    override fun bindItem(
        viewBinding: HxBaseLayoutCommonMenuItemBinding,
        position: Int,
        item: HXIntentMenu
    ) {
        viewBinding.tvMenuText.setText(item.getTitleText())
        viewBinding.tvMenuSubText.setText(item.getSubTitleText())
        // A missing icon clears the image view, so an earlier image is not left showing.
        item.getIcon()?.let {
            viewBinding.ivMenuIcon.setImageResource(
                it
            )
        } ?: viewBinding.ivMenuIcon.setImageDrawable(null)
        viewBinding.root.setDebouncedClickListener {
            onItemClickListener?.invoke(position, item.getIntentValue())
        }
    }


}
