/*
 * Drives an order-cancellation table: it loads pages of orders from IDataRepository and converts
 * each page into an HXQueryModel whose rows keep their OrderInfo under KEY_ITEM and whose four
 * columns each pair two order fields, colored by buy or sell action. Cancelling takes two calls in
 * order: handleTableRowClick stores the row in withdrawalIndex and calls the repository's
 * cancelOrder with false, posting any confirmation text under DIALOG_ID_CONFIRM. cancelOrder then
 * reads that same withdrawalIndex, calls the repository with true and posts the result under
 * DIALOG_ID_WITHDRAWAL_RESULT. Errors from every request are posted as plain messages, and a
 * failed cancel also reloads the first page.
 */
package com.evtanix.component.wt.bse.feature.withdrawal

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBaseQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.bse.base.data.PageModelWithHead
import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.business.TradeResult
import com.evtanix.component.wt.bse.feature.base.data.IDataRepository
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderInfoHead
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

class BaseWithdrawalViewModel(private val dataRepository: IDataRepository) :
    HXBaseQueryViewModel() {

    /**
     * Row picked for cancellation, -1 when none; handleTableRowClick sets it and cancelOrder
     * resets it once its request returns, whatever the outcome.
     */
    var withdrawalIndex = -1

    companion object {
        /**
         * Key under which each Row stores its OrderInfo; cancelOrder and handleTableRowClick read
         * the order back through it.
         */
        const val KEY_ITEM = "ITEM"
        const val DIALOG_ID_CONFIRM = 3024  // 弹出确认窗
        const val DIALOG_ID_WITHDRAWAL_RESULT = 10001 // 撤单结果
    }

    /**
     * Returns null when the page or its item list is null, so callers leave the table as it is;
     * otherwise the model's title is taken from the page's position text.
     */
    private fun transferQueryModel(pageModel: PageModelWithHead<OrderInfo, OrderInfoHead>?): HXQueryModel? {
        val itemList = pageModel?.getItems()
        return if (pageModel != null && itemList != null) {
            HXQueryModel.create(object : HXQueryModelCreator {

                override fun createHeaders(): List<String> {
                    // Each header joins two head fields with "/" in the same pairs and order as
                    // columns 0 to 3 in createCell, e.g. symbolName/insertTime above the symbol
                    // and time cell.
                    return listOf(
                        pageModel.getHeadData().symbolName + "/" + pageModel.getHeadData().insertTime,
                        pageModel.getHeadData().price + "/" + pageModel.getHeadData().avgPrice,
                        pageModel.getHeadData().quantity + "/" + pageModel.getHeadData().quantityTraded,
                        pageModel.getHeadData().actionName + "/" + pageModel.getHeadData().statusName,
                    )
                }

                override fun createRows(): MutableList<Row> {
                    // One Row per order in list order, so row i matches itemList[i]; createCell
                    // depends on this when it indexes itemList by rowIndex.
                    val rows = ArrayList<Row>(itemList.size)
                    itemList.forEach { item ->
                        val entity = Row()
                        entity[KEY_ITEM] = item
                        rows.add(entity)
                    }
                    return rows
                }

                override fun createCell(
                    rowIndex: Int,
                    columnIndex: Int,
                    row: Row,
                    header: String
                ): Cell {
                    val item = itemList[rowIndex]
                    // The whole row shares one color taken from actionName, matched
                    // case-sensitively: containing 买入 gives red, 卖出 gives blue, anything else
                    // gray; the 买入 check wins if both appear.
                    val textColor = when {
                        item.actionName.contains("买入", false) -> {
                            R.color.hxui_text_color_standard_red
                        }
                        item.actionName.contains("卖出", false) -> {
                            R.color.hxui_text_color_standard_blue
                        }
                        else -> {
                            R.color.hxui_common_color_gray_a3a3a3
                        }
                    }
                    // Each cell carries two stacked values, cellData1 over cellData2, matching its
                    // header pair; any column beyond 3 gets an empty Cell.
                    return when (columnIndex) {
                        0 -> {
                            Cell().apply {
                                this["cellData1"] = item.symbolName
                                this["cellData2"] = item.insertTime
                                this.setInt("cellTextColor", textColor)
                            }
                        }
                        1 -> {
                            Cell().apply {
                                this["cellData1"] = item.price
                                this["cellData2"] = item.avgPrice
                                this.setInt("cellTextColor", textColor)
                            }
                        }
                        2 -> {
                            Cell().apply {
                                this["cellData1"] = item.quantity
                                this["cellData2"] = item.quantityTraded
                                this.setInt("cellTextColor", textColor)
                            }
                        }
                        3 -> {
                            Cell().apply {
                                this["cellData1"] = item.actionName
                                this["cellData2"] = item.statusName
                                this.setInt("cellTextColor", textColor)
                            }
                        }
                        else -> {
                            Cell().apply {}
                        }
                    }
                }

            }).apply {
                title = pageModel.getPositionText()
            }
        } else {
            null
        }
    }

    /**
     * 确认撤单
     */
    fun cancelOrder() {
        // Acts on the row saved by handleTableRowClick; it returns silently when there is no
        // model, the index is outside 0 until rowCount, or that row has no OrderInfo.
        val queryModel = queryModel.value
        if (queryModel == null) return
        if (withdrawalIndex >= 0 && withdrawalIndex < queryModel.rowCount) {
            // The index is captured here so the request uses the row checked above even if
            // withdrawalIndex changes before the coroutine runs.
            val index = withdrawalIndex
            val item: OrderInfo? = queryModel.getRow(index)?.get(KEY_ITEM)
            if (item == null) {
                return
            }
            viewModelScope.launch {
                // true here, where handleTableRowClick passes false; a result dialog is posted
                // only when the success payload is a TradeResult.Success with text, any other
                // payload posts nothing.
                val result = dataRepository.cancelOrder(item, index, true)
                // Cleared before the result is examined, so calling cancelOrder again does nothing
                // until another row is clicked.
                withdrawalIndex = -1
                if (result is RequestResult.Success) {
                    val successMessage = (result.getDataValue() as? TradeResult.Success)?.getMsgText()
                    if (successMessage != null) {
                        setMessage(MessageInfo.Builder().apply {
                            setId(DIALOG_ID_WITHDRAWAL_RESULT)
                            setType(2)
                            setContent(successMessage)
                        }.build())
                    }
                }

                if (result is RequestResult.Error) {
                    val errorCode = result.getErrorCode()
                    val errorMessage = result.getErrorMsg()
                    setMessage(MessageInfo.Builder().apply {
                        setContent(errorMessage)
                    }.build())
                    // Only a failed cancel reloads the list from the first page; a successful one
                    // leaves the current rows as they are.
                    loadDefaultData()
                }
            }
        }
    }


    override fun loadDefaultData() {
        // The table is cleared first by setting a null model; it then stays empty if the request
        // fails or the page converts to null.
        viewModelScope.launch {
            val queryModel = null as HXQueryModel?
            setModel(queryModel)
            val result =
                dataRepository.getOrders(0, 20, null)
            if (result is RequestResult.Success) {
                val pageModel =
                    result.getDataValue() as PageModelWithHead<OrderInfo, OrderInfoHead>?
                val model = transferQueryModel(pageModel)
                if (model != null) {
                    setModel(model)
                }
            }

            if (result is RequestResult.Error) {
                val errorCode = result.getErrorCode()
                val errorMessage = result.getErrorMsg()
                setMessage(MessageInfo.Builder().apply {
                    setContent(errorMessage)
                }.build())
            }
        }
    }

    /**
     * Fetches rowCount orders from startRow with the given position string and appends the
     * converted page; on an error only the message is posted and the current model is kept.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {

        viewModelScope.launch {
            val result = dataRepository.getOrders(
                startRow,
                rowCount,
                positionString
            )
            if (result is RequestResult.Success) {
                val pageModel =
                    result.getDataValue() as PageModelWithHead<OrderInfo, OrderInfoHead>?
                val model: HXQueryModel? = transferQueryModel(pageModel)
                if (model != null) {
                    appendModel(model)
                }
            }

            if (result is RequestResult.Error) {
                val errorCode = result.getErrorCode()
                val errorMessage = result.getErrorMsg()
                setMessage(MessageInfo.Builder().apply {
                    setContent(errorMessage)
                }.build())
            }
        }
    }

    /**
     * 选中行后请求撤单确认信息
     */
    fun handleTableRowClick(row: Int) {
        // Stored before the bounds check; a click outside the table still overwrites any earlier
        // selection.
        withdrawalIndex = row
        val currentQueryModel = queryModel.value
        if (currentQueryModel == null) return
        if (withdrawalIndex >= 0 && withdrawalIndex < currentQueryModel.rowCount) {
            val index = withdrawalIndex
            val item: OrderInfo? = currentQueryModel.getRow(index)?.get(KEY_ITEM)
            if (item == null) {
                return
            }
            viewModelScope.launch {
                // false only asks the repository for confirmation text; the order itself is
                // cancelled later by cancelOrder.
                val result = dataRepository.cancelOrder(item, index, false)
                if (result is RequestResult.Success) {
                    // Only a TradeResult.Confirm payload with text opens the confirm dialog;
                    // withdrawalIndex is set back to this row so the later cancelOrder acts on it.
                    val confirmMessage = (result.getDataValue() as? TradeResult.Confirm)?.getMsgText()
                    if (confirmMessage != null) {
                        withdrawalIndex = index
                        setMessage(MessageInfo.Builder().apply {
                            setId(DIALOG_ID_CONFIRM)
                            setType(2)
                            setContent(confirmMessage)
                        }.build())
                    }
                }

                if (result is RequestResult.Error) {
                    val errorCode = result.getErrorCode()
                    val errorMessage = result.getErrorMsg()
                    // On error the message is posted with no dialog id and withdrawalIndex keeps
                    // this row.
                    setMessage(MessageInfo.Builder().apply {
                        setContent(errorMessage)
                    }.build())
                }
            }
        }
    }
}
