/*
 * Elder options quick-entry provider: it supplies the elder option item layout and grid layout. It
 * also overrides the per-item setup so that no side spacing is added.
 */
package com.evtanix.component.wt.homepage.elder.adapter.provider.menu

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.provider.menu.QuickEntry103002Provider
import com.evtanix.component.wt.homepage.adapter.view.BusinessGridViewAdapter
import com.evtanix.plat.android.R

class OptionQuickEntry103002ElderProvider : QuickEntry103002Provider() {
    /**
     * The third argument is false here, while QuickEntry103002ElderProvider passes true; the other
     * arguments follow the same pattern.
     */
    override fun createAdapter(context: Context): BusinessGridViewAdapter {
        return BusinessGridViewAdapter(
            context,
            R.layout.hx_wt_item_quick_entry_option_elder,
            false,
            itemViewType,
            true
        )
    }

    override val layoutId: Int
        get() = R.layout.hx_wt_view_common_grid_layout_elder

    override fun setupItemView(helper: BaseViewHolder) {
        // 老年版期权快捷入口不需要离屏幕两侧有间距
    }
}
