/*
 * Elder ordinary-transaction grid: it supplies elder layouts and decides the grid's shape. Columns
 * and rows depend on the inherited isMargin flag, and there are never more than two rows.
 */
package com.evtanix.component.wt.homepage.elder.adapter.provider.menu

import android.content.Context
import com.evtanix.component.wt.homepage.adapter.provider.menu.OrdinaryTransaction101003Provider
import com.evtanix.component.wt.homepage.adapter.view.BusinessGridViewAdapter
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class OrdinaryTransaction101003ElderProvider(business: HomeBusiness) :
    OrdinaryTransaction101003Provider(business) {
    /**
     * Read once from the global context when the provider is constructed, not on each bind.
     */
    private val columnsNum = Utils.getContext().resources.getInteger(R.integer.homepage_margin_ordinary_columns_num_config_elder)

    override fun createAdapter(mContext: Context): BusinessGridViewAdapter {
        val adapter = BusinessGridViewAdapter(
            mContext,
            R.layout.hx_wt_item_ordinary_transaction_elder,
            false,
            itemViewType,
            true
        )
        return adapter
    }

    override val layoutId: Int
        get() = R.layout.hx_wt_view_nine_grid_elder_layout

    override fun getColumnCount(): Int {
        return if (isMargin) columnsNum else 5
    }

    override fun getRowCount(dataSize: Int): Int {
        return if (isMargin) {
            if (dataSize <= columnsNum) 1 else 2
        } else {
            // If columnsNum is 4, then 5 items give one row and 6 give two. The second test only
            // matters when columnsNum is above 5: if columnsNum is 6, 6 items give one row.
            if (dataSize <= 5 || dataSize <= columnsNum) 1 else 2
        }
    }
}
