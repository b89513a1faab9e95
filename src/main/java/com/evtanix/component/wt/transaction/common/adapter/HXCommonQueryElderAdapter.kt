/*
 * Swaps in the elder first-cell and body-cell layouts for every row and column; otherwise it
 * behaves as the common query adapter.
 */
package com.evtanix.component.wt.transaction.common.adapter

import android.content.Context
import android.view.ViewGroup
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

open class HXCommonQueryElderAdapter(context: Context) : HXCommonQueryAdapter(context) {

    override fun getCustomTableFirstCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_wt_transaction_table_first_cell_elder
    }

    override fun getCustomTableCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        // Body cells likewise use one layout regardless of row, column or model.
        return R.layout.hx_wt_transaction_table_cell_elder
    }
}
