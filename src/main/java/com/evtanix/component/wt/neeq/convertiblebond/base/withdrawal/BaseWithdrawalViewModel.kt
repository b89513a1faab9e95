/*
 * Shows a paged table of orders that can be withdrawn, and runs a two-step withdrawal on a chosen
 * row. loadDefaultData replaces the table with the first page and loadMoreData appends later
 * pages; both go through transferQueryModel, which stores each OrderInfo in its row under
 * KEY_ITEM. A row click calls handleTableRowClick, which submits the order with false as the third
 * argument and, when the repository answers with a confirmation, posts the DIALOG_ID_CONFIRM
 * message. cancelOrder then reads the same row through withdrawalIndex, submits it with true, and
 * posts the outcome under DIALOG_ID_WITHDRAWAL_RESULT. withdrawalIndex is the state shared between
 * the two calls, so cancelOrder does nothing unless a valid row was clicked first.
 */
package com.evtanix.component.wt.neeq.convertiblebond.base.withdrawal

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.convertiblebond.base.data.IDataRepositoryWithdrawal
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfoHead
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

/**
 * Subclasses supply the repository, which does all loading and submitting; this class only maps
 * results to table models and messages.
 */
open class BaseWithdrawalViewModel(
    private val dataRepository: IDataRepositoryWithdrawal
) : HXBladeQueryViewModel() {

    /**
     * Holds the selected row, or -1 when none is selected. cancelOrder clears it after its submit
     * returns, whatever the result.
     */
    var withdrawalIndex: Int = -1

    companion object {
        /**
         * Row key under which the OrderInfo is stored, so the click and cancel paths can read the
         * order back from a table row.
         */
        const val KEY_ITEM = "ITEM"

        /**
         * The message id lets the page tell the confirmation prompt apart from the result dialog.
         */
        const val DIALOG_ID_CONFIRM = 3024
        const val DIALOG_ID_WITHDRAWAL_RESULT = 10001

    }

    /**
     * Returns null when the page or its item list is null, and callers then leave the table
     * unchanged. An empty list still yields a model.
     */
    private fun transferQueryModel(pageModel: PageModelWithHead<OrderInfo, OrderInfoHead>?): HXQueryModel? {
        val orderInfos = pageModel?.items

        if (pageModel == null || orderInfos == null) {
            return null
        }

        // Each header and cell pairs two fields, so four columns cover eight values in the same
        // order as the headers.
        return HXQueryModel.create(
            object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    val head = pageModel.headData
                    return listOf(
                        "${head.getSymbolNameAlt()}/${head.getInsertTimeAlt()}",
                        "${head.getPriceAlt()}/${head.getAvgPriceAlt()}",
                        "${head.getQuantityAlt()}/${head.getQuantityTradedAlt()}",
                        "${head.getActionNameAlt()}/${head.getStatusNameAlt()}"
                    )
                }

                override fun createCell(
                    rowIndex: Int,
                    columnIndex: Int,
                    row: Row,
                    header: String
                ): Cell {
                    // rowIndex indexes straight into this page's list, so rows must keep the order
                    // in which createRows added them.
                    val item = orderInfos[rowIndex]
                    // The colour is chosen from the action name: text containing 买入 gives red,
                    // text containing 卖出 gives blue, and anything else gives gray. All four cells
                    // of a row share this colour.
                    val textColor = when {
                        item.getActionNameAlt().contains("买入") -> R.color.hxui_text_color_standard_red
                        item.getActionNameAlt().contains("卖出") -> R.color.hxui_text_color_standard_blue
                        else -> R.color.hxui_common_color_gray_a3a3a3
                    }
                    // Any column past 3 gets an empty Cell.
                    return when (columnIndex) {
                        0 -> Cell().apply {
                            set("cellData1", item.getSymbolNameAlt())
                            set("cellData2", item.getInsertTimeAlt())
                            setInt("cellTextColor", textColor)
                        }
                        1 -> Cell().apply {
                            set("cellData1", item.getPriceAlt())
                            set("cellData2", item.getAvgPriceAlt())
                            setInt("cellTextColor", textColor)
                        }
                        2 -> Cell().apply {
                            set("cellData1", item.getQuantityAlt())
                            set("cellData2", item.getQuantityTradedAlt())
                            setInt("cellTextColor", textColor)
                        }
                        3 -> Cell().apply {
                            set("cellData1", item.getActionNameAlt())
                            set("cellData2", item.getStatusNameAlt())
                            setInt("cellTextColor", textColor)
                        }
                        else -> Cell()
                    }
                }

                // One row per order, in list order, so row i holds orderInfos[i].
                override fun createRows(): List<Row> {
                    return ArrayList<Row>().apply {
                        orderInfos.forEach { orderInfo ->
                            val newRow = Row()
                            newRow.set(KEY_ITEM, orderInfo)
                            add(newRow)
                        }
                    }
                }
            }
        ).apply {
            // The page's positionText becomes the model title, presumably the position that
            // loadMoreData later receives as positionString.
            title = pageModel.positionText
        }
    }

    /**
     * Runs only after a click has left a valid withdrawalIndex. The bounds check is repeated here
     * because the table may have been reloaded since that click.
     */
    fun cancelOrder() {
        val model = queryModel.value
        model ?: return

        if (withdrawalIndex < 0 || withdrawalIndex >= model.rowCount) {
            return
        }

        // the index is captured before launching so later selections do not affect this request
        val index = withdrawalIndex
        val row = model.getRow(index)
        ?: return

        // A row without an OrderInfo under KEY_ITEM gives null, and nothing is submitted.
        val orderInfo = row.get<Any>(KEY_ITEM) as OrderInfo?
        orderInfo?.let {
            viewModelScope.launch {
                // Passing true submits the withdrawal for real, unlike the false check made on row
                // click.
                val result = dataRepository.submitOrder(it, index, true)
                withdrawalIndex = -1
                // A success whose payload is not TradeResult.Success shows no message at all.
                if(result is RequestResult.Success){
                    val successResult = result.payload
                    if(successResult is TradeResult.Success){
                        setMessage(MessageInfo.build {
                            setId(DIALOG_ID_WITHDRAWAL_RESULT)
                            setType(2)
                            setContent(successResult.message)
                        })
                    }
                }
                if (result is RequestResult.Error) {
                    val code = result.codeValue
                    val message = result.message
                    setMessage(MessageInfo.build {
                        setContent(message)
                    })
                }
            }
        }
    }

    /**
     * Clears the table first, so the old rows are gone while the first page loads. For example,
     * the call asks for rows 0 to 19 with no position string.
     */
    override fun loadDefaultData() {
        viewModelScope.launch {
            setModel(null)
            val result = dataRepository.loadOrders(0, 20, null)
            if (result is RequestResult.Success) {
                val pageModel = result.payload
                val queryModel = transferQueryModel(pageModel)
                if (queryModel != null) {
                    setModel(queryModel)
                }
            }
            if (result is RequestResult.Error) {
                val errorCode = result.codeValue
                val errorMessage = result.message
                setMessage(MessageInfo.build {
                    setContent(errorMessage)
                })
            }
        }
    }

    /**
     * lastModel is not used; paging relies only on startRow, rowCount and positionString.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        viewModelScope.launch {
            val result = dataRepository.loadOrders(startRow, rowCount, positionString)
            if (result is RequestResult.Success) {
                val queryModel = transferQueryModel(result.payload)
                if (queryModel != null) {
                    // appendModel adds the new rows after the existing ones, which keeps later row
                    // indexes in line with the items they hold.
                    appendModel(queryModel)
                }
            }
            if (result is RequestResult.Error) {
                val errorCode = result.codeValue
                val errorMessage = result.message
                setMessage(MessageInfo.build {
                    setContent(errorMessage)
                })
            }
        }
    }

    /**
     * Stores the row before any check, so an out-of-range click still leaves that value in
     * withdrawalIndex, and cancelOrder's bounds check then rejects it.
     */
    fun handleTableRowClick(row: Int) {
        withdrawalIndex = row

        val model = queryModel.value
        model ?: return

        if (withdrawalIndex < 0 || withdrawalIndex >= model.rowCount) {
            return
        }

        // the index is captured before launching so later selections do not affect this request
        val index = withdrawalIndex
        val tableRow = model.getRow(index)
            ?: return

        val orderInfo = tableRow.get<Any>(KEY_ITEM) as OrderInfo?
        orderInfo?.let {
            viewModelScope.launch {
                // Passing false asks the repository to check the order first; nothing is withdrawn
                // on this path.
                val result = dataRepository.submitOrder(it, index, false)
                if (result is RequestResult.Success) {
                    val submitResult = result.payload
                    if (submitResult is TradeResult.Confirm) {
                        // Sets the index again from the captured value, so the confirmation refers
                        // to the clicked row even if other clicks happened while this request ran.
                        withdrawalIndex = index
                        setMessage(MessageInfo.build {
                            setId(DIALOG_ID_CONFIRM)
                            setType(2)
                            setContent(submitResult.message)
                        })
                    }
                }

                if (result is RequestResult.Error) {
                    val errorCode = result.codeValue
                    val errorMessage = result.message
                    setMessage(MessageInfo.build {
                        setContent(errorMessage)
                    })
                }
            }
        }
    }
}
