/*
 * Loads order records for a date range from IDataRepository and turns each page into an
 * HXQueryModel table. loadDefaultData clears the current model and fetches the first 20 rows.
 * loadMoreData fetches a later page with the caller's paging arguments and appends it. Both run in
 * viewModelScope, parse the date strings with DateUtil.FORMAT_DATE and send errors to setMessage.
 * transferQueryModel builds four two-value columns, and each cell is looked up by row index in the
 * same order list that produced the rows.
 */
package com.evtanix.component.wt.bse.feature.query.commission

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBaseTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.bse.base.data.PageModelWithHead
import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.feature.base.data.IDataRepository
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderInfoHead
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.TimeUtils
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

class BaseHistoryCommissionQueryViewModel(
    private val dataRepository: IDataRepository,
) : HXBaseTimeQueryViewModel() {

    override fun loadDefaultData(startTime: String, endTime: String) {
        viewModelScope.launch {
            // Clears the displayed table before the request, so a failed or empty load leaves no
            // rows from the previous date range.
            setModel(null)
            val startDate =
                TimeUtils.stringToDate(
                    startTime,
                    DateUtil.FORMAT_DATE
                )
            val endDate =
                TimeUtils.stringToDate(
                    endTime,
                    DateUtil.FORMAT_DATE
                )
            // The first page always starts at row 0 with 20 rows and no position string; later
            // pages arrive only through loadMoreData.
            when (val result =
                dataRepository.getOrdersByDate(
                    startTime = startDate,
                    endTime = endDate,
                    startRow = 0,
                    rowCount = 20,
                    positionString = null
                )) {
                is RequestResult.Success -> {
                    // The data is cast unchecked. A null page or null item list makes
                    // transferQueryModel return null, and the model then stays cleared.
                    transferQueryModel(result.getDataValue() as PageModelWithHead<OrderInfo, OrderInfoHead>?)?.let {
                        setModel(it)
                    }
                }
                is RequestResult.Error -> {
                    // On error only a message is shown; the model remains null from the earlier
                    // setModel(null).
                    setMessage(
                        MessageInfo.Builder().apply {
                            setContent(result.getErrorMsg())
                        }.build()
                    )
                }
            }
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String?,
        endTime: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Nothing is cleared here, because results are added to what is already shown. Null
        // startTime or endTime values are passed to stringToDate unchanged.
        viewModelScope.launch {
            val startDate =
                TimeUtils.stringToDate(
                    startTime,
                    DateUtil.FORMAT_DATE
                )
            val endDate =
                TimeUtils.stringToDate(
                    endTime,
                    DateUtil.FORMAT_DATE
                )
            when (val result =
                dataRepository.getOrdersByDate(
                    startTime = startDate,
                    endTime = endDate,
                    startRow = startRow,
                    rowCount = rowCount,
                    positionString = positionString
                )) {
                is RequestResult.Success -> {
                    transferQueryModel(result.getDataValue() as PageModelWithHead<OrderInfo, OrderInfoHead>?)?.let {
                        // Appended rather than set, so the new page extends the existing table.
                        appendModel(it)
                    }
                }
                is RequestResult.Error -> {
                    // On failure the rows already shown stay in place.
                    setMessage(
                        MessageInfo.Builder().apply {
                            setContent(result.getErrorMsg())
                        }.build()
                    )
                }
            }
        }
    }

    /**
     * Returns null when either the page or its item list is null. Otherwise the creator callbacks
     * build the headers, rows and cells from this one snapshot of orders.
     */
    private fun transferQueryModel(pageModel: PageModelWithHead<OrderInfo, OrderInfoHead>?): HXQueryModel? {
        return pageModel?.getItems()?.let { orders ->
            HXQueryModel.create(object : HXQueryModelCreator {
                override fun createCell(
                    rowIndex: Int,
                    columnIndex: Int,
                    row: Row,
                    header: String
                ): Cell {
                    // rowIndex indexes orders directly because createRows makes one Row per order
                    // in the same sequence; for example, rowIndex 2 is the third order.
                    val orderInfo = orders[rowIndex]
                    // Buy orders in red, sell orders in blue, everything else in gray
                    val color = when {
                        // Checked in this order with contains, so an actionName containing both
                        // strings takes the first color.
                        orderInfo.actionName.contains("买入") -> R.color.hxui_text_color_standard_red
                        orderInfo.actionName.contains("卖出") -> R.color.hxui_text_color_standard_blue
                        else -> R.color.hxui_common_color_gray_a3a3a3
                    }
                    // All cells in a row share that row's color. Each of the four columns holds
                    // two values in cellData1 and cellData2, and any column index past 3 gets an
                    // empty Cell.
                    return when (columnIndex) {
                        0 -> {
                            Cell().apply {
                                set("cellData1", orderInfo.symbolName)
                                set("cellData2", orderInfo.insertDate + " " + orderInfo.insertTime)
                                setInt("cellTextColor", color)
                            }
                        }
                        1 -> {
                            Cell().apply {
                                set("cellData1", orderInfo.price)
                                set("cellData2", orderInfo.avgPrice)
                                setInt("cellTextColor", color)
                            }
                        }
                        2 -> {
                            Cell().apply {
                                set("cellData1", orderInfo.quantity)
                                set("cellData2", orderInfo.quantityTraded)
                                setInt("cellTextColor", color)
                            }
                        }
                        3 -> {
                            Cell().apply {
                                set("cellData1", orderInfo.actionName)
                                set("cellData2", orderInfo.statusName)
                                setInt("cellTextColor", color)
                            }
                        }
                        else -> {
                            Cell()
                        }
                    }
                }

                override fun createHeaders(): List<String> {
                    // Each header joins the column's two head-data labels with a slash, matching
                    // the value pairs in createCell; for example, price "P" and avgPrice "A" give
                    // "P/A".
                    return listOf(
                        pageModel.getHeadData().symbolName + "/" + pageModel.getHeadData().insertTime,
                        pageModel.getHeadData().price + "/" + pageModel.getHeadData().avgPrice,
                        pageModel.getHeadData().quantity + "/" + pageModel.getHeadData().quantityTraded,
                        pageModel.getHeadData().actionName + "/" + pageModel.getHeadData().statusName,
                    )
                }

                override fun createRows(): List<Row> {
                    // Each Row stores its OrderInfo under "item", and row order follows orders,
                    // which createCell relies on.
                    return orders.map { orderInfo ->
                        Row().apply {
                            set("item", orderInfo)
                        }
                    }
                }
            }).apply {
                // The model's title is the page's position text.
                title = pageModel.getPositionText()
            }
        }
    }
}
