/*
 * Shows each row of a query model as one full-width card with its field values and accept and
 * reject buttons, in a table of one header row and one column. createCommonCellView inflates the
 * layout and stores its view holder in the root view's tag. onBindCommonCellView reads that tag
 * back, so a view without it is left unbound. Values come from query-model getters keyed by row
 * index. Button taps go to the optional listener with the row index and an accept flag.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelconfirm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.evtanix.component.base.page.query.TableModel
import com.evtanix.component.base.page.query.v2.CellViewHolder
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.getConventionalNumber
import com.evtanix.component.wt.bondtransaction.getInsertDate
import com.evtanix.component.wt.bondtransaction.getPrice
import com.evtanix.component.wt.bondtransaction.getQuantityFallback
import com.evtanix.component.wt.bondtransaction.getSymbol
import com.evtanix.component.wt.bondtransaction.getSymbolName
import com.evtanix.component.wt.bondtransaction.getCellValue2109
import com.evtanix.component.wt.bondtransaction.getCellValue2812
import com.evtanix.component.wt.bondtransaction.getCellValue3772
import com.evtanix.component.wt.bondtransaction.transactioncancel.cancelconfirm.listener.CancelConfirmInfoEventListener
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R

class CancelConfirmAdapter(context: Context, val listener: CancelConfirmInfoEventListener? = null) : HXCommonQueryAdapter(context) {

    /**
     * Computed on first use by a width getter and then kept, so this adapter instance keeps using
     * that first value.
     */
    private val screenWidth by lazy { ScreenUtils.getScreenWidth() }

    /**
     * One header row, paired with the blank view returned by createCommonHeaderCellView.
     */
    override fun getHeaderCount(): Int {
        return 1
    }

    /**
     * A single column, so each row's whole card is one cell.
     */
    override fun getColumnCount(): Int {
        return 1
    }

    override fun createCommonHeaderCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        headerHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): View {
        // Blank placeholder, so the header row draws nothing.
        return View(parent.context)
    }

    override fun createCommonCellView(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): View {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_bond_trading_cancel_confirm_info, parent, false)
        // The tag is the only link from the returned view back to its holder, and
        // onBindCommonCellView depends on it.
        return CancelConfirmInfoViewHolder(itemView).also { it.rootView.tag = it }.rootView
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
        (columnView.tag as? CancelConfirmInfoViewHolder)?.let {

            val stockName = queryModel.getSymbolName(row)
            it.stockName?.let { view ->
                view.text = stockName
                // GONE rather than INVISIBLE, so an empty name takes no space and the code line
                // moves up.
                view.visibility = if (stockName.isNotEmpty()) View.VISIBLE else View.GONE
            }
            it.stockCode?.text = queryModel.getSymbol(row)
            it.commissionPrice?.text = queryModel.getPrice(row)
            it.transactionDate?.text = queryModel.getInsertDate(row)
            it.orderNumber?.text = queryModel.getQuantityFallback(row)

            val direction = queryModel.getCellValue3772(row)
            // Safe calls throughout skip any view the layout does not provide, and the rest of the
            // card is still bound.
            it.transactionDirection?.let { m ->
                // "B"/"S" codes are shown as buy/sell text, anything else as is
                val txt = when (direction) {
                    "B" -> Constants.buyDirectionText
                    "S" -> Constants.saleDirectionText
                    else -> direction
                }
                m.text = txt
            }
            it.opponentTransactionType?.text = queryModel.getCellValue2812(row)
            it.commissionAttribute?.text = queryModel.getCellValue2109(row)
            it.dealCode?.text = queryModel.getConventionalNumber(row)

            // Listeners are set again on each bind, so a reused view reports the row it currently
            // shows. With a null listener a tap does nothing.
            it.acceptButton?.setDebouncedClickListener { listener?.onActionClick(columnView, row, true) }
            it.rejectButton?.setDebouncedClickListener { listener?.onActionClick(columnView, row, false) }
        }
    }

    /**
     * Turns a null or empty value into "--". For example, null becomes "" and then "--", while
     * "12" is returned unchanged.
     */
    fun getCellText(tableModel: TableModel, column : Int, row : Int) : String {
        val retValue = tableModel.getValueById(column, row) ?: ""
        return if (retValue.isEmpty()) "--" else retValue
    }

    /**
     * Same width as the fixed column, so the single card spans the whole screen.
     */
    override fun getColumnWidth(column: Int): Int {
        return screenWidth
    }

    override fun getFixColumnWidth(column: Int): Int {
        return screenWidth
    }

    /**
     * Each field is looked up once when the holder is built and may be null, which the binding
     * code handles through safe calls.
     */
    class CancelConfirmInfoViewHolder(itemView: View) : CellViewHolder(itemView) {
        val stockName: TextView? = findView(R.id.tv_stock_name)
        val stockCode: TextView? = findView(R.id.tv_stock_code)
        val commissionPrice: TextView? = findView(R.id.tv_commission_price)
        val transactionDate: TextView? = findView(R.id.tv_transaction_date)
        val orderNumber: TextView? = findView(R.id.tv_order_number)
        val transactionDirection: TextView? = findView(R.id.tv_transaction_direction)
        val opponentTransactionType: TextView? = findView(R.id.tv_opponent_info_transaction_type)
        val commissionAttribute: TextView? = findView(R.id.tv_commission_attribute)
        val dealCode: TextView? = findView(R.id.tv_deal_code)
        val acceptButton: Button? = findView(R.id.btn_accept_deal)
        val rejectButton: Button? = findView(R.id.btn_reject_deal)
    }
}
