/*
 * Builds the withdrawal order list and draws its special withdraw-all row. The nested convertor
 * turns a list of WithdrawalItem into an HXQueryModel, and stores each item in its row under
 * "rowData". getRowViewType reads that stored item back: a WithdrawalAll item gets type 4, which
 * getRowView inflates here with three buttons, and every other item is drawn by the base adapter.
 * onWithdrawalAllClickListener has to be assigned before the withdraw-all row is first inflated,
 * because the buttons capture it at that moment.
 */
package com.evtanix.component.wt.transaction.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.Entity
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.common.HxQueryModelConvertor
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionWithdrawalAllBinding
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean

open class WithdrawalQueryAdapter(context: Context)
    : BaseClassifyWithdrawalAdapter<AbsOrderInfoBean>(context) {

    /**
     * Builds the query model from a withdrawal item list, using the given header names only when
     * there are exactly four of them.
     */
    class WithdrawalItemQueryModelConvertor(private val tableHeaderName: Array<String>)
        : HxQueryModelConvertor<WithdrawalItem> {
        override fun toQueryModel(list: List<WithdrawalItem>): HXQueryModel {
            return HXQueryModel.create(object : HXQueryModelCreator {
                // An array of exactly 4 names is used as it is. Any other length, for example 3 or
                // 5 names, falls back to the four default column titles.
                val headers = when (tableHeaderName.size) {
                    4 -> tableHeaderName
                    else -> arrayOf(
                        "委托时间",
                        "委托/均价",
                        "委托/成交",
                        "状态",
                    )
                }

                override fun createHeaders(): List<String> {
                    return headers.asList()
                }

                override fun createRows(): List<Row> {
                    // Every row keeps its whole WithdrawalItem, so createCell and getRowViewType
                    // can read it back later. Only order rows whose data is an AbsOrderInfoBean
                    // also get that bean's status under "rowTextColor".
                    val rowList: MutableList<Row> = ArrayList(list.size)
                    list.forEach {
                        val row = Row()
                        row.set("rowData", it)
                        if (it is WithdrawalItem.OrderItem<*>) {
                            (it.getData() as? AbsOrderInfoBean)?.let { item ->
                                row.set("rowTextColor", item.status)
                            }
                        }
                        rowList.add(row)
                    }
                    return rowList
                }

                override fun createCell(
                    rowIndex: Int,
                    columnIndex: Int,
                    row: Row,
                    header: String
                ): Cell {
                    val cell = Cell()
                    // A row with no stored item, a row that is not an order row, or order data
                    // that is not an AbsOrderInfoBean all produce an empty cell. Any column index
                    // past 3 also produces an empty cell.
                    val withdrawalItem = row.get<WithdrawalItem>("rowData") ?: return cell
                    if (withdrawalItem is WithdrawalItem.OrderItem<*>) {
                        val item = withdrawalItem.getData() as? AbsOrderInfoBean ?: return cell
                        when (columnIndex) {
                            0 -> {
                                cell.set("cellData1", item.targetName)
                                cell.set("cellData2", item.orderDate)
                                // When batchNo is present, it is converted with toInt() and stored
                                // as the cell's "cellImage" value. When it is null, no image key
                                // is set.
                                item.batchNo?.let {
                                    cell.setInt("cellImage", it.toInt())
                                }
                            }
                            1 -> {
                                cell.set("cellData1", item.entrustedPrice)
                                cell.set("cellData2", item.accountId)
                            }
                            2 -> {
                                cell.set("cellData1", item.entrustedNum)
                                cell.set("cellData2", item.exchangeType)
                            }
                            3 -> {
                                cell.set("cellData1", item.rejectReason)
                                cell.set("cellData2", item.orderNote)
                            }
                        }
                    }
                    return cell
                }
            })
        }
    }

    /**
     * The adapter reads this listener only when it inflates a new withdraw-all view.
     */
    var onWithdrawalAllClickListener: OnWithdrawalAllClickListener? = null

    override fun getRowViewTypeCount(): Int {
        return 4
    }

    /**
     * Only type 4, the withdraw-all row, is built here. Every other type is built by the base
     * adapter.
     */
    override fun getRowView(row: Int, rowView: View?, parent: ViewGroup): View {
        val itemViewType = getRowViewType(row)
        // 4 is the "withdraw all" row type
        if (itemViewType == 4) {
            return getWithdrawalAllItemView(rowView, parent)
        }
        return super.getRowView(row, rowView, parent)
    }

    override fun getRowViewType(row: Int): Int {
        // Returns 4 for a WithdrawalAll item and the base adapter's type for other stored items.
        // It falls back to 1 when the model, the row or the stored item is missing.
        queryModel?.getRow(row)?.let {
            it.get<WithdrawalItem>("rowData")?.let { withdrawalItem ->
                return when (withdrawalItem) {
                    is WithdrawalItem.WithdrawalAll -> {
                        4
                    }
                    else -> {
                        super.getRowViewType(row)
                    }
                }
            }
        }
        return 1
    }

    open fun getWithdrawalAllItemView(rowView: View?, parent: ViewGroup?): View {
        var view = rowView
        // A new view is inflated only when no view is offered for reuse. Its binding is stored in
        // the root tag so the reuse branch can find it again.
        if (view == null) {
            val binding = HxWtTransactionWithdrawalAllBinding.inflate(
                LayoutInflater.from(getAdapterContext()),
                parent,
                false
            )
            // The listener is captured once, at inflation. If it is null at that moment, the three
            // buttons get no click handlers, and setting a listener later does not change a view
            // that has already been inflated.
            val listener = onWithdrawalAllClickListener
            binding.apply {
                root.tag = this
                listener?.let { bindListener ->
                    tvWithdrawalAll.setDebouncedClickListener(onClick = {
                        bindListener.onWithdrawalClick(OnWithdrawalAllClickListener.TYPE_ALL)
                    })
                    tvWithdrawalBuy.setDebouncedClickListener(onClick = {
                        bindListener.onWithdrawalClick(OnWithdrawalAllClickListener.TYPE_BUY)
                    })
                    tvWithdrawalSale.setDebouncedClickListener(onClick = {
                        bindListener.onWithdrawalClick(OnWithdrawalAllClickListener.TYPE_SALE)
                    })
                }
            }
            view = binding.root
        } else {
            // reused view keeps its binding in the tag
            view = (view.tag as HxWtTransactionWithdrawalAllBinding).root
        }
        return view
    }


    /**
     * Callback for the three withdraw-all buttons. withdrawalType is TYPE_ALL (1), TYPE_BUY (2) or
     * TYPE_SALE (3), matching the all, buy and sale buttons.
     */
    interface OnWithdrawalAllClickListener {

        fun onWithdrawalClick(withdrawalType: Int)

        companion object {
            const val TYPE_ALL = 1
            const val TYPE_BUY = 2
            const val TYPE_SALE = 3
        }
    }

}
