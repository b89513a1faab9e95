/*
 * Tracks the sort column and direction for a table header row, draws each cell's sort icon, and
 * cycles the direction on clicks, writing every new state into the SortConditionFunction. Run
 * bindHeaderCell on a cell before bindSortColumn. bindHeaderCell stores the icon ImageView as a
 * tag under R.id.iv_sort_condition, which bindSortColumn and its click handler read back.
 * selectedView remembers the active column's cell so that its icon can be reset.
 */
package com.evtanix.component.wt.transaction.common.sort

import android.view.View
import android.widget.ImageView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.sort.SortDirection

open class QueryViewSortHelper(
    private val sortFunction: SortConditionFunction
) {
    /**
     * Starts from the function's current condition. A column value of -1 means no column is
     * sorted.
     */
    private var sortColumn = sortFunction.condition.sortKey
    private var sortDirection = sortFunction.condition.sortDirection
    private var selectedView: View? = null

    open fun firstHeaderLayoutRes(): Int =
        R.layout.hx_wt_transaction_view_holding_first_header_cell

    open fun headerLayoutRes(): Int =
        R.layout.hx_wt_transaction_view_holding_header_cell

    fun bindSortColumn(column: Int, columnView: View) {
        if (!sortFunction.isColumnSortable(column)) return
        if (column == sortColumn) {
            val view = columnView.getTag(R.id.iv_sort_condition) as? ImageView
            view?.setImageResource(SortDirectionHelper.toIconRes(sortDirection))
        } else {
            val view = columnView.getTag(R.id.iv_sort_condition) as? ImageView
            view?.setImageResource(SortDirectionHelper.toIconRes(SortDirection.NO))
        }
        columnView.setDebouncedClickListener {
            val currentView = selectedView
            // Clicking the active column advances its direction, while clicking any other column
            // starts from the direction after NO.
            sortDirection = if (column == sortColumn) {
                sortDirection.next()
            } else {
                SortDirection.NO.next()
            }
            // When the cycle returns to NO, sorting is cleared completely instead of staying on
            // this column.
            if (sortDirection == SortDirection.NO) {
                sortColumn = -1
                selectedView = null
            } else {
                sortColumn = column
                selectedView = columnView
            }
            sortFunction.condition = SortCondition(sortColumn, sortDirection)
            (columnView.getTag(R.id.iv_sort_condition) as? ImageView)?.apply {
                setImageResource(SortDirectionHelper.toIconRes(sortDirection))
            }
            // 重置之前选中列的排序图标
            if (currentView != columnView) {
                (currentView?.getTag(R.id.iv_sort_condition) as? ImageView)?.apply {
                    setImageResource(SortDirectionHelper.toIconRes(SortDirection.NO))
                }
            }
        }
    }

    fun bindHeaderCell(
        cellView: View?,
        columnIndex: Int,
    ) {
        cellView?.apply {
            val ivSortCondition = findViewById<ImageView>(R.id.iv_sort_condition)
            if (ivSortCondition != null) {
                ivSortCondition.visibility =
                    if (sortFunction.isColumnSortable(columnIndex)) View.VISIBLE else View.GONE
                setTag(R.id.iv_sort_condition, ivSortCondition)
                // Remembers this cell so that a later click on another column can reset its icon.
                if (columnIndex == sortColumn) {
                    selectedView = this
                    ivSortCondition.setImageResource(SortDirectionHelper.toIconRes(sortDirection))
                } else {
                    ivSortCondition.setImageResource(SortDirectionHelper.toIconRes(SortDirection.NO))
                }
            }
        }
    }
}
