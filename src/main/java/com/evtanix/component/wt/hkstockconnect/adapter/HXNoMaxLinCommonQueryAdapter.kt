/*
 * Builds table cell views, choosing a first-column or ordinary-cell layout and attaching the
 * matching view holder. A subclass hook may supply any layout. Otherwise a two-column table gets
 * its own pair of layouts, and ordinary cells use this module's nomaxline variants instead of the
 * base ones.
 */
package com.evtanix.component.wt.hkstockconnect.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.CellViewHolder
import com.evtanix.component.base.page.query.v3.common.CommonCellViewHolder
import com.evtanix.component.base.page.query.v3.common.CommonFirstCellViewHolder
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

class HXNoMaxLinCommonQueryAdapter(context: Context) : HXCommonQueryAdapter(context) {

    override fun createCommonCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): View {
        // Column 0 gets a CommonFirstCellViewHolder and every other column gets a
        // CommonCellViewHolder. A non-null layout from the getCustom…LayoutRes hooks always wins
        // over the defaults chosen by columnCount.
        val viewHolder: CellViewHolder = if (column == 0) {
            val customLayoutRes =
                getCustomTableFirstCellLayoutRes(row, column, parent, rowHolder, queryModel)
            val layoutRes = customLayoutRes ?: if (columnCount == 2) {
                R.layout.hx_base_view_table_cell2
            } else {
                R.layout.hx_base_view_table_first_cell
            }

            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            CommonFirstCellViewHolder(view)
        } else {
            val customLayoutRes =
                getCustomTableCellLayoutRes(row, column, parent, rowHolder, queryModel)
            val layoutRes = customLayoutRes ?: if (columnCount == 2) {
                R.layout.hx_hkstockconnect_view_table_nomaxline_cell2
            } else {
                R.layout.hx_hkstockconnect_view_table_nomaxline_cell
            }

            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            CommonCellViewHolder(view)
        }

        // Storing the holder in the root view's tag lets code that holds only the returned view
        // get its holder back.
        viewHolder.rootView.tag = viewHolder

        return viewHolder.rootView
    }
}
