/*
 * Shows the 101003 ordinary-transaction entry in the larger elder layout as a grid with three
 * fixed columns. On each bind, convert builds a new BusinessGridViewAdapter, copies the node's
 * description into its label and attaches it to the container GridView.
 */
package com.evtanix.component.wt.homepage.elder.adapter.provider.menu

import android.widget.GridView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.adapter.view.BusinessGridViewAdapter
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.plat.android.R

class OrdinaryTransaction101003ElderBiggerProvider(val business: HomeBusiness) :
    HomePageMultiAdapter.BaseHomePageItemProvider() {

    override val layoutId: Int
        get() = R.layout.hx_wt_view_nine_grid_elder_bigger_layout

    /**
     * Every call creates a new adapter, and nothing is cached between binds.
     */
    fun createGridAdapter(): BusinessGridViewAdapter {
        val adapter = BusinessGridViewAdapter(
            context,
            R.layout.hx_wt_item_ordinary_transaction_elder_bigger,
            false,
            itemViewType,
            true
        )
        return adapter
    }

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        val gridView = helper.getView<GridView>(R.id.container_view)
        // Fixed at three columns, unlike OrdinaryTransaction101003ElderProvider, which reads its
        // column count from a resource.
        gridView.numColumns = 3
        val gridAdapter = createGridAdapter()
        val nodeItem = item.item
        // Without a node item, the label keeps the adapter's default; a null desc becomes an empty
        // string.
        if (nodeItem != null) {
            gridAdapter.labelText = nodeItem.desc.orEmpty()
        }
        gridView.adapter = gridAdapter
    }

    /**
     * The same value is also passed to the grid adapter in createAdapter.
     */
    override val itemViewType: Int
        get() = 101003
}
