/*
 * Loads trade records for a date range from the repository and turns each page into a four-column
 * query model for the shared query UI. loadDefaultData clears the current model and fetches the
 * first page, replacing the model. loadMoreData fetches a later page using the caller's start row,
 * row count and position string, and appends it. Both convert the start and end strings with
 * DateUtil.FORMAT_DATE before the request, and turn an error result into a message.
 * transferQueryModel builds the headers from the page's head data and colours every cell of a row
 * by the trade's action name.
 */
package com.evtanix.component.wt.neeq.feature.query.transaction

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import com.evtanix.component.wt.neeq.feature.base.data.bean.TradeInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.TradeInfoHead
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.TimeUtils
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

/**
 * neeq 成交查询
 */
open class BaseTransactionQueryViewModel(
    private val dataRepository: IDataRepository,
    val showDate: Boolean
) : HXBladeTimeQueryViewModel() {

    override fun loadDefaultData(startTime: String, endTime: String) {
        viewModelScope.launch {
            // Clearing first means a failed response, or one with no items, leaves the list empty
            // instead of showing the previous range's rows.
            setModel(null)
            // Both converted dates must be non-null, because the request below asserts them with
            // !!.
            val startDate = TimeUtils.dateFormat(startTime, DateUtil.FORMAT_DATE)
            val endDate = TimeUtils.dateFormat(endTime, DateUtil.FORMAT_DATE)
            // The first page always starts at row 0 with 20 rows and no position string; later
            // pages come through loadMoreData.
            val result: RequestResult<PageModelWithHead<TradeInfo, TradeInfoHead>> =
                dataRepository.getTrades(
                    startTime = startDate!!,
                    endTime = endDate!!,
                    startRow = 0,
                    rowCount = 20,
                    positionString = null
                )
            // A success whose payload or item list is null produces no model, so the list stays
            // cleared.
            if (result is RequestResult.Success) {
                transferQueryModel(result.payload)?.let {
                    setModel(it)
                }
            }
            // On error only the message text reaches the UI, wrapped in a MessageInfo.
            if (result is RequestResult.Error) {
                val (code, message) = result
                setMessage(MessageInfo.Builder().setContent(message).build())
            }
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Unlike loadDefaultData, the current model is not cleared here, so a failed page keeps
        // the rows already shown.
        viewModelScope.launch {
            val startDate = TimeUtils.dateFormat(startTime, DateUtil.FORMAT_DATE)
            val endDate = TimeUtils.dateFormat(endTime, DateUtil.FORMAT_DATE)
            val result = dataRepository.getTrades(
                startTime = startDate!!,
                endTime = endDate!!,
                startRow = startRow,
                rowCount = rowCount,
                positionString = positionString
            )
            if (result is RequestResult.Success) {
                // A null conversion appends nothing.
                transferQueryModel(result.payload)?.let {
                    appendModel(it)
                }
            }
            if (result is RequestResult.Error) {
                val (code, message) = result
                setMessage(MessageInfo.Builder().setContent(message).build())
            }
        }
    }

    /**
     * Returns null when the page or its item list is null; otherwise the model's title comes from
     * the page's position text.
     */
    protected fun transferQueryModel(pageModel: PageModelWithHead<TradeInfo, TradeInfoHead>?): HXQueryModel? {
        val tradeInfos = pageModel?.items ?: return null
        val model =
            HXQueryModel.create(object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    // The first and last headers join two labels with a slash, matching the
                    // two-value cells built for columns 0 and 3.
                    return listOf(
                        pageModel.headData.symbolName + "/" + pageModel.headData.tradeTime,
                        pageModel.headData.price,
                        pageModel.headData.quantity,
                        pageModel.headData.actionName + "/" + pageModel.headData.tradeAmount
                    )
                }

                override fun createRows(): List<Row> {
                    // One row per item, in order, so the rowIndex passed to createCell indexes
                    // tradeInfos directly.
                    return tradeInfos.map { tradeInfo ->
                        Row().apply {
                            set("item", tradeInfo)
                        }
                    }
                }

                override fun createCell(
                    rowIndex: Int,
                    columnIndex: Int,
                    row: Row,
                    header: String
                ): Cell {
                    val tradeInfo: TradeInfo = tradeInfos[rowIndex]
                    // The buy check runs before the sell check, so an action name containing both
                    // is red; an action name containing neither is gray.
                    val textColorResId = when {
                        tradeInfo.actionName.contains("买入") -> {
                            R.color.hxui_text_color_standard_red
                        }

                        tradeInfo.actionName.contains("卖出") -> {
                            R.color.hxui_text_color_standard_blue
                        }

                        else -> {
                            R.color.hxui_common_color_gray_a3a3a3
                        }
                    }
                    // Column order follows the headers: 0 name and time, 1 price, 2 quantity, 3
                    // action and amount; any other index gets an empty Cell.
                    return when (columnIndex) {
                        0 -> {
                            // With showDate, the trade date and time are joined by one space;
                            // otherwise only the time is shown.
                            val tradeTime = if (showDate) {
                                tradeInfo.tradeDate + " " + tradeInfo.tradeTime
                            } else {
                                tradeInfo.tradeTime
                            }
                            Cell().apply {
                                set("cellData1", tradeInfo.symbolName)
                                set("cellData2", tradeTime)
                                setInt("cellTextColor", textColorResId)
                            }
                        }

                        1 -> {
                            Cell().apply {
                                set("cellData1", tradeInfo.price)
                                setInt("cellTextColor", textColorResId)
                            }
                        }

                        2 -> {
                            Cell().apply {
                                set("cellData1", tradeInfo.quantity)
                                setInt("cellTextColor", textColorResId)
                            }
                        }

                        3 -> {
                            Cell().apply {
                                set("cellData1", tradeInfo.actionName)
                                set("cellData2", tradeInfo.tradeAmount)
                                setInt("cellTextColor", textColorResId)
                            }
                        }

                        else -> {
                            Cell()
                        }
                    }
                }
            })
        model.title = pageModel.positionText
        return model
    }
}
