/*
 * Renders each row of a deal-reply query as one full-width card in a single-column table that has
 * one blank header row. createCommonCellView inflates the card layout and stores its
 * DealReplyInfoViewHolder in the root view's tag. onBindCommonCellView reads that tag back, pulls
 * the row's fields from the HXQueryModel through the bond-transaction extension functions, and
 * fills the views. Accept and reject taps go to the optional DealReplyInfoEventListener with the
 * row index and a flag, so the listener decides what each action does.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.dealreply.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtanix.component.base.page.query.v2.CellViewHolder
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.getConventionalNumber
import com.evtanix.component.wt.bondtransaction.getOrderNo
import com.evtanix.component.wt.bondtransaction.getPrice
import com.evtanix.component.wt.bondtransaction.getQuantity
import com.evtanix.component.wt.bondtransaction.getRowMapData
import com.evtanix.component.wt.bondtransaction.getRpcSegment0
import com.evtanix.component.wt.bondtransaction.getRpcSegment1
import com.evtanix.component.wt.bondtransaction.getRpcSegment2
import com.evtanix.component.wt.bondtransaction.getSettleType
import com.evtanix.component.wt.bondtransaction.getSymbol
import com.evtanix.component.wt.bondtransaction.getSymbolName
import com.evtanix.component.wt.bondtransaction.getTransStatus
import com.evtanix.component.wt.bondtransaction.negotiatedeal.dealreply.listener.DealReplyInfoEventListener
import com.evtanix.component.wt.bondtransaction.property.BondTransactionPropertyUtils
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R

class DealReplyAdapter(
    context: Context,
    val eventListener: DealReplyInfoEventListener? = null
) : HXCommonQueryAdapter(context) {

    /**
     * Computed once at construction and returned for both the scrolling and the fixed column
     * width, so the single card column gets the same width in either case.
     */
    private val columnWidth = ScreenUtils.l()

    /**
     * One header row is reported, but createCommonHeaderCellView gives it an empty View, so the
     * header takes a slot with no content.
     */
    override fun getHeaderCount(): Int {
        return 1
    }

    override fun createCommonHeaderCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): View {
        return View(parent.context)
    }

    /**
     * A single column means the whole card sits in one cell, so the column argument is never read
     * in the create or bind methods.
     */
    override fun getColumnCount(): Int {
        return 1
    }

    override fun getColumnWidth(column: Int): Int {
        return columnWidth
    }

    override fun getFixColumnWidth(column: Int): Int {
        return columnWidth
    }

    override fun createCommonCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bond_trading_deal_reply_info, parent, false)
        val holder = DealReplyInfoViewHolder(view)
        // The tag is the only link from the cell view back to its holder; if it is missing, the
        // bind method returns at its first line and the card stays unbound.
        holder.rootView.tag = holder
        return holder.rootView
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
        // Views without a DealReplyInfoViewHolder tag are left untouched rather than failing on
        // the cast.
        val holder = columnView.tag as? DealReplyInfoViewHolder ?: return

        // 从QueryModel中获取数据
        val name = queryModel.getSymbolName(row) ?: ""
        // Fallbacks differ on purpose: a missing name becomes "", which later hides the name view,
        // while a missing code or order number shows "--".
        val code = queryModel.getSymbol(row) ?: "--"
        val price = queryModel.getPrice(row)
        val quantity = queryModel.getQuantity(row)
        // Segments 0, 1 and 2 of "prop_trader_info" feed the dealer-code, trader-code and
        // transaction-code views, in that order.
        val opponentInfo = queryModel.getRpcSegment0(row, "prop_trader_info")
        val opponentPartyCode = queryModel.getRpcSegment2(row, "prop_trader_info") ?: ""
        val declareCode = queryModel.getOrderNo(row) ?: "--"
        // The time source depends on login state: logged in, it tries "insert_time" then
        // "insert_date"; otherwise it tries the keys "2140" then "2139"; if both keys are absent,
        // "--" is shown.
        val declareTime = if (Constants.isLoggedIn){
            queryModel.getRowMapData()?.get(row)?.get("insert_time") ?: queryModel.getRowMapData()?.get(row)?.get("insert_date") ?: "--"
        } else {
            queryModel.getRowMapData()?.get(row)?.get("2140") ?: queryModel.getRowMapData()?.get(row)?.get("2139") ?: "--"
        }
        val status = queryModel.getTransStatus(row)
        val settlementAgency = queryModel.getRpcSegment1(row, "prop_trader_info")
        val dealCode = queryModel.getConventionalNumber(row)
        val settlementMethod = queryModel.getSettleType(row)

        // 控制显示的字段
        val isSubscribeLetter = BondTransactionPropertyUtils.getInstance().showSettlementMethod

        // 绑定数据
        holder.stockName?.run {
            text = name
            // For example, a row without a symbol name yields "", so the name view is GONE and no
            // blank line is left in the card.
            visibility = if (name.isNotEmpty()) View.VISIBLE else View.GONE
        }
        holder.stockCode?.text = code
        holder.declarePrice?.text = price ?: ""
        holder.declareAmount?.text = quantity ?: ""
        holder.opponentDealerCode?.text = opponentInfo ?: ""
        holder.opponentTransactionCode?.text = opponentPartyCode
        holder.declareCode?.text = declareCode
        holder.declareTime?.text = declareTime
        holder.declareStatus?.text = status
        holder.opponentTraderCode?.text = settlementAgency
        holder.dealCode?.text = dealCode  // 成交编号

        // 控制结算方式的显示逻辑
        holder.settlementMethodTitle?.visibility = if (isSubscribeLetter) View.VISIBLE else View.GONE
        holder.settlementMethod?.visibility = if (isSubscribeLetter) View.VISIBLE else View.GONE
        // When settlement is shown, the empty view turns INVISIBLE so it keeps its space in the
        // layout; when settlement is hidden, the empty view is GONE and takes no space.
        holder.emptyView?.visibility = if (isSubscribeLetter) View.INVISIBLE else View.GONE
        // The text is set even while the view is hidden, so it is already current if the flag
        // later turns on.
        holder.settlementMethod?.text = settlementMethod

        // 绑定按钮点击事件
        holder.acceptButton?.setDebouncedClickListener {
            // The listener is replaced on every bind, so a recycled view always reports the row it
            // currently shows; true marks accept, and the tap is debounced.
            eventListener?.onDealReplyAction(columnView, row, true)
        }

        holder.rejectButton?.setDebouncedClickListener {
            // Same as accept but passes false, so one listener method handles both choices.
            eventListener?.onDealReplyAction(columnView, row, false)
        }
    }

    /**
     * ViewHolder类
     */
    class DealReplyInfoViewHolder(itemView: View) : CellViewHolder(itemView) {
        /**
         * Every view is nullable, and each binding step uses a safe call, so a layout that lacks
         * one of these ids only skips that field.
         */
        val stockName: TextView? = findView(R.id.tv_stock_name)
        val stockCode: TextView? = findView(R.id.tv_stock_code)
        val declarePrice: TextView? = findView(R.id.tv_declare_price)
        val declareAmount: TextView? = findView(R.id.tv_declare_amount)
        val opponentDealerCode: TextView? = findView(R.id.tv_opponent_info_dealer_code)
        val opponentTransactionCode: TextView? = findView(R.id.tv_opponent_info_transaction_code)
        val declareCode: TextView? = findView(R.id.tv_declare_code)
        val declareTime: TextView? = findView(R.id.tv_declare_time)
        val declareStatus: TextView? = findView(R.id.tv_declare_status)
        val opponentTraderCode: TextView? = findView(R.id.tv_opponent_info_trader_code)
        val dealCode: TextView? = findView(R.id.tv_deal_code)
        val settlementMethodTitle: TextView? = findView(R.id.tv_settlement_method_title)
        val settlementMethod: TextView? = findView(R.id.tv_settlement_method)
        val emptyView: TextView? = findView(R.id.tv_empty)
        val acceptButton: TextView? = findView(R.id.btn_accept_deal)
        val rejectButton: TextView? = findView(R.id.btn_reject_deal)
    }
}
