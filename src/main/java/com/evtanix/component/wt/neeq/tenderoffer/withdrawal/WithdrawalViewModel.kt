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
         * Key under which each Row stores its TenderOfferOrderInfo. Row clicks and cancelOrder
         * read the order back through it.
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


    override fun loadDefaultData() {
        viewModelScope.launch {
            // Clear the table before the first page loads, so stale rows are not shown while the
            // request is pending.
            setModel(null)
            // The first page is rows 0 to 20 with no position string. loadMoreData passes the
            // paging position back for later pages.
            val result = dataRepository.getOrderList(0, 20, null)
            when (result) {
                is RequestResult.Error -> {
                    val (code, message) = result
                    MessageInfo.dialogBuilder {
                        content(message)
                    }.send()
                }
                is RequestResult.Success -> {
                    // setModel replaces the whole table, while appendModel in loadMoreData adds
                    // rows after the existing ones.
                    transferQueryModel(result.payload)?.let { setModel(it) }
                }
            }
        }
    }

    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        viewModelScope.launch {
            when(val result = dataRepository.getOrderList(startRow, rowCount, positionString)) {
                is RequestResult.Error -> {
                    val (code, message) = result
                    MessageInfo.dialogBuilder {
                        content(message)
                    }.send()
                }
                is RequestResult.Success -> {
                    transferQueryModel(result.payload)?.let { appendModel(it) }
                }
            }
        }
    }

    fun handleTableRowClick(row: Int) {
        withdrawalIndex = row
        val value = queryModel.value ?: return
        // -1 marks "no row selected". Indexes outside 0 until rowCount are ignored, including
        // clicks that arrive before any data is loaded.
        if (withdrawalIndex >= 0 && withdrawalIndex < value.rowCount) {
            // Capture the index now, because withdrawalIndex is a mutable property and may change
            // before the coroutine runs.
            val currentIndex = withdrawalIndex
            // A row without a stored order item does nothing.
            val order = value.getRow(currentIndex)?.get<TenderOfferOrderInfo>(KEY_ITEM) ?: return

            viewModelScope.launch {
                // First step, with isConfirm = false. Only a TradeResult.Confirm payload opens the
                // confirmation dialog (DIALOG_ID_CONFIRM), and every other successful payload is
                // ignored.
                when(val result = dataRepository.withdrawOrder(order, currentIndex, isConfirm = false)) {
                    is RequestResult.Error -> {
                        val (code, message) = result
                        MessageInfo.dialogBuilder {
                            content(message)
                        }.send()
                    }
                    is RequestResult.Success -> {
                        when(val payload = result.payload) {
                            is TradeResult.Confirm -> {
                                MessageInfo.dialogBuilder {
                                    id(DIALOG_ID_CONFIRM)
                                    dialog()
                                    content(payload.message)
                                }.send()
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    fun cancelOrder() {
        val value = queryModel.value ?: return
        if (withdrawalIndex >= 0 && withdrawalIndex < value.rowCount) {
            val currentIndex = withdrawalIndex
            val order = value.getRow(currentIndex)?.get<TenderOfferOrderInfo>(KEY_ITEM) ?: return

            viewModelScope.launch {
                // Second step, with isConfirm = true, for the row chosen in handleTableRowClick.
                // Only TradeResult.Success shows the result dialog.
                val result = dataRepository.withdrawOrder(order, currentIndex, isConfirm = true)
                // Reset to -1 once the confirmed request returns, so a later cancelOrder without a
                // new row click fails the bounds check and sends nothing.
                withdrawalIndex = -1
                when(result) {
                    is RequestResult.Error -> {
                        val (code, message) = result
                        MessageInfo.dialogBuilder {
                            content(message)
                        }.send()
                    }
                    is RequestResult.Success -> {
                        when(val payload = result.payload) {
                            is TradeResult.Success -> {
                                MessageInfo.dialogBuilder {
                                    id(DIALOG_ID_WITHDRAWAL_RESULT)
                                    dialog()
                                    content(payload.message)
                                }.send()
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when pageModel or its items are null. Callers then skip setModel or
     * appendModel, so the table keeps whatever it already shows.
     */
    private fun transferQueryModel(pageModel: PageModelWithHead<TenderOfferOrderInfo, TenderOfferOrderInfoHead>?): HXQueryModel? {
        return pageModel?.items?.let { list ->
            val isHidePriceQuantity = Environment.instance.isRpc()
            HXQueryModel.create(object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    return if (isHidePriceQuantity) {
                        listOf(
                            pageModel.head.symbolName + "/" + pageModel.head.symbolValue,
                            pageModel.head.quantity,
                            pageModel.head.actionNameValue,
                            pageModel.head.propertyTypeNameValue
                        )
                    } else {
                        listOf(
                            pageModel.head.symbolName + "/" + pageModel.head.insertTimeValue,
                            pageModel.head.priceValue + "/" + pageModel.head.avgPriceValue,
                            pageModel.head.quantity + "/" + pageModel.head.quantityTraded,
                            pageModel.head.actionNameValue + "/" + pageModel.head.statusName
                        )
                    }
                }

                override fun createRows(): List<Row> {
                    return list.map { model ->
                        Row().apply {
                            set(KEY_ITEM, model)
                        }
                    }
                }

                override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                    // rowIndex indexes the source list directly. This holds because createRows
                    // builds one Row per item in the same order.
                    val model = list[rowIndex]
                    val cellTextColor =
                        if (model.actionNameRaw.contains("买入") || model.actionNameRaw.contains("预受")) {
                            R.color.hxui_text_color_standard_red
                        } else if (model.actionNameRaw.contains("卖出") || model.actionNameRaw.contains("解除")) {
                            R.color.hxui_text_color_standard_blue
                        } else {
                            R.color.hxui_text_color_primary
                        }
                    val cell = if (isHidePriceQuantity) {
                        when (columnIndex) {
                            0 -> {
                                Cell().apply {
                                    set("cellData1", model.symbolNameRaw)
                                    set("cellData2", model.symbolRaw)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            1 -> {
                                Cell().apply {
                                    set("cellData1", model.quantityRaw)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            2 -> {
                                Cell().apply {
                                    set("cellData1", model.actionNameRaw)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            3 -> {
                                Cell().apply {
                                    set("cellData1", model.propertyTypeNameRaw)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            else -> Cell()
                        }
                    } else {
                        when (columnIndex) {
                            0 -> {
                                Cell().apply {
                                    set("cellData1", model.symbolNameRaw)
                                    set("cellData2", model.insertTimeRaw)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            1 -> {
                                Cell().apply {
                                    set("cellData1", model.priceRaw)
                                    set("cellData2", model.avgPriceRaw)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            2 -> {
                                Cell().apply {
                                    set("cellData1", model.quantityRaw)
                                    set("cellData2", model.quantityTradedRaw)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            3 -> {
                                Cell().apply {
                                    set("cellData1", model.actionNameRaw)
                                    set("cellData2", model.statusNameRaw)
                                    setInt("cellTextColor", cellTextColor)
                                }
                            }
                            else -> Cell()
                        }
                    }
                    return cell
                }
            }).apply {
                // 这里是标题
                title = pageModel.positionText
            }
        }
    }
}
