/*
 * Binds each HXIntentMenu to a list row with title, subtitle and icon, and passes clicks with the
 * row position and intent to the optional listener.
 */
package com.evtanix.component.wt.neeq.feature.base

import com.evtanix.component.base.databinding.HxBaseLayoutCommonMenuItemBinding
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.uiframework.event.HXIntent

class MenuListViewBindingAdapter(
    items: List<HXIntentMenu>,
    private val onItemClickListener: ((position: Int, intent: HXIntent) -> Unit)? = null,
) : AbstractHXIntentViewBindingAdapter<HxBaseLayoutCommonMenuItemBinding>(items) {
    override fun bindItem(
        viewBinding: HxBaseLayoutCommonMenuItemBinding, position: Int, item: HXIntentMenu
    ) {
        viewBinding.tvMenuText.text = item.title
        // Menus built by HXIntentMenuHelper.parseMenu leave subTitle at its empty default, so this
        // shows nothing for them.
        viewBinding.tvMenuSubText.text = item.subTitle
        // The image is set from the id when present and cleared otherwise.
        item.iconResId?.let {
            viewBinding.ivMenuIcon.setImageResource(it)
        } ?: viewBinding.ivMenuIcon.setImageDrawable(null)
        // Rebinding the listener on each bind keeps clicks tied to the row's current position and
        // intent.
        viewBinding.root.setDebouncedClickListener {
            onItemClickListener?.invoke(position, item.intent)
        }
    }
}
