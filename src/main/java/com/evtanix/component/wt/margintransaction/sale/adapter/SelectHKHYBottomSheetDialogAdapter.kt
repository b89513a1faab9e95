/*
 * Table adapter for the bottom sheet in which contract rows are picked, built on the common query
 * adapter. Each first cell's checkbox is set from selectedRows on every bind. Callers fill that
 * set, and the adapter only reads it. TransactionHelper.isContractRollEnabled chooses the
 * first-cell layout.
 */
package com.evtanix.component.wt.margintransaction.sale.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.CommonFirstCellViewHolder
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

class SelectHKHYBottomSheetDialogAdapter(context: Context) : HXCommonQueryAdapter(context) {

    /**
     * 选中的合约的row
     */
    val selectedRows = mutableSetOf<Int>()

    override fun bindCommonFirstCellView(
        viewHolder: CommonFirstCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {
        super.bindCommonFirstCellView(viewHolder, row, column, queryModel)
        // The checked state is written on every bind because view holders are reused, and a cell
        // that keeps an old state would show a wrong tick. The ?. skips layouts that have no
        // cb_select view.
        viewHolder.rootView.findViewById<CheckBox>(R.id.cb_select)?.apply {
            this.isChecked = selectedRows.contains(row)
        }
    }

    /**
     * The flag is read on each call, so a change only affects cells inflated afterwards. true
     * gives the base first-cell layout, and false gives the multi-select one.
     */
    override fun getCustomTableFirstCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ) = if (TransactionHelper.isContractRollEnabled) R.layout.hx_base_view_table_first_cell
    else R.layout.hx_hkhy_multi_select_first_cell
}
