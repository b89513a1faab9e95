/*
 * Adapts the holding-stock table to the elder style. Columns are each a third of the screen wide,
 * cells and holding rows use elder layouts, an elder sort helper replaces the base one, and the
 * expand menu always reports enabled. Everything else, including the batch service and the
 * time-sharing chart service, is passed to HoldingStockAdapter unchanged.
 */
package com.evtanix.component.wt.transaction.common.adapter

import android.content.Context
import android.view.ViewGroup
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.transaction.common.sort.QueryViewElderSortHelper
import com.evtanix.component.wt.transaction.common.sort.QueryViewSortHelper
import com.evtanix.component.wt.transaction.common.sort.SortConditionFunction
import com.evtanix.component.wt.transaction.holding.BatchPattern
import com.evtanix.component.wt.transaction.holding.fenshi.IHoldingStockTimeSharingChartService
import com.evtanix.component.wt.transaction.holding.widget.StockPositionMenuLayout
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

class HoldingStockElderAdapter(
    context: Context,
    stockPositionInfoService: StockPositionMenuLayout.IStockPositionInfoService? = null,
    sortFunction: SortConditionFunction? = null,
    supportExpandMenu: Boolean = true,
    hxuiTableView: HXUITableView,
    holdingTimeSharingChartService: IHoldingStockTimeSharingChartService = IHoldingStockTimeSharingChartService.EMPTY
) : HoldingStockAdapter(
    context,
    stockPositionInfoService,
    sortFunction,
    supportExpandMenu,
    hxuiTableView,
    holdingTimeSharingChartService
) {

    override fun isExpandMenuEnabled(): Boolean = true

    /**
     * Built from the base class's sortFunction, which the superclass constructor has already set
     * when this initializer runs. sortHelperOrNull hands it out in place of the base helper.
     */
    private val sortHelper2: QueryViewSortHelper = QueryViewElderSortHelper(this.sortFunction)

    /**
     * Fixed at construction: on a 1080-pixel-wide screen each column is 360 pixels, and a later
     * change in width is not picked up.
     */
    private val columnWidth: Int = context.resources.displayMetrics.widthPixels / 3

    override fun sortHelperOrNull(): QueryViewSortHelper {
        return sortHelper2
    }

    override fun getCustomTableFirstCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int {
        return R.layout.hx_wt_transaction_view_holding_first_cell_elder
    }

    override fun getColumnWidth(column: Int): Int {
        return columnWidth
    }

    override fun getFixColumnWidth(column: Int): Int {
        // In any pattern other than BATCH_NO, column 0 takes the wider getBatchFixColumnWidth; all
        // other cases use the plain third-of-screen width.
        return if (batchService.pattern != BatchPattern.BATCH_NO && column == 0) {
            getBatchFixColumnWidth()
        } else columnWidth
    }


    override fun getBatchFixColumnWidth(): Int {
        // Adds the pixel sizes of the two dimension resources to the base width, reading them from
        // resources on each call.
        return columnWidth + (context.resources.getDimensionPixelSize(R.dimen.hxui_dp_59) + context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10))
    }

    override fun getHoldingItemLayoutRes(): Int {
        return R.layout.hx_wt_transaction_holding_item_elder
    }

    override fun getChartItemLayoutRes(): Int {
        return R.layout.hx_wt_transaction_holding_with_time_sharing_chart_item_elder
    }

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
