/*
 * Binds a card that shows an optional title and divider above a fixed four-column grid of menu
 * nodes. Each convert builds a fresh BusinessGridViewAdapter, fills it from the entity's node list
 * and attaches it to the grid.
 */
package com.evtanix.component.wt.homepage.adapter.provider.menu

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.GridView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter.BaseHomePageItemProvider
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.adapter.view.BusinessGridViewAdapter
import com.evtanix.component.wt.homepage.setCardStyle
import com.evtanix.plat.android.R

class OrdinaryCommonProvider : BaseHomePageItemProvider() {

    companion object {
        const val columnCount = 4
    }

    override val itemViewType: Int get() = 101004

    override val layoutId: Int get() = R.layout.hx_wt_view_grid_with_title_layout

    private fun createAdapter(mContext: Context): BusinessGridViewAdapter =
        BusinessGridViewAdapter(
            mContext,
            R.layout.hx_wt_item_ordinary_common,
            itemViewType = itemViewType
        )

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        val itemView = helper.itemView
        itemView.setCardStyle()
        
        val gridView = helper.getView<GridView>(R.id.container_view)
        val tvTitle = helper.getView<TextView>(R.id.tv_tid_title)
        val vDivider = helper.getView<View>(R.id.v_homepage_divider)
        val mContext = helper.itemView.context
        // A new adapter is created on every bind, so no grid data carries over from a recycled
        // view holder.
        val adapter = createAdapter(mContext)
        // When the entity carries no content, the title and divider keep whatever visibility the
        // recycled view last had, and the grid gets an adapter with no items set here.
        item.item?.let { contentItem ->
            if (!TextUtils.isEmpty(contentItem.title)) {
                tvTitle.text = contentItem.title
                tvTitle.visibility = View.VISIBLE
                vDivider.visibility = View.VISIBLE
            } else {
                tvTitle.visibility = View.GONE
                vDivider.visibility = View.GONE
            }
            adapter.items = contentItem.nodeItems
        }
        gridView.numColumns = columnCount
        gridView.adapter = adapter
    }
}
