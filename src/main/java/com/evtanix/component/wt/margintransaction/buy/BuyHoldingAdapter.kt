/*
 * Adapts the margin buy holdings table so the first cell of each row carries a multi-select
 * checkbox. Selection is kept as a set of row indices. A caller can also set a pending
 * `CompactInfo`; when a row whose data matches it is bound, that row is added to the selection,
 * the listener is told its index, and the pending value is cleared. Checkboxes appear only when
 * the coupon's contract method index is 1 and flash orders are off.
 */
package com.evtanix.component.wt.margintransaction.buy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.CommonFirstCellViewHolder
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionHoldingViewModel
import com.evtanix.component.wt.margintransaction.base.component.adapter.TransactionHoldingAdapter
import com.evtanix.component.wt.margintransaction.base.sort.SortConditionFunction
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeContractReturnCoupon
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

class BuyHoldingAdapter(
    context: Context, viewModel: BaseTransactionHoldingViewModel, sortFunction: SortConditionFunction? = null, hxuiTradeContractReturnCoupon: HXUITradeContractReturnCoupon
) : TransactionHoldingAdapter(context, viewModel,sortFunction) {
    /**
     * Keyed by row index in the query model; `getSelectedRows` hands out this same mutable set, so
     * edits made through it change the checkboxes on the next bind.
     */
    private val selectedRows = mutableSetOf<Int>()
    /**
     * Read on every bind, so a change to `contractMethodIndex` shows once rows are rebound.
     */
    val contractCoupon = hxuiTradeContractReturnCoupon
    /**
     * When unset, a matched row is still selected but no one is notified.
     */
    private var matchListener: MatchTempCompactInfoListener? = null

    /**
     * 设置匹配 [CompactInfo] 的监听器
     */
    fun setMatchListener(matchTempCompactInfoListener: MatchTempCompactInfoListener) {
        matchListener = matchTempCompactInfoListener
    }

    /**
     * 监听器：用于在匹配时回调位置
     */
    interface MatchTempCompactInfoListener {
        fun onRowMatched(row: Int)
    }

    /**
     * 需要匹配的 [CompactInfo] 数据
     */
    private var selectedCompactInfo: CompactInfo? = null

    /**
     * Matching is deferred: it happens only in `bindCommonFirstCellView` when a matching row is
     * bound.
     */
    fun setSelectedCompactInfo(compactInfo: CompactInfo?) {
        selectedCompactInfo = compactInfo
    }

    fun getSelectedRows(): MutableSet<Int> = selectedRows

    fun getSelectedCompactInfo(): CompactInfo? = selectedCompactInfo

    /**
     * 绑定首列单元格时更新勾选框的显示与选中状态
     */
    override fun bindCommonFirstCellView(
        viewHolder: CommonFirstCellViewHolder, row: Int, column: Int, queryModel: HXQueryModel
    ) {
        super.bindCommonFirstCellView(viewHolder, row, column, queryModel)
        // 查找 CheckBox 控件
        val checkBox = viewHolder.rootView.findViewById<CheckBox?>(R.id.cb_select)
        checkBox?.apply {
            // 根据合约方式更新 CheckBox 的显示
            if (contractCoupon.contractMethodIndex == 1 && !TransactionHelper.isFlashOrderEnabled) {
                visibility = View.VISIBLE
                // 若当前行与待匹配的合约一致，则选中该行
                queryModel.getRow(row)?.let { row1 ->
                    // 获取当前行数据
                    val compactInfo = row1.get<CompactInfo>("row_data")
                    // 如果当前行的 [CompactInfo] 与指定的匹配，则选中该行并回调位置
                    if (compactInfo?.isSameAs(selectedCompactInfo) == true) {
                        // The duplicate guard keeps a row that is already selected from firing the
                        // callback again.
                        if (!selectedRows.contains(row)) {
                            selectedRows.add(row)
                            matchListener?.onRowMatched(row) // 回调：匹配到的行位置
                        }
                        // This is cleared even when the row was already selected, so only the
                        // first matching row bound consumes the pending value. Example: pending X
                        // matches row 3, giving `selectedRows` {3}, a callback with 3, and a null
                        // pending value.
                        selectedCompactInfo = null // 重置
                    }
                }
                // The check state always comes from the set, so a reused cell never keeps an old
                // state.
                isChecked = selectedRows.contains(row)
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * 返回持仓表首列的布局资源
     */
    override fun getCustomTableFirstCellLayoutRes(
        row: Int, column: Int, parent: ViewGroup, rowHolder: HXUITableView.RowHolder, queryModel: HXQueryModel
    ): Int? {
        // The same layout is returned for every row and column.
        return R.layout.hx_hkhy_multi_select_first_cell
    }
}
