/*
 * Loads orders for a date range from the repository and turns each page of results into an
 * HXQueryModel table of four columns, each cell holding two lines. The first load sets a
 * header-only model at once, then replaces it with the loaded data, while later pages are
 * appended. Request errors become a message built from the error text. showDate decides whether
 * the order date is put before the time in the first column.
 */
package com.evtanix.component.wt.bse.feature.query.commission

import androidx.annotation.ColorRes
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBaseTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.bse.base.data.PageModelWithHead
import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.feature.base.data.IDataRepository
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderInfoHead
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.StringUtils
import com.evtanix.lib.utils.TimeUtils
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

/**
 * 委托查询 ViewModel 基类
 */
open class BaseCommissionQueryViewModel(private val dataRepository: IDataRepository, val showDate:Boolean) :
    HXBaseTimeQueryViewModel() {

    /**
     * First page: the table is reset to the resource headers before the request, so headers show
     * while it runs. On success the converted model replaces it; if conversion gives null, the
     * header-only model stays.
     */
    override fun loadDefaultData(startTime: String, endTime: String) {
        viewModelScope.launch {
            val headers = StringUtils.getStringArray(
                R.array.hx_wt_bse_dzjy_wt_query_table_headers
            )
            setModel(
                HXQueryModel.queryModelWithHeaders(
                    headers.toList()
                )
            )
            //查询委托数据
            val startDate = TimeUtils.parseDate(startTime, DateUtil.FORMAT_DATE)
            val endDate = TimeUtils.parseDate(endTime, DateUtil.FORMAT_DATE)
            // The first page always starts at row 0, asks for at most 20 rows and passes no
            // position string; further pages come through loadMoreData.
            val res = dataRepository.getOrdersByDate(
                startTime = startDate,
                endTime = endDate,
                startRow = 0,
                rowCount = 20,
                positionString = null
            )
            when (res) {
                is RequestResult.Success -> {
                    val model = transferQueryModel(res.getDataValue())
                    if (model != null) {
                        setModel(model)
                    }
                }
                is RequestResult.Error -> {
                    val code = res.getErrorCode()
                    val msg = res.getErrorMsg()
                    // Only the error text goes into the message shown to the user.
                    val message = MessageInfo.Builder().setContent(msg).build()
                    setMessage(message)
                }
            }
        }
    }

    /**
     * Sends the same request as the first load but with the caller's paging values. A successful
     * result is appended to the current model instead of replacing it, and a null conversion adds
     * nothing.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String?,
        endTime: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        viewModelScope.launch {
            //查询委托数据
            val startDate = TimeUtils.parseDate(startTime, DateUtil.FORMAT_DATE)
            val endDate = TimeUtils.parseDate(endTime, DateUtil.FORMAT_DATE)
            val res = dataRepository.getOrdersByDate(
                startTime = startDate,
                endTime = endDate,
                startRow = startRow,
                rowCount = rowCount,
                positionString = positionString
            )
            when (res) {
                is RequestResult.Success -> {
                    val model = transferQueryModel(res.getDataValue())
                    if (model != null) {
                        appendModel(model)
                    }
                }
                is RequestResult.Error -> {
                    val code = res.getErrorCode()
                    val msg = res.getErrorMsg()
                    val message = MessageInfo.Builder().setContent(msg).build()
                    setMessage(message)
                }
            }
        }
    }

    // 将 pageModel 转换成表格数据
    private fun transferQueryModel(pageModel: PageModelWithHead<OrderInfo, OrderInfoHead>?): HXQueryModel? {
        // Returns null when the page or its item list is null, so callers leave the current model
        // unchanged. An empty list still gives a model, with no rows.
        if (pageModel?.getItems() == null) {
            return null
        }
        val dataList = pageModel.getItems()
        // Headers come from the page's head data, and rows and cells from its item list. Cells
        // look items up by row index, so they rely on createRows adding one row per item in list
        // order.
        val queryModel = HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> {
                val head = pageModel.getHeadData()
                // Each header joins two head labels with "/", matching the two lines of the cells
                // below it, e.g. name "A" and time "B" give "A/B".
                return listOf(
                    head.symbolName + "/" + head.insertTime,
                    head.price + "/" + head.avgPrice,
                    head.quantity + "/" + head.quantityTraded,
                    head.actionName + "/" + head.statusName,
                )
            }

            override fun createRows(): List<Row> {
                val rows = mutableListOf<Row>()
                for (item in dataList) {
                    val row = Row()
                    row["item"] = item
                    rows.add(row)
                }
                return rows
            }

            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                val item = dataList[rowIndex]
                // The color comes from the action text. If it contains 买入 the row is red, if it
                // contains 卖出 it is blue, and otherwise it is gray. 买入 is checked first, so text
                // containing both is red. All four columns use the same color, so the whole row is
                // tinted alike.
                @ColorRes
                val colorId = if (item.actionName.contains("买入")) {
                    R.color.hxui_text_color_standard_red
                } else if (item.actionName.contains("卖出")) {
                    R.color.hxui_text_color_standard_blue
                } else {
                    R.color.hxui_common_color_gray_a3a3a3
                }
                return Cell().apply {
                    // Only column indexes 0 to 3 are filled, matching the four headers; any other
                    // index returns an empty Cell.
                    when (columnIndex) {
                        // When showDate is true the second line is date and time joined by one
                        // space, e.g. date D and time T give "D T"; otherwise it is the time
                        // alone.
                        0 -> {
                            //股票名称 + 日期
                            set("cellData1", item.symbolName)
                            set("cellData2", if (showDate){
                                "${item.insertDate} ${item.insertTime}"
                            } else {
                                item.insertTime
                            })
                            setInt("cellTextColor", colorId)
                        }
                        1 -> {
                            set("cellData1", item.price)
                            set("cellData2", item.avgPrice)
                            setInt("cellTextColor", colorId)
                        }
                        2 -> {
                            set("cellData1", item.quantity)
                            set("cellData2", item.quantityTraded)
                            setInt("cellTextColor", colorId)
                        }
                        3 -> {
                            set("cellData1", item.actionName)
                            set("cellData2", item.statusName)
                            setInt("cellTextColor", colorId)
                        }
                    }
                }
            }
        })
        // The model title is the page's position text.
        queryModel.title = pageModel.getPositionText()
        return queryModel
    }
}
