/*
 * Loads one business type's orders from IDataRepository into a paged query model and runs a
 * two-step order cancellation. loadDefaultData clears the model and fetches the first 20 rows, and
 * loadMoreData appends later pages. Both convert the order page into an HXQueryModel with four
 * two-line columns and keep each raw OrderInfo under KEY_ITEM. handleTableRowClick stores the row
 * in withdrawalIndex and calls operateOrder with false; a Confirm reply posts a DIALOG_ID_CONFIRM
 * message. cancelOrder then repeats the call with true for the stored row, resets the index to -1
 * and posts the outcome. Every request error becomes a plain content message.
 */
package com.evtanix.component.wt.neeq.feature.withdrawal

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderInfoHead
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

class BaseWithdrawalViewModel(
    private val businessType: BusinessType,
    private val dataRepository: IDataRepository,
) : HXBladeQueryViewModel() {
    /**
     * -1 means no row is selected; cancelOrder does nothing while this is outside the current
     * model's row range.
     */
    var withdrawalIndex: Int = -1

    override fun loadDefaultData() {
        viewModelScope.launch {
            // Clearing first drops stale rows during the reload. After an error, or a success with
            // a null payload or null items, the model stays null.
            setModel(null)
            val result =
                dataRepository.getOrders(
                    businessType = businessType,
                    startRow = 0,
                    rowCount = 20,
                    positionString = null
                )
            if (result is RequestResult.Success) {
                val model = result.payload?.transferQueryModel()
                model?.let { setModel(it) }
            }
            if (result is RequestResult.Error) {
                val code = result.codeValue
                val message = result.message
                val info = MessageInfo.Builder().setContent(message).build()
                setMessage(info)
            }
        }
    }

    /**
     * The caller supplies the paging position. Results are appended to the existing rows, and a
     * failure leaves those rows untouched.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        viewModelScope.launch {
            val result =
                dataRepository.getOrders(
                    businessType = businessType,
                    startRow = startRow,
                    rowCount = rowCount,
                    positionString = positionString
                )
            if (result is RequestResult.Success) {
                val model = result.payload?.transferQueryModel()
                model?.let { appendModel(it) }
            }
            if (result is RequestResult.Error) {
                val code = result.codeValue
                val message = result.message
                val info = MessageInfo.Builder().setContent(message).build()
                setMessage(info)
            }
        }
    }

    /**
     * Returns null when items is null, so callers neither set nor append anything. Each header
     * joins two head labels with a slash; for example, symbolName "Name" and insertTime "Time"
     * give "Name/Time". The model title is taken from positionText.
     */
    private fun PageModelWithHead<OrderInfo, OrderInfoHead>.transferQueryModel(): HXQueryModel? {
        return if (items != null) {
            // The local copy is captured by the anonymous creator, so createRows and createCell
            // read the same list.
            val items = items
            HXQueryModel.create(object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    val head = headData
                    return listOf(
                        "${head.symbolName}/${head.insertTime}",
                        "${head.price}/${head.avgPrice}",
                        "${head.quantity}/${head.quantityTraded}",
                        "${head.actionName}/${head.statusName}"
                    )
                }

                override fun createRows(): MutableList<Row> {
                    val rowDatas = mutableListOf<Row>()
                    items?.forEach {
                        rowDatas.add(Row().apply { set(KEY_ITEM, it) })
                    }
                    return rowDatas
                }

                override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                    // rowIndex is used directly on items, relying on createRows having added one
                    // row per item in the same order.
                    val rowData = items!![rowIndex]
                    val itemCell = Cell()
                    // The buy text "买入" is tested first, so an actionName containing both markers
                    // is red; any name with neither marker is gray.
                    val textColor = when {
                        rowData.actionName.contains("买入") ->
                            R.color.hxui_text_color_standard_red
                        rowData.actionName.contains("卖出") ->
                            R.color.hxui_text_color_standard_blue
                        else ->
                            R.color.hxui_common_color_gray_a3a3a3
                    }
                    // A columnIndex above 3 returns an empty Cell with no data or colour.
                    when (columnIndex) {
                        0 -> {
                            itemCell.set("cellData1", rowData.symbolName)
                            itemCell.set("cellData2", rowData.insertTime)
                            itemCell.setInt("cellTextColor", textColor)
                        }
                        1 -> {
                            itemCell.set("cellData1", rowData.price)
                            itemCell.set("cellData2", rowData.avgPrice)
                            itemCell.setInt("cellTextColor", textColor)
                        }
                        2 -> {
                            itemCell.set("cellData1", rowData.quantity)
                            itemCell.set("cellData2", rowData.quantityTraded)
                            itemCell.setInt("cellTextColor", textColor)
                        }
                        3 -> {
                            itemCell.set("cellData1", rowData.actionName)
                            itemCell.set("cellData2", rowData.statusName)
                            itemCell.setInt("cellTextColor", textColor)
                        }
                    }
                    return itemCell
                }
            }).apply { title = positionText }
        } else null
    }

    /**
     * The index is stored even when it is out of range, in which case cancelOrder will reject it.
     */
    fun handleTableRowClick(row: Int) {
        withdrawalIndex = row
        val model = queryModel.value ?: return
        if (withdrawalIndex < 0 || withdrawalIndex >= model.rowCount) {
            return
        }
        model.getRow(withdrawalIndex)?.let {
            val itemRow = it.get<OrderInfo>(KEY_ITEM) ?: return
            // Capturing the index lets the coroutine act on the clicked row even if
            // withdrawalIndex changes while the request is pending.
            val index = withdrawalIndex
            viewModelScope.launch {
                val result = dataRepository.operateOrder(itemRow, index, false)
                if (result is RequestResult.Success) {
                    val tradeResult = result.payload
                    // Success payloads other than Confirm post no message.
                    if (tradeResult is TradeResult.Confirm) {
                        // Reasserting the selection after the suspend makes the later cancelOrder
                        // act on the order that was actually confirmed.
                        withdrawalIndex = index
                        val info =
                            MessageInfo.Builder().setId(DIALOG_ID_CONFIRM).setType(2)
                                .setContent(tradeResult.message).build()
                        setMessage(info)
                    }
                }
                if (result is RequestResult.Error) {
                    val code = result.codeValue
                    val message = result.message
                    val info = MessageInfo.Builder().setContent(message).build()
                    setMessage(info)
                }
            }
        }
    }

    /**
     * This is the second step after the confirmation dialog. It uses whatever row withdrawalIndex
     * holds at call time and returns silently if there is no model, the index is out of range, or
     * the row has no OrderInfo.
     */
    fun cancelOrder() {
        val model = queryModel.value ?: return
        if (withdrawalIndex < 0 || withdrawalIndex >= model.rowCount) {
            return
        }
        model.getRow(withdrawalIndex)?.let {
            val itemRow = it.get<OrderInfo>(KEY_ITEM) ?: return
            val index = withdrawalIndex
            viewModelScope.launch {
                val result = dataRepository.operateOrder(itemRow, index, true)
                // The selection is cleared before the result is inspected, so it resets after
                // success and error alike.
                withdrawalIndex = -1
                if (result is RequestResult.Success) {
                    val tradeResult = result.payload
                    // Only a TradeResult.Success posts the result dialog; any other payload is
                    // silent.
                    if (tradeResult is TradeResult.Success) {
                        val info =
                            MessageInfo.Builder().setId(DIALOG_ID_WITHDRAWAL_RESULT).setType(2)
                                .setContent(tradeResult.message).build()
                        setMessage(info)
                    }
                }
                if (result is RequestResult.Error) {
                    val code = result.codeValue
                    val message = result.message
                    val info = MessageInfo.Builder().setContent(message).build()
                    setMessage(info)
                }
            }
        }
    }

    /**
     * KEY_ITEM links the rows built in createRows to the lookups in the click and cancel handlers.
     * The dialog ids let the UI tell the confirmation message apart from the result message.
     */
    companion object {
        const val KEY_ITEM = "ITEM"
        const val DIALOG_ID_CONFIRM = 3024
        const val DIALOG_ID_WITHDRAWAL_RESULT = 10001
    }
}
