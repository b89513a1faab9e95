/*
 * Builds the rows of a bond matching-deal withdrawal table from a
 * MatchingDealWithdrawalTableModel, which can mix title rows, order rows and a no-data
 * placeholder. Row type, row count and item lookup all go through tableModel. Order rows reuse the
 * base adapter's column creation and binding, but are passed each item's realRowAlias instead of
 * the table position, so the base adapter reads the matching row of its own data. Tapping an order
 * row hands that item to the view model's submitWithdrawal and then reports a cancel event.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.withdrawal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.EventParamTradeOperate
import com.evtanix.component.wt.bondtransaction.convertMarketType
import com.evtanix.component.wt.bondtransaction.databinding.HxWtBondTransactionMatchingDealHoldingRowBinding
import com.evtanix.component.wt.bondtransaction.databinding.HxWtBondTransactionMatchingDealWithdrawalRowNoDataBinding
import com.evtanix.component.wt.bondtransaction.databinding.HxWtBondTransactionMatchingDealWithdrawalRowTitleBinding
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.WithdrawalItem
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

class MatchingDealWithdrawalAdapter(
    context: Context,
    val viewModel: WithdrawalViewModel
) : HXUIBondTradingCommonQueryAdapter(
    context = context,
    headerRes = R.array.hx_wt_bond_trading_matching_deal_withdrawal_header,
    columnsRes = R.array.hx_wt_bond_trading_matching_deal_withdrawal_ids,
    keyRes = R.array.hx_wt_bond_trading_matching_deal_withdrawal_keys
) {

    /**
     * Must be set before the table asks for rows: while it is null the row count is 0 and every
     * type lookup falls through to the base adapter.
     */
    var tableModel: MatchingDealWithdrawalTableModel? = null

    override fun createColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder
    ): View? {
        // Table positions count the inserted title and placeholder rows, so they differ from the
        // base adapter's data rows. For example, with one title above it, position 1 may map to
        // realRowAlias 0.
        if (getRowViewType(row) == VIEW_TYPE_WITHDRAWAL_INFO) {
            val item = tableModel?.getItem(row) as? WithdrawalItem.WithdrawalInfo
            // If the item cannot be resolved, row 0 of the base data is used rather than the table
            // position.
            return super.createColumnView(item?.realRowAlias ?: 0, column, parent, rowHolder)
        }
        return super.createColumnView(row, column, parent, rowHolder)
    }

    override fun createFixColumnView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder
    ): View? {
        if (getRowViewType(row) == VIEW_TYPE_WITHDRAWAL_INFO) {
            val item = tableModel?.getItem(row) as? WithdrawalItem.WithdrawalInfo
            // Same position-to-data-row mapping as for the scrolling columns, so the fixed column
            // stays on the same data row.
            return super.createFixColumnView(item?.realRowAlias ?: 0, column, parent, rowHolder)
        }
        return super.createFixColumnView(row, column, parent, rowHolder)
    }

    override fun getRowCount(): Int {
        // This count includes the inserted title and placeholder rows, not just the query rows.
        return tableModel?.rowCount ?: 0
    }

    override fun getRowView(row: Int, rowView: View?, parent: ViewGroup?): View {
        when (getRowViewType(row)) {
            VIEW_TYPE_TITLE -> {
                // A fresh view stores its binding in its tag so a recycled view can skip
                // inflation. The cast below assumes a recycled view comes from the same row type
                // and would throw otherwise.
                val binding = if (rowView == null) {
                    HxWtBondTransactionMatchingDealWithdrawalRowTitleBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ).apply { root.tag = this }
                } else {
                    rowView.tag as HxWtBondTransactionMatchingDealWithdrawalRowTitleBinding
                }

                // Empty text if the item at this row is not a Title.
                binding.tvTitle.text = (tableModel?.getItem(row) as? WithdrawalItem.Title)?.titleAlias ?: ""

                return binding.root
            }

            VIEW_TYPE_WITHDRAWAL_INFO -> {
                val binding = if (rowView == null) {
                    HxWtBondTransactionMatchingDealHoldingRowBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ).apply { root.tag = this }
                } else {
                    rowView.tag as HxWtBondTransactionMatchingDealHoldingRowBinding
                }

                // The listener is reattached on every bind and looks the item up by row only when
                // tapped, so it acts on whatever the model holds at that position then.
                binding.root.setDebouncedClickListener {
                    val item = tableModel?.getItem(row) as? WithdrawalItem.WithdrawalInfo
                    if (item != null) {
                        // The withdrawal is submitted before the event is reported. A row whose
                        // item is not a WithdrawalInfo does nothing when tapped.
                        viewModel.submitWithdrawal(item)

                        val eventParamTradeOperate = EventParamTradeOperate(
                            stockCode = item.codeAlias,
                            stockName = item.nameAlias,
                            marketID = item.tradeMarketAlias.convertMarketType() ?: "",
                            price = item.priceDealAlias,
                            amount = item.amountDealAlias
                        )
                        BondTradingEventCollectHelper.reportCancelEvent(
                            path = "jiaoyi_zq_ppcj_chedan",
                            param = eventParamTradeOperate
                        )
                    }
                }

                return binding.root
            }

            VIEW_TYPE_NO_DATA -> {
                val binding = if (rowView == null) {
                    HxWtBondTransactionMatchingDealWithdrawalRowNoDataBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ).apply { root.tag = this }
                } else {
                    rowView.tag as HxWtBondTransactionMatchingDealWithdrawalRowNoDataBinding
                }

                // Shows the placeholder text held by the NoCancelableItem, or empty text if the
                // item is of another type.
                binding.tvNoDataInternal.text = (tableModel?.getItem(row) as? WithdrawalItem.NoCancelableItem)?.contentAlias ?: ""

                return binding.root
            }

            else -> {
                // Only reached when the type comes from the base adapter, for example while
                // tableModel is null.
                return super.getRowView(row, rowView, parent)
            }
        }

    }

    override fun getRowViewType(row: Int): Int {
        // Chosen by the item's class alone, so the cast done later in each branch matches the type
        // picked here.
        return when (tableModel?.getItem(row)) {
            is WithdrawalItem.Title -> VIEW_TYPE_TITLE
            is WithdrawalItem.WithdrawalInfo -> VIEW_TYPE_WITHDRAWAL_INFO
            is WithdrawalItem.NoCancelableItem -> VIEW_TYPE_NO_DATA
            else -> super.getRowViewType(row)
        }
    }

    override fun getRowViewTypeCount(): Int {
        // One type each for title, order and no-data rows.
        return 1 + 1 + 1
    }

    override fun onBindColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder
    ) {
        // Order rows are bound against their realRowAlias, with 0 as the fallback. Title and
        // no-data rows keep the table position.
        if (getRowViewType(row) == VIEW_TYPE_WITHDRAWAL_INFO) {
            val item = tableModel?.getItem(row) as? WithdrawalItem.WithdrawalInfo
            super.onBindColumnView(item?.realRowAlias ?: 0, column, columnView, rowHolder)
        } else {
            super.onBindColumnView(row, column, columnView, rowHolder)
        }
    }

    override fun onBindFixColumnView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder
    ) {
        // Same data-row mapping for the fixed column.
        if (getRowViewType(row) == VIEW_TYPE_WITHDRAWAL_INFO) {
            val item = tableModel?.getItem(row) as? WithdrawalItem.WithdrawalInfo
            super.onBindFixColumnView(item?.realRowAlias ?: 0, column, columnView, rowHolder)
        } else {
            super.onBindFixColumnView(row, column, columnView, rowHolder)
        }
    }

    override fun onRowCreate(row: Int, rowHolder: HXUITableView.RowHolder, parent: ViewGroup) {
        // Row setup in the base adapter also gets the data row for order rows, so it matches the
        // later column binding.
        if (getRowViewType(row) == VIEW_TYPE_WITHDRAWAL_INFO) {
            val item = tableModel?.getItem(row) as? WithdrawalItem.WithdrawalInfo
            super.onRowCreate(item?.realRowAlias ?: 0, rowHolder, parent)
        } else {
            super.onRowCreate(row, rowHolder, parent)
        }
    }

    /**
     * Values 1 to 3 are the types returned by getRowViewType.
     */
    companion object {
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_WITHDRAWAL_INFO = 2
        const val VIEW_TYPE_NO_DATA = 3
    }
}
