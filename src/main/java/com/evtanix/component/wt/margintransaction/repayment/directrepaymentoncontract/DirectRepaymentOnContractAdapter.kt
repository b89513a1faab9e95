/*
 * Renders the first cell of each query-table row with a checkbox tied to the row's
 * ContractListItemInfo, which is read from the row under the key "ContractListItemInfo_TAG".
 * Checking or unchecking the box writes isSelect back to the item and reports the item and
 * checkbox to onContractSelectedListener. A row click only flips the checkbox, when func() allows
 * it, so clicks reach the listener by the same path. The checkbox is shown only when
 * MarginTransactionPropertyUtils reports supportContractSelect.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.CommonFirstCellViewHolder
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.repayment.base.ContractListItemInfo
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

internal open class DirectRepaymentOnContractAdapter(
    val context: Context,
    val onContractSelectedListener: OnContractSelectedListener,
    val func: () -> Boolean
) : HXCommonQueryAdapter(context), HXUITableView.OnRowClickListener {

    internal interface OnContractSelectedListener {
        fun onContractSelected(contractListItemInfo: ContractListItemInfo, checkbox: CheckBox)
    }

    override fun bindCommonFirstCellView(
        viewHolder: CommonFirstCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {
        super.bindCommonFirstCellView(viewHolder, row, column, queryModel)
        // If the cell layout has no cb_check view, the whole selection binding is skipped.
        val checkbox = viewHolder.rootView.findViewById<CheckBox>(R.id.cb_check) ?: return

        checkbox.visibility =
            if (MarginTransactionPropertyUtils.instance.supportContractSelect) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Rows without an item under this key keep the checkbox as it was left before.
        val item = queryModel.getRow(row)?.get<ContractListItemInfo>("ContractListItemInfo_TAG") ?: return
        //先移除监听，避免设置选中状态时触发回调
        checkbox.setOnCheckedChangeListener(null)
        // The checked state is restored from the item on every bind, because a reused cell may
        // still show another row's state.
        checkbox.isChecked = item.isSelect
        // The listener captures this row's item, so a reused cell reports the item it is currently
        // bound to.
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            item.isSelect = isChecked
            onContractSelectedListener.onContractSelected(item, checkbox)
        }
    }

    override fun getCustomTableFirstCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        tableModel: HXQueryModel
    ): Int {
        // This layout must hold a cb_check CheckBox, or both binding and row clicks do nothing.
        return R.layout.component_direct_repayment_on_contract_list_first_cell
    }

    //行点击监听
    override fun onRowClick(row: Int, rowHolder: HXUITableView.RowHolder?) {
        // func acts as a gate: while it returns false, row clicks change no selection.
        if (!func()) {
            return
        }
        val view = rowHolder?.itemView ?: return
        val checkbox = view.findViewById<CheckBox>(R.id.cb_check) ?: return
        //设置checkbox的状态，监听会自动触发
        checkbox.isChecked = !checkbox.isChecked
    }
}
