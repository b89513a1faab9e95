/*
 * Draws the first cell of each row in the direct coupon repayment table and manages a per-row
 * checkbox that only the code, not the user's tap, decides. Each bind writes up to two text lines
 * and an optional icon. When the supplied function returns true and auto refresh is enabled, the
 * checkbox is shown. If the row's ContractListItemInfo matches the pending compactInfo, that row
 * is added to selectedRows, matchListener is told once, and compactInfo is cleared. The checked
 * state is then read back from selectedRows. Row clicks are ignored, so matching during binding is
 * the only way rows get selected here.
 */
package com.evtanix.component.wt.margintransaction.repayment.directcouponrepayment

import android.content.Context
import android.view.View
import android.widget.CheckBox
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.CommonFirstCellViewHolder
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.buy.BuyHoldingAdapter
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.repayment.base.ContractListItemInfo
import com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentOnContractAdapter
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

internal class DirectCouponRepaymentAdapter(
    context: Context,
    onContractSelectedListener: DirectRepaymentOnContractAdapter.OnContractSelectedListener,
    func: () -> Boolean
) : DirectRepaymentOnContractAdapter(context, onContractSelectedListener, func) {

    /*已选列表*/
    val selectedRows: MutableSet<Int> = mutableSetOf()

    /*需要置为选中的紧凑信息*/
    var compactInfo : CompactInfo? = null

    var matchListener : BuyHoldingAdapter.MatchTempCompactInfoListener? = null

    override fun bindCommonFirstCellView(
        viewHolder: CommonFirstCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel,
    ) {
        // The text colour falls back from the cell colour to the row colour, then to the default
        // dark text colour.
        queryModel.getCell(row, column)?.let { cell ->
            var textColor = cell.getInt("cellTextColor", null)
                ?: queryModel.getRow(row)?.getInt("rowTextColor", null)
                ?: R.color.hx_base_text_dark_color
            // 第一行数据
            cell.getString("cellData1").let {
                // Blank or missing text hides the line instead of leaving an empty gap.
                if (it.isNullOrBlank()) {
                    viewHolder.col1TextView?.visibility = View.GONE
                } else {
                    viewHolder.col1TextView?.visibility = View.VISIBLE
                    viewHolder.col1TextView?.text = it
                    viewHolder.col1TextView?.setTextColorResource(textColor)
                }
            }
            // Only the second line can take its own colour; without cellTextColor2 it reuses the
            // first line's colour.
            cell.getInt("cellTextColor2", null)?.apply { textColor = this }
            // 第二行数据
            cell.getString("cellData2").let {
                if (it.isNullOrBlank()) {
                    viewHolder.col2TextView?.visibility = View.GONE
                } else {
                    viewHolder.col2TextView?.visibility = View.VISIBLE
                    viewHolder.col2TextView?.text = it
                    viewHolder.col2TextView?.setTextColorResource(textColor)
                }
            }
            // 图标
            cell.getInt("cellImage", null)?.let { icon ->
                viewHolder.iconImageView?.visibility = View.VISIBLE
                // With no cellImage the icon view is hidden, so it never keeps an icon from an
                // earlier bind.
                viewHolder.iconImageView?.setImageResource(icon)
            } ?: run { viewHolder.iconImageView?.visibility = View.GONE }
        }

        //多选交互相关
        viewHolder.rootView.findViewById<View?>(R.id.cb_check)?.let {
            // The checkbox is visible only when both conditions hold.
            if (func() && TransactionHelper.isAutoRefreshEnabled){
                // This cast throws if cb_check is not a CheckBox.
                val cb = it as CheckBox
                it.visibility = View.VISIBLE

                // 如果是需要置为选中的compactInfo，则将它置为选中
                val rowData: Row? = queryModel.getRow(row)
                rowData?.let { r ->
                    val contractListItemInfo =
                        r.get<ContractListItemInfo>("ContractListItemInfo_TAG")
                    contractListItemInfo?.let { ci ->
                        if (ci.toCompactInfo().isSameAs(compactInfo)){
                            // Rebinding a selected row adds nothing twice and does not repeat
                            // onRowMatched.
                            if (!selectedRows.contains(row)) {
                                selectedRows.add(row)
                                matchListener?.onRowMatched(row)
                            }
                            // After a match, later rows are not compared, even equal ones.
                            compactInfo = null
                        }
                    }
                }
                // Runs on every bind, so the box also reflects selections added through
                // selectedRows from elsewhere.
                cb.isChecked = selectedRows.contains(row)
            }else{
                // Hiding the box leaves selectedRows unchanged.
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Empty override: a tap does not change any selection.
     */
    override fun onRowClick(row: Int, rowHolder: HXUITableView.RowHolder?) {
        // 不响应行点击，选中状态由匹配逻辑决定
    }
}
