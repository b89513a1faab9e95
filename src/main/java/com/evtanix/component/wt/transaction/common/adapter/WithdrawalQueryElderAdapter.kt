/*
 * Supplies the large-layout version of the withdrawal query list. It overrides the parent's row
 * builders for the action header, the empty-state row and the title row, and returns fixed cell
 * and header layouts for the table. Each row builder inflates its binding only when no recycled
 * view is given. It stores the binding in the root view's tag and reads it back from the tag on
 * reuse, so a recycled view must come from the same builder. Text is refreshed on every call,
 * while click handlers are wired once at inflation.
 */
package com.evtanix.component.wt.transaction.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionWithdrawalAllElderBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionWithdrawalHoldingNoDataItemElderBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionWithdrawalHoldingTitleItemElderBinding
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

/**
 * Kept open so subclasses can supply a cached title binding through getCachedTitleBinding.
 */
internal open class WithdrawalQueryElderAdapter(
    context: Context
) : WithdrawalQueryAdapter(context) {
    override fun getWithdrawalAllItemView(rowView: View?, parent: ViewGroup?): View {
        val binding = if (rowView == null) {
            HxWtTransactionWithdrawalAllElderBinding.inflate(
                LayoutInflater.from(getAdapterContext()), parent, false
            ).also {
                // The tag holds the binding so later calls can reuse it without looking up child
                // views again.
                it.root.tag = it
                // Handlers are attached only at inflation, using the listener present at that
                // moment. A view inflated while the listener was null never gets handlers, even
                // after reuse. Taps report 1 for tvWithdrawalAll, 2 for tvWithdrawalBuy and 3 for
                // tvWithdrawalSale.
                onWithdrawalAllClickListener?.let { listener ->
                    it.tvWithdrawalAll.setDebouncedClickListener {
                        listener.onWithdrawalClick(1)
                    }
                    it.tvWithdrawalBuy.setDebouncedClickListener {
                        listener.onWithdrawalClick(2)
                    }
                    it.tvWithdrawalSale.setDebouncedClickListener {
                        listener.onWithdrawalClick(3)
                    }
                }
            }
        } else {
            // A recycled view inflated by a different builder fails this cast with
            // ClassCastException.
            rowView.tag as HxWtTransactionWithdrawalAllElderBinding
        }
        return binding.root
    }

    override fun createNoDataView(
        rowView: View?,
        parent: ViewGroup,
        item: WithdrawalItem?
    ): View {
        val binding = if (rowView == null) {
            HxWtTransactionWithdrawalHoldingNoDataItemElderBinding.inflate(
                LayoutInflater.from(getAdapterContext()),
                parent,
                false
            ).also {
                it.root.tag = it
            }
        } else {
            rowView.tag as HxWtTransactionWithdrawalHoldingNoDataItemElderBinding
        }
        // Other item kinds, or null, leave the previously bound text in place on a reused view.
        if (item is WithdrawalItem.NoCancelableItem) {
            binding.tvNoDataInternal.setText(item.getContent())
        }
        return binding.root
    }

    override fun createTitleView(
        rowView: View?,
        parent: ViewGroup,
        item: WithdrawalItem?
    ): View {
        // When inflating, a binding from getCachedTitleBinding is used first, and its root tag is
        // set either way.
        val binding = if (rowView == null) {
            (getCachedTitleBinding()
                ?: HxWtTransactionWithdrawalHoldingTitleItemElderBinding.inflate(
                    LayoutInflater.from(getAdapterContext()),
                    parent,
                    false
                )).also {
                it.root.tag = it
            }
        } else {
            rowView.tag as HxWtTransactionWithdrawalHoldingTitleItemElderBinding
        }

        if (item is WithdrawalItem.Title) {
            binding.tvTitle.setText(item.getTitle())
        }
        return binding.root
    }

    /**
     * Returns null here, so the base class always inflates a fresh title row.
     */
    open fun getCachedTitleBinding(): HxWtTransactionWithdrawalHoldingTitleItemElderBinding? {
        return null
    }

    override fun getCustomTableCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        // Every row and column gets the same cell layout; the arguments are not consulted.
        return R.layout.hx_wt_transaction_table_cell_elder
    }

    override fun getCustomTableFirstCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_wt_transaction_withdrawal_first_cell_elder
    }

    override fun getCustomTableFirstHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_wt_transaction_table_first_header_cell_elder
    }

    override fun getCustomTableHeaderLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_wt_transaction_table_header_cell_elder
    }
}
