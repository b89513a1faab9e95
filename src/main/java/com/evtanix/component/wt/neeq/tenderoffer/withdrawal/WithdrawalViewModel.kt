/*
 * Loads tender-offer orders page by page from IDataRepository, turns each page into an
 * HXQueryModel table, and runs a two-step withdrawal on a chosen row. loadDefaultData clears the
 * table and fetches the first 20 orders, and loadMoreData appends later pages. A row click sends a
 * non-direct withdrawal request, and a Confirm reply raises the DIALOG_ID_CONFIRM warning.
 * cancelOrder then sends the same row with direct=true and shows DIALOG_ID_WITHDRAWAL_RESULT on
 * success. withdrawalIndex is the state shared between the click and cancelOrder, so cancelOrder
 * only acts after a click has left an in-range index.
 */
package com.evtanix.component.wt.neeq.tenderoffer.withdrawal

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataRepository
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferOrderInfo
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferOrderInfoHead
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch
import javax.inject.Inject

class WithdrawalViewModel @Inject constructor(
    private val dataRepository: IDataRepository,
) : HXBladeQueryViewModel() {

    /**
     * 当前撤单索引
     */
    var withdrawalIndex = -1

    companion object {
        /**
         * Each Row stores its TenderOfferOrderInfo under this key in createRows, and
         * handleTableRowClick and cancelOrder read the order back with it, so all three uses must
         * agree.
         */
        const val KEY_ITEM = "ITEM"

        /**
         * 弹窗id，撤单确认窗
         */
        const val DIALOG_ID_CONFIRM = 3024

        /**
         * 弹窗id，撤单结果
         */
        const val DIALOG_ID_WITHDRAWAL_RESULT = 10001
    }


    /**
     * Fetches rows 0 to 19 with no position string, replacing anything shown before.
     */
    override fun loadDefaultData() {
        viewModelScope.launch {
            // Clears the previous table before the request, so old rows are not shown while it
            // runs; if the request fails, the table stays empty.
            setModel(null)
            val result = dataRepository.getOrderList(0, 20, null)
            when (result) {
                is RequestResult.Error -> {
                    val (code, message) = result
                    // Errors get a message with no dialog id, only the repository's text; the
                    // error code is not shown.
                    setMessage(MessageInfo.build {
                        content = message
                    })
                }
                is RequestResult.Success -> {
                    // A null page or null item list gives no model, so the table stays cleared.
                    transferQueryModel(result.payload)?.let { setModel(it) }
                }
            }
        }
    }

    /**
     * Passes the paging arguments from the base class straight to the repository.
     */
    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        viewModelScope.launch {
            when(val result = dataRepository.getOrderList(startRow, rowCount, positionString)) {
                is RequestResult.Error -> {
                    val (code, message) = result
                    setMessage(MessageInfo.build {
                        content = message
                    })
                }
                is RequestResult.Success -> {
                    // New rows go after the existing ones; a null conversion leaves the table
                    // unchanged.
                    transferQueryModel(result.payload)?.let { appendModel(it) }
                }
            }
        }
    }

    /**
     * Stores the index before any checks, so an out-of-range row stays in withdrawalIndex;
     * cancelOrder checks the range again before using it.
     */
    fun handleTableRowClick(row: Int) {
        withdrawalIndex = row
        val value = queryModel.value ?: return
        // With rowCount 5, rows 0 to 4 go on, while -1 or 5 does nothing.
        if (withdrawalIndex >= 0 && withdrawalIndex < value.rowCount) {
            // Holds the clicked row locally, so the coroutine works on this row even if
            // withdrawalIndex changes before the reply arrives.
            val currentIndex = withdrawalIndex
            val order = value.getRow(currentIndex)?.get<TenderOfferOrderInfo>(KEY_ITEM) ?: return

            viewModelScope.launch {
                // direct=false is the first step; only a TradeResult.Confirm reply leads on, and
                // any other success payload is ignored.
                when(val result = dataRepository.withdrawOrder(order, currentIndex, direct = false)) {
                    is RequestResult.Error -> {
                        val (code, message) = result
                        setMessage(MessageInfo.build {
                            content = message
                        })
                    }
                    is RequestResult.Success -> {
                        when(val payload = result.payload) {
                            is TradeResult.Confirm -> {
                                // Sets the index again when the confirm dialog opens, so
                                // cancelOrder works on the row the dialog describes.
                                withdrawalIndex = currentIndex
                                setMessage(MessageInfo.build {
                                    id = DIALOG_ID_CONFIRM
                                    type = MessageInfo.TYPE_WARNING
                                    content = payload.message
                                })
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the order at withdrawalIndex from the current table, so if the table was reloaded in
     * between, it uses whatever row is now at that position.
     */
    fun cancelOrder() {
        val value = queryModel.value ?: return
        if (withdrawalIndex >= 0 && withdrawalIndex < value.rowCount) {
            val currentIndex = withdrawalIndex
            val order = value.getRow(currentIndex)?.get<TenderOfferOrderInfo>(KEY_ITEM) ?: return

            viewModelScope.launch {
                // direct=true sends the withdrawal itself, with no confirm step.
                val result = dataRepository.withdrawOrder(order, currentIndex, direct = true)
                // Reset once the request returns, whatever the outcome, so a second call does
                // nothing until another row is clicked.
                withdrawalIndex = -1
                when(result) {
                    is RequestResult.Error -> {
                        val (code, message) = result
                        setMessage(MessageInfo.build {
                            content = message
                        })
                    }
                    is RequestResult.Success -> {
                        when(val payload = result.payload) {
                            is TradeResult.Success -> {
                                setMessage(MessageInfo.build {
                                    id = DIALOG_ID_WITHDRAWAL_RESULT
                                    type = MessageInfo.TYPE_WARNING
                                    content = payload.message
                                })
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the page or its item list is null; otherwise it builds a table with four
     * columns, laid out by Environment.isRpc().
     */
    private fun transferQueryModel(pageModel: PageModelWithHead<TenderOfferOrderInfo, TenderOfferOrderInfoHead>?): HXQueryModel? {
        return pageModel?.items?.let { list ->
            val isHidePriceQuantity = Environment.instance.isRpc()
            // The creator supplies headers, rows and cells, and every callback reads the same page
            // list and head.
            HXQueryModel.create(object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    // In RPC mode the headers are symbol name/symbol, quantity, action and
                    // property type; otherwise each header joins two head fields with "/",
                    // matching the two values set in each cell.
                    return if (isHidePriceQuantity) {
                        listOf(
                            pageModel.head.symbolName + "/" + pageModel.head.symbol,
                            pageModel.head.quantity,
                            pageModel.head.actionName,
                            pageModel.head.propertyTypeName
                        )
                    } else {
                        listOf(
                            pageModel.head.symbolName + "/" + pageModel.head.insertTime,
                            pageModel.head.price + "/" + pageModel.head.avgPrice,
                            pageModel.head.quantity + "/" + pageModel.head.quantityTraded,
                            pageModel.head.actionName + "/" + pageModel.head.statusName
                        )
                    }
                }

                // Rows line up one to one with the page list, so a row index is also an index into
                // list.
                override fun createRows(): List<Row> {
                    return list.map { model ->
                        Row().apply {
                            set(KEY_ITEM, model)
                        }
                    }
                }

                // rowIndex indexes this page's list, so it must stay below the page size.
                override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                    val model = list[rowIndex]
                    // The color follows the action text: "买入" (buy) or "预受" (pre-accept) gives
                    // red, "卖出" (sell) or "解除" (release) gives blue, and anything else gives the
                    // primary color; a text matching both groups is red, since that branch is
                    // checked first.
                    val cellTextColor =
                        if (model.actionName.contains("买入") || model.actionName.contains("预受")) {
                            R.color.hxui_text_color_standard_red
                        } else if (model.actionName.contains("卖出") || model.actionName.contains("解除")) {
                            R.color.hxui_text_color_standard_blue
                        } else {
                            R.color.hxui_text_color_primary
                        }
                    // Column numbers match the header order chosen above; in RPC mode only column
                    // 0 sets cellData2.
                    val cell = if (isHidePriceQuantity) {
                        when (columnIndex) {
                            0 -> {
                                Cell().apply {
                                    set("cellData1", model.symbolName)
                                    set("cellData2", model.symbol)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            1 -> {
                                Cell().apply {
                                    set("cellData1", model.quantity)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            2 -> {
                                Cell().apply {
                                    set("cellData1", model.actionName)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            3 -> {
                                Cell().apply {
                                    set("cellData1", model.propertyTypeName)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            else -> Cell()
                        }
                    } else {
                        // Each column pairs two values in the same order as its header, for
                        // example price with avgPrice and quantity with quantityTraded.
                        when (columnIndex) {
                            0 -> {
                                Cell().apply {
                                    set("cellData1", model.symbolName)
                                    set("cellData2", model.insertTime)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            1 -> {
                                Cell().apply {
                                    set("cellData1", model.price)
                                    set("cellData2", model.avgPrice)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            2 -> {
                                Cell().apply {
                                    set("cellData1", model.quantity)
                                    set("cellData2", model.quantityTraded)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            3 -> {
                                Cell().apply {
                                    set("cellData1", model.actionName)
                                    set("cellData2", model.statusName)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            else -> Cell()
                        }
                    }
                    // Every cell in a row shares the same text color, taken from the row's action.
                    return cell
                }
            }).apply {
                // 这里是标题
                title = pageModel.positionText
            }
        }
    }
}
