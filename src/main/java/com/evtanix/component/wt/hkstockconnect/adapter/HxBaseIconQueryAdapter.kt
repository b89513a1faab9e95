/*
 * Query adapter whose only change is that first-column cells inflate the double-line cell layout;
 * everything else is inherited from HXCommonQueryAdapter.
 */
package com.evtanix.component.wt.hkstockconnect.adapter

import android.content.Context
import android.view.ViewGroup
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

open class HxBaseIconQueryAdapter(context: Context) : HXCommonQueryAdapter(context) {
    /**
     * All arguments are ignored, so every row gets this one layout.
     */
    override fun getCustomTableFirstCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_wt_hkstockconnect_table_double_line_cell_view
        }

}
