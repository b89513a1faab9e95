/*
 * Binds a card holding a single-row grid of menu nodes, with the column width computed from the
 * usable screen width and the number of nodes. The grid gets one column per node and a total width
 * of column width times node count.
 */
package com.evtanix.component.wt.homepage.adapter.provider.menu

import android.content.Context
import android.view.ViewGroup
import android.widget.GridView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter.BaseHomePageItemProvider
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.adapter.view.BusinessGridViewAdapter
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.setCardStyle
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R

class OrdinaryHorizontalProvider : BaseHomePageItemProvider() {

    companion object {
        const val fourColumnCount = 4
        const val fiveColumnCount = 5
    }

    override val itemViewType: Int get() = 101006

    override val layoutId: Int get() = R.layout.hx_wt_view_horizontal_grid_layout

    private fun createAdapter(mContext: Context): BusinessGridViewAdapter =
        BusinessGridViewAdapter(
            mContext,
            R.layout.hx_wt_item_ordinary_horizontal,
            itemViewType = itemViewType
        )

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        val itemView = helper.itemView
        itemView.setCardStyle()
        
        val horizontalMargin = context.resources.getDimensionPixelOffset(R.dimen.hx_wt_homepage_provider_view_margin)
        val gridView = helper.getView<GridView>(R.id.container_view)
        val mContext = helper.itemView.context
        val adapter = createAdapter(mContext)

        val itemCount: Int
        val gridLayoutParams: ViewGroup.LayoutParams = gridView.layoutParams
        // With the container style on, the usable width leaves out the provider margin on both
        // sides; otherwise it is the full screen width.
        val screenWidth =
            if (HomePagePropertyUtils.getInstance().isShowContainer) ScreenUtils.getScreenWidth() - horizontalMargin * 2 else ScreenUtils.getScreenWidth()

        item.item?.let { contentItem ->
            adapter.items = contentItem.nodeItems
        }

        // 列宽按菜单数量计算：五项均分，超过五项减去偏移量，否则按四列均分
        itemCount = adapter.count
        // Example with 1000 px usable: 5 nodes give 200 px each; 3 nodes give 250 px, so the grid
        // is 750 px wide; 7 nodes give 200 px minus the left-offset dimension.
        val columnWidth = when (itemCount) {
            fiveColumnCount -> screenWidth / fiveColumnCount
            in fiveColumnCount + 1..Int.MAX_VALUE -> (screenWidth / fiveColumnCount) -
                    HXUISystemDimensHelper.getDimensionInt(adapter.context, R.dimen.hx_wt_homepage_ordinary_horizontal_item_dis_left_offset)
            else -> screenWidth / fourColumnCount
        }
        // The width is written into the grid's existing layout params. With zero nodes, both the
        // width and the column count become 0.
        gridLayoutParams.width = columnWidth * itemCount
        gridView.columnWidth = columnWidth
        gridView.numColumns = itemCount
        gridView.adapter = adapter
    }
}
