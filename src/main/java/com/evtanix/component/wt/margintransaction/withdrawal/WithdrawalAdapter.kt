/*
 * Renders withdrawal query rows as one of three layouts (title, order or no-data message), chosen
 * from the WithdrawalItem stored under the row_data key of each row. getRowViewType maps the item
 * to a view type, and getRowView inflates or reuses the matching binding and fills it. Taps on
 * order rows are forwarded to clickListener, which the owner sets.
 */
package com.evtanix.component.wt.margintransaction.withdrawal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTransactionHoldingRowBinding
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTransactionWithdrawalHoldingNoDataItemBinding
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTransactionWithdrawalHoldingTitleItemBinding

class WithdrawalAdapter(val context: Context) : HXCommonQueryAdapter(context) {

    /**
     * Optional; while it is null, taps on order rows do nothing.
     */
    var clickListener: OnContentItemClickListener<WithdrawalItem>? = null

    /**
     * Reads the row item fresh on each call; a missing query model or row gives null data, which
     * the title branch then leaves unbound.
     */
    override fun getRowView(row: Int, rowView: View?, parent: ViewGroup?): View {
        val queryModel = this.queryModel
        val data = queryModel?.getRow(row)?.get<WithdrawalItem?>("row_data")
        return when (getRowViewType(row)) {
            VIEW_TYPE_ORDER -> { //订单
                // A recycled rowView carries its binding in its tag, set when it was first
                // inflated, so reuse skips inflation; the cast relies on the recycled view coming
                // from the same view type.
                val binding = if (rowView == null) {
                    val inflate = HxWtMarginTransactionHoldingRowBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    inflate.root.tag = inflate
                    inflate
                } else {
                    rowView.tag as HxWtMarginTransactionHoldingRowBinding
                }
                // The listener is replaced on every bind so that it captures this row's data, and
                // only OrderItem rows report clicks.
                binding.root.setDebouncedClickListener {
                    if (data is WithdrawalItem.OrderItem) {
                        clickListener?.onItemClick(data)
                    }
                }
                binding.root
            }

            VIEW_TYPE_NO_DATA -> { //无数据
                val binding = if (rowView == null) {
                    val inflate =
                        HxWtMarginTransactionWithdrawalHoldingNoDataItemBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    inflate.root.tag = inflate
                    inflate
                } else {
                    rowView.tag as HxWtMarginTransactionWithdrawalHoldingNoDataItemBinding
                }

                // The no-data row shows the item's own content text, so the message comes from the
                // data rather than the layout.
                if (data is WithdrawalItem.NoCancelableItem) {
                    binding.tvNoDataInternal.text = data.content
                }
                binding.root
            }

            VIEW_TYPE_TITLE -> { //标题
                val binding = if (rowView == null) {
                    val inflate =
                        HxWtMarginTransactionWithdrawalHoldingTitleItemBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    inflate.root.tag = inflate
                    inflate
                } else {
                    rowView.tag as HxWtMarginTransactionWithdrawalHoldingTitleItemBinding
                }
                if (data is WithdrawalItem.Title) {
                    binding.tvTitle.text = data.title
                }
                binding.root
            }

            else -> {
                super.getRowView(row, rowView, parent)
            }
        }
    }

    /**
     * A row whose row_data is an OrderItem returns 2 (VIEW_TYPE_ORDER). A row with no row_data, or
     * no query model at all, falls back to 1 (VIEW_TYPE_TITLE).
     */
    override fun getRowViewType(row: Int): Int {
        val queryModel = this.queryModel
        val data = queryModel?.getRow(row)?.get<WithdrawalItem?>("row_data")
        return when (data) {
            is WithdrawalItem.Title -> VIEW_TYPE_TITLE
            is WithdrawalItem.OrderItem -> VIEW_TYPE_ORDER
            is WithdrawalItem.NoCancelableItem -> VIEW_TYPE_NO_DATA
            null -> VIEW_TYPE_TITLE
        }
    }

    override fun getRowViewTypeCount(): Int {
        return 3
    }

    /**
     * Callback for order-row taps, typed by the item it receives; this adapter uses it with
     * WithdrawalItem.
     */
    interface OnContentItemClickListener<T> {
        fun onItemClick(data: T)
    }

    companion object {
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_ORDER = 2
        const val VIEW_TYPE_NO_DATA = 3
    }
}
