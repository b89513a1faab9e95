/*
 * A table adapter for withdrawal query results that chooses each row's layout from the
 * "order_info" bean on that row. Rows whose actionType marks a trade title get the holding-tips
 * view, and rows that mark no data get the empty-list view. Every other row falls back to the base
 * adapter's normal rendering. The two special views are inflated once and then reused through the
 * binding stored in their tag.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.CommonFirstCellViewHolder
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.OrderInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.ViewWtNdrrNoListDataBinding
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.ViewWtNdrrWithdrawalHoldingTipsBinding
import com.evtanix.lib.hxui.widget.table.HXUITableView

class WithdrawalQueryAdapter(private val context: Context) : HXCommonQueryAdapter(context) {


    companion object {
        /**
         * Type values start at 1, not 0. getRowViewTypeCount returns 4, which is above the largest
         * value, 3.
         */
        const val TYPE_NORMAL = 1
        // 撤回申请时--持仓量提示
        const val TYPE_TRADE_TITLE = 2
        // 撤回申请-无数据提示
        const val TYPE_NO_DATA = 3
    }
    /**
     * On first use this inflates the layout and stores its binding in the root view's tag; on
     * reuse it reads that tag back. The cast assumes convertView came from this same method,
     * because a view tagged with a different binding would throw ClassCastException.
     */
    fun getNoListDataView(convertView: View?, parent: ViewGroup?): View {
        result@ if (convertView == null) {
            val viewBinding = ViewWtNdrrNoListDataBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            return viewBinding.root.apply {
                setTag(viewBinding)
            }
        } else {
            val viewBinding = convertView.tag
            return (viewBinding as ViewWtNdrrNoListDataBinding).root
        }
    }
    /**
     * Same inflate-or-reuse pattern as getNoListDataView, applied to the holding-tips layout.
     */
    fun getHoldingTipsView(convertView: View?, parent: ViewGroup?): View {
        result@ if (convertView == null) {
            val viewBinding = ViewWtNdrrWithdrawalHoldingTipsBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            return viewBinding.root.apply {
                setTag(viewBinding)
            }
        } else {
            val viewBinding = convertView.tag
            return (viewBinding as ViewWtNdrrWithdrawalHoldingTipsBinding).root
        }
    }

    override fun getRowViewType(row: Int): Int {

            // A null query model, a missing row, a missing bean or any other actionType all fall
            // through to TYPE_NORMAL. For example, actionType "cancel_page_up_no_data" returns 3.
            when (queryModel?.getRow(row)?.get<OrderInfoBean>("order_info")?.actionType) {
                "cancel_page_trade_title" -> {
                    return TYPE_TRADE_TITLE
                }

                "cancel_page_up_no_data" -> {
                    return TYPE_NO_DATA
                }

            }

        return TYPE_NORMAL
    }

    override fun getRowViewTypeCount(): Int {
        return 4
    }
    override fun getRowView(row: Int, convertView: View?, parent: ViewGroup?): View? {
        // Only the two special types are built here. TYPE_NORMAL rows, and any other value, use
        // the base adapter's row view.
        return when (getRowViewType(row)) {
            TYPE_TRADE_TITLE -> {
                getHoldingTipsView(convertView, parent)
            }

            TYPE_NO_DATA -> {
                getNoListDataView(convertView, parent)
            }

            else -> {
                super.getRowView(row, convertView, parent)
            }
        }
    }


    override fun onBindCommonCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        cell: Cell?,
        rowData: Row?,
        queryModel: HXQueryModel
    ) {
        super.onBindCommonCellView(row, column, columnView, rowHolder, cell, rowData, queryModel)
    }

    override fun bindCommonFirstCellView(
        viewHolder: CommonFirstCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {
        super.bindCommonFirstCellView(viewHolder, row, column, queryModel)
    }
}
