/*
 * Sets up a quotation reply table with a checkbox in the first header cell and in the first cell
 * of every row. It does this by overriding the first header and first cell layouts and passing
 * mergeDateTime as true to the shared bond trading adapter. Which rows are ticked is kept in
 * selectedRows, and each first cell reads that set whenever it is bound.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply.adapter

import android.content.Context
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.CommonFirstCellViewHolder
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

class QuotationReplyMultiSelectAdapter(
    context: Context,
) : HXUIBondTradingCommonQueryAdapter(
    context = context,
    headerRes = R.array.hx_wt_bond_trading_inquiry_deal_quotation_reply_header,
    columnsRes = R.array.hx_wt_bond_trading_inquiry_deal_quotation_reply_ids,
    mergeDateTime = true,
    keyRes = R.array.hx_wt_bond_trading_inquiry_deal_quotation_reply_keys,
) {

    /**
     * Holds row positions, not records, so a selection follows whatever row sits at that position
     * after the data changes. Nothing in this class adds or removes entries, so callers must
     * change the set and rebind rows.
     */
    val selectedRows = mutableSetOf<Int>()

    override fun getCustomTableFirstHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: android.view.ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_wt_bond_trading_quotation_reply_multi_select_header_first_cell
    }

    override fun getCustomTableFirstCellLayoutRes(
        row: Int,
        column: Int,
        parent: android.view.ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_wt_bond_trading_quotation_reply_multi_select_first_cell
    }

    override fun bindCommonFirstCellView(
        viewHolder: CommonFirstCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {
        super.bindCommonFirstCellView(viewHolder, row, column, queryModel)
        val cb = viewHolder.rootView.findViewById<android.widget.CheckBox>(R.id.cb_select)
        // Sets the box on every bind, both true and false, so a reused cell view does not keep a
        // tick from another row. The safe call skips binding when the layout has no cb_select
        // view.
        cb?.isChecked = selectedRows.contains(row)
    }
}
