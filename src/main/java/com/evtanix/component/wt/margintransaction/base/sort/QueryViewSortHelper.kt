/*
 * Drives the sort icons and clicks for the header cells of a query table, keeping one sorted
 * column and its direction. updateColumnSort reads the current condition from the
 * SortConditionFunction and paints the column's icon. It also installs a debounced click listener
 * that moves the direction on, stores the new SortCondition through setSortCondition and resets
 * the icon of the column sorted before. cacheIconView has to run on a cell before
 * updateColumnSort, because the icon is only found through the view tag it stores.
 */
package com.evtanix.component.wt.margintransaction.base.sort

import android.view.View
import android.widget.ImageView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.plat.android.R

open class QueryViewSortHelper(
    val sortFunction: SortConditionFunction,
) {
    // -1 means that no column is sorted
    var sortColumn = -1

    var sortDirection = SortDirection.NO
    var sortColumnView : View? = null
    fun updateColumnSort(column: Int, columnView: View) {
        if (!sortFunction.canSortColumn(column)) {
            return
        }
        // Each bind reads the stored condition again, so the helper follows the
        // SortConditionFunction; any column that is not the stored key gets the default icon.
        sortDirection = sortFunction.getSortCondition2().getDirectionValue()
        sortColumn = sortFunction.getSortCondition2().getKeyValue()
        if (column == sortColumn) {
            sortColumnView = columnView
        val iconView = columnView.getTag(R.id.iv_sort_condition) as? ImageView
        iconView?.setImageResource(SortDirectionHelper.getIconRes(sortDirection))
        }else{
            val iconView = columnView.getTag(R.id.iv_sort_condition) as? ImageView
            iconView?.setImageResource(SortDirectionHelper.getDefaultIconRes(sortDirection))
        }
        columnView.getTag(R.id.iv_sort_condition).let { it as? View }?.visibility = View.VISIBLE
        columnView.setDebouncedClickListener {
            // previously sorted column, its icon is reset below
            val pre:View? = sortColumnView
            // Clicking the sorted column moves its direction on, while clicking any other column
            // starts from NO.next().
            this.sortDirection =  if (column == sortColumn) {
                sortDirection.next()
            } else {
                SortDirection.NO.next()
            }
            // When the cycle comes back to NO, the key becomes -1 and no view is kept, so no
            // column counts as sorted.
            if (this.sortDirection == SortDirection.NO){
                sortColumn = -1
                sortColumnView = null
            }else {
                sortColumn = column
                sortColumnView = columnView
            }
            sortFunction.setSortCondition(SortCondition(sortColumn,sortDirection))
            (columnView.getTag(R.id.iv_sort_condition) as? ImageView)?.setImageResource(
                SortDirectionHelper.getIconRes(sortDirection)
            )
            // Only another column's icon is reset, since the clicked column's icon was just set
            // above.
            if(pre!= columnView){
                (pre?.getTag(R.id.iv_sort_condition) as? ImageView)?.setImageResource(
                    SortDirectionHelper.getDefaultIconRes(sortDirection)
                )
            }
        }
    }


    open fun getFirstHeaderCellLayout(): Int {
        return R.layout.hx_wt_margin_transaction_view_holding_header_first_cell
    }

    open fun getHeaderCellLayout(): Int {
        return R.layout.hx_wt_margin_transaction_view_holding_header_cell
    }


    /**
     * Keeps the cell's sort icon as a tag under its own id; a cell without that icon gets no tag,
     * and updateColumnSort then changes no icon for it.
     */
    fun cacheIconView(cellView: View?) {
        cellView?.let {
            val icon = it.findViewById<ImageView>(R.id.iv_sort_condition)
            if (icon != null) {
                it.setTag(R.id.iv_sort_condition, icon)
            }
        }
    }
}
