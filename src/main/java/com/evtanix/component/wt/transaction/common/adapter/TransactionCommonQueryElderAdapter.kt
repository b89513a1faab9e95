/*
 * Keeps the parent's colour and visibility binding but inflates every body cell from the elder
 * cell layout; first cells keep the parent's layout.
 */
package com.evtanix.component.wt.transaction.common.adapter

import android.content.Context
import android.view.ViewGroup
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

open class TransactionCommonQueryElderAdapter(context: Context) : TransactionCommonQueryAdapter(context) {
    override fun getCustomTableCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_wt_transaction_table_cell_elder
    }

}
