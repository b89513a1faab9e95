/*
 * Binds a two-column grid of quick-entry nodes and lets outside code supply three extra label
 * texts through OutsideDataListener. The texts are held in fields and copied into a fresh grid
 * adapter on each convert. The update methods store the new text on GlobalHandler and ask the
 * owning adapter to refresh, so the text appears once convert runs again.
 */
package com.evtanix.component.wt.homepage.adapter.provider.menu

import android.content.Context
import android.widget.GridView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter.BaseHomePageItemProvider
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.adapter.view.BusinessGridViewAdapter
import com.evtanix.component.wt.homepage.setCardStyle
import com.evtanix.plat.android.R

open class QuickEntry103002Provider : BaseHomePageItemProvider(), OutsideDataListener {
    /**
     * Empty until the matching update call arrives, and read only in convert.
     */
    private var rateText: CharSequence = ""
    private var numberText: CharSequence = ""
    private var tjdTipText: CharSequence = ""

    override val itemViewType: Int get() = 103002

    override val layoutId: Int get() = R.layout.hx_wt_view_common_grid_layout

    open fun createAdapter(context: Context): BusinessGridViewAdapter =
        BusinessGridViewAdapter(
            context,
            R.layout.hx_wt_item_quick_entry,
            true,
            itemViewType
        )

    open fun setupItemView(helper: BaseViewHolder) {
        val itemView = helper.itemView
        itemView.setCardStyle()
    }

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        setupItemView(helper)

        val gridView = helper.getView<GridView>(R.id.container_view)
        gridView.numColumns = 2
        val mContext = helper.itemView.context
        val adapter = createAdapter(mContext)
        // The texts are copied only when the entity has content.
        item.item?.let { contentItem ->
            adapter.labelText = rateText
            adapter.subText = numberText
            adapter.extraText = tjdTipText
            adapter.items = contentItem.nodeItems
        }
        gridView.adapter = adapter
    }

    override fun updateTjdTip(tjdTip: CharSequence) {
        GlobalHandler.post(Runnable {
            tjdTipText = tjdTip
            // adapter here is the inherited property, not the grid adapter local to convert. The
            // fields are read nowhere else, so the grid shows the new text only after this refresh
            // leads to a rebind.
            adapter?.notifyDataSetChanged()
        })
    }

    override fun updateNumber(number: CharSequence) {
        GlobalHandler.post(Runnable {
            numberText = number
            adapter?.notifyDataSetChanged()
        })
    }

    override fun updateRate(rate: CharSequence) {
        GlobalHandler.post(Runnable {
            rateText = rate
            adapter?.notifyDataSetChanged()
        })
    }
}
