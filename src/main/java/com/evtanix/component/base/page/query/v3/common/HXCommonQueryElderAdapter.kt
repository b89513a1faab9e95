/*
 * Replaces the table layouts of HXCommonQueryAdapter with the elder variants. The header,
 * first-header, cell and first-cell lookups each return one fixed layout, whatever the row,
 * column, parent or query model.
 */
package com.evtanix.component.base.page.query.v3.common

import android.content.Context
import android.view.ViewGroup
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

/**
 * The class is open, so a subclass can replace any one of these lookups and keep the other three.
 */
open class HXCommonQueryElderAdapter(context: Context) : HXCommonQueryAdapter(context) {

    override fun getCustomTableHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_base_view_table_header_cell_elder
    }

    override fun getCustomTableFirstHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_base_view_table_first_header_cell_elder
    }

    /**
     * Unlike the header lookups, the cell lookups receive the body row holder rather than the
     * header holder.
     */
    override fun getCustomTableCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_base_view_table_cell_elder
    }

    override fun getCustomTableFirstCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_base_view_table_first_cell_elder
    }
}
