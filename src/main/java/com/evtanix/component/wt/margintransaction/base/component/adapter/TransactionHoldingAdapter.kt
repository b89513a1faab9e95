/*
 * Adds column sorting to a common query table adapter by attaching a sort helper to its header
 * cells. The helper is built from a wrapper around the optional sort callback: the wrapper
 * forwards sort changes and column checks to the callback, but reads the current sort condition
 * from the view model. When header cells are created, the helper caches their icon views. When
 * header cells are bound, the helper updates their sort state by column. The helper also chooses
 * the layouts for both kinds of header cell.
 */
package com.evtanix.component.wt.margintransaction.base.component.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionHoldingViewModel
import com.evtanix.component.wt.margintransaction.base.sort.QueryViewSortHelper
import com.evtanix.component.wt.margintransaction.base.sort.SortCondition
import com.evtanix.component.wt.margintransaction.base.sort.SortConditionFunction
import com.evtanix.lib.hxui.widget.table.HXUITableView.RowHolder

open class TransactionHoldingAdapter(context: Context, viewModel: BaseTransactionHoldingViewModel, sortFunction: SortConditionFunction? = null) : HXCommonQueryAdapter(context) {
    protected val context: Context
    protected val viewModel: BaseTransactionHoldingViewModel

    // 包装SortConditionFunction，确保即使外部传入空的实现，也能获取到sortCondition
    private val sortConditionFunction = object : SortConditionFunction {
        override fun setSortCondition(sortCondition: SortCondition<Int>) {
            // 委托给原实现
            sortFunction?.setSortCondition(sortCondition)
        }

        // With no sortFunction this returns false, so no column counts as sortable.
        override fun canSortColumn(columnId: Int): Boolean {
            // 委托给原实现
            return sortFunction?.canSortColumn(columnId) ?: false
        }

        // Read anew on each call, so the helper sees whatever condition the view model holds at
        // that moment.
        override fun getSortCondition2(): SortCondition<Int> {
            return viewModel.sortCondition
        }
    }
    private val sortHelper: QueryViewSortHelper

    init {
        this.context = context
        this.viewModel = viewModel
        // sortConditionFunction is declared above, so its initializer has run before this block
        // uses it.
        sortHelper = QueryViewSortHelper(sortConditionFunction)
    }

    override fun createCommonHeaderCellView(row: Int, column: Int, parent: ViewGroup, headerHolder: RowHolder, queryModel: HXQueryModel): View {
        val view: View = super.createCommonHeaderCellView(row, column, parent, headerHolder, queryModel)
        // The helper caches the icon only after super has built the cell, since it needs the
        // finished view.
        sortHelper.cacheIconView(view)
        return view
    }


    override fun getCustomTableFirstHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        // Row, column and model are ignored; every first header cell gets the helper's layout.
        return sortHelper.getFirstHeaderCellLayout()
    }

    override fun getCustomTableHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return sortHelper.getHeaderCellLayout()
    }

    override fun onBindFixHeaderCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: RowHolder,
        queryModel: HXQueryModel
    ) {
        super.onBindFixHeaderCellView(row, column, columnView, rowHolder, queryModel)
        // This runs after super, so the sort state is applied on top of the default binding.
        sortHelper.updateColumnSort(column, columnView)
    }

    override fun onBindHeaderCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: RowHolder,
        queryModel: HXQueryModel
    ) {
        super.onBindHeaderCellView(row, column, columnView, rowHolder, queryModel)
        sortHelper.updateColumnSort(column, columnView)
    }


}
