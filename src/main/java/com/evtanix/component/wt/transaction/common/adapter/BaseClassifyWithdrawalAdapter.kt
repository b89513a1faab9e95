/*
 * Renders a withdrawal list as table rows of three kinds: title, cancelable order and
 * no-cancelable notice. The kind comes from the WithdrawalItem stored under the "rowData" key of
 * each query-model row. getRowView asks getRowViewType for the kind, then passes the recycled view
 * and the item to one of three open create methods, which subclasses can override. Each create
 * method reuses the binding kept in the root view's tag, so a recycled view must have been made by
 * the same create method. Clicks on order rows are forwarded to the listener given through
 * setClickListener.
 */
package com.evtanix.component.wt.transaction.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.common.interf.OnContentItemClickListener
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionWithdrawalHoldingItemBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionWithdrawalHoldingNoDataItemBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionWithdrawalHoldingTitleItemBinding
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

/**
 * 所有撤单模块（分类tab）通用adapter基类
 */
open class BaseClassifyWithdrawalAdapter<Data>(private val context: Context) : HXCommonQueryAdapter(context) {

    /**
     * Read at click time, so a listener set after rows are built still receives clicks; while it
     * is null, clicks do nothing.
     */
    private var clickListener: OnContentItemClickListener<WithdrawalItem>? = null

    // 行视图类型
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_ORDER_ITEM = TYPE_TITLE + 1
        const val TYPE_NO_CANCELABLE = TYPE_ORDER_ITEM + 1
        const val TYPE_EXTRA = TYPE_NO_CANCELABLE + 1
    }


    override fun getRowViewTypeCount(): Int {
        return 3
    }

    override fun getRowViewType(row: Int): Int {
        // A "rowData" value that is not a WithdrawalItem fails this cast; a missing value or an
        // unmatched subclass is drawn as a title row.
        val rowData =
            queryModel?.getRow(row)?.get<Any>("rowData") as WithdrawalItem?
        val rowType = when (rowData) {
            is WithdrawalItem.Title -> {
                TYPE_TITLE
            }

            is WithdrawalItem.OrderItem<*> -> {
                TYPE_ORDER_ITEM
            }

            is WithdrawalItem.NoCancelableItem -> {
                TYPE_NO_CANCELABLE
            }

            else -> {
                TYPE_TITLE
            }
        }
        return rowType
    }

    override fun getCustomTableFirstCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        // The same first-cell layout is used for every row and column.
        return R.layout.hx_wt_transaction_withdrawal_first_cell
    }


    override fun getRowView(row: Int, rowView: View?, parent: ViewGroup): View {

        val rowData =
            queryModel?.getRow(row)?.get<Any>("rowData") as WithdrawalItem?
        val view = when (getRowViewType(row)) {
            TYPE_TITLE -> {
                createTitleView(rowView, parent, rowData)
            }

            TYPE_ORDER_ITEM -> {
                getCancelableItemView(rowView, parent, rowData)
            }

            TYPE_NO_CANCELABLE -> {
                createNoDataView(rowView, parent, rowData)
            }

            else -> {
                // Reached only for types a subclass's getRowViewType adds, such as TYPE_EXTRA;
                // those rows go back to the common query adapter.
                super.getRowView(row, rowView, parent)
            }
        }

        return view

    }

    open fun createTitleView(rowView: View?, parent: ViewGroup, rowData: WithdrawalItem?): View {
        val binding = if (rowView == null) {
            val binding = HxWtTransactionWithdrawalHoldingTitleItemBinding.inflate(
                LayoutInflater.from(context),
                parent, false
            )
            // Keeping the binding in the tag lets the else branch skip inflation; the cast there
            // fails if the recycled view came from another create method.
            binding.root.tag = binding
            binding
        } else {
            rowView.tag as HxWtTransactionWithdrawalHoldingTitleItemBinding
        }
        // For a null or non-title item, the recycled view keeps its previous text.
        if (rowData is WithdrawalItem.Title) {
            binding.tvTitle.text = rowData.getTitle()
        }
        return binding.root
    }

    open fun getCancelableItemView(
        rowView: View?,
        parent: ViewGroup,
        rowData: WithdrawalItem?
    ): View {   // 默认可撤单item

        val binding = if (rowView == null) {
            val binding = HxWtTransactionWithdrawalHoldingItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            binding.root.tag = binding
            binding
        } else {
            // Only the click is bound here; filling the row's fields is left to overriding
            // methods.
            rowView.tag as HxWtTransactionWithdrawalHoldingItemBinding
        }

        // The listener is set again on every bind so that a recycled view clicks through to its
        // current item; for example, a view reused from row 2 for row 5 reports row 5's order.
        binding.root.setDebouncedClickListener {
            if (rowData is WithdrawalItem.OrderItem<*>) { // 防空判断 兜一个底
                getClickListener()?.onContentItemClick(rowData)
            }
        }

        return binding.root
    }

    open fun createNoDataView(rowView: View?, parent: ViewGroup, rowData: WithdrawalItem?): View {  // 无可撤单数据提示
        val binding = if (rowView == null) {
            val binding = HxWtTransactionWithdrawalHoldingNoDataItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            binding.root.tag = binding
            binding
        } else {
            rowView.tag as HxWtTransactionWithdrawalHoldingNoDataItemBinding
        }

        // Items of any other kind leave the previous notice text in place.
        if (rowData is WithdrawalItem.NoCancelableItem) {
            binding.tvNoDataInternal.text = rowData.getContent()
        }

        return binding.root
    }


    /**
     * Exposes the private constructor context to subclasses and callers.
     */
    fun getAdapterContext(): Context {
        return context
    }

    fun setClickListener(listener: OnContentItemClickListener<WithdrawalItem>?) {
        this.clickListener = listener
    }

    fun getClickListener() = clickListener

}
