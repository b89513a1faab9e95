/*
 * Turns paged order records fetched by date range into a four-column query table model.
 * loadDefaultData clears the current model, fetches the first page and replaces the model, while
 * loadMoreData fetches the slice the caller asks for and appends it. Both parse the start and end
 * strings with DateUtil.FORMAT_DATE before calling the repository, and on an error result they
 * post the message text. transferQueryModel builds the headers from the head data, one row per
 * item and each cell by column index.
 */
package com.evtanix.component.wt.neeq.feature.query.commission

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
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderInfoHead
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.TimeUtils
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

/**
 * showDate decides whether the second line of column 0 carries the insert date as well as the
 * insert time; subclasses fix it through their constructor.
 */
open class BaseCommissionQueryViewModel(
    private val dataRepository: IDataRepository,
    val showDate: Boolean
) : HXBladeTimeQueryViewModel() {


    private fun transferQueryModel(data: PageModelWithHead<OrderInfo, OrderInfoHead>?): HXQueryModel? {

        val list = data?.items
        // A null payload or a null item list yields no model, so the callers leave the table as it
        // is.
        if (data == null || list == null) return null

        val model = HXQueryModel.create(object : HXQueryModelCreator {
            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                // rowIndex indexes the same list that createRows maps, so table row i always shows
                // list[i].
                val info = list[rowIndex]
                return when (columnIndex) {
                    0 -> Cell().also {
                        it["cellData1"] = info.symbolName
                        // With showDate true the text is insertDate, a space, then insertTime;
                        // with false it is insertTime alone.
                        it["cellData2"] = if (showDate) info.insertDate + " " + info.insertTime else info.insertTime
                        // An action name containing the buy text is red, one containing the sell
                        // text is blue, and any other is gray; columns 1 to 3 repeat this rule, so
                        // every cell in a row shares one colour.
                        it.setInt("cellTextColor", when {
                            info.actionName.contains("买入") -> R.color.hxui_text_color_standard_red
                            info.actionName.contains("卖出") -> R.color.hxui_text_color_standard_blue
                            else -> R.color.hxui_common_color_gray_a3a3a3
                        })
                    }
                    1 -> Cell().also {
                        it["cellData1"] = info.price
                        it["cellData2"] = info.avgPrice
                        it.setInt("cellTextColor", when {
                            info.actionName.contains("买入") -> R.color.hxui_text_color_standard_red
                            info.actionName.contains("卖出") -> R.color.hxui_text_color_standard_blue
                            else -> R.color.hxui_common_color_gray_a3a3a3
                        })
                    }
                    2 -> Cell().also {
                        it["cellData1"] = info.quantity
                        it["cellData2"] = info.quantityTraded
                        it.setInt("cellTextColor", when {
                            info.actionName.contains("买入") -> R.color.hxui_text_color_standard_red
                            info.actionName.contains("卖出") -> R.color.hxui_text_color_standard_blue
                            else -> R.color.hxui_common_color_gray_a3a3a3
                        })
                    }
                    3 -> Cell().also {
                        it["cellData1"] = info.actionName
                        it["cellData2"] = info.statusName
                        it.setInt("cellTextColor", when {
                            info.actionName.contains("买入") -> R.color.hxui_text_color_standard_red
                            info.actionName.contains("卖出") -> R.color.hxui_text_color_standard_blue
                            else -> R.color.hxui_common_color_gray_a3a3a3
                        })
                    }
                    else -> Cell()
                }

            }

            // Each header joins two head fields with "/" in the same order as the column's
            // cellData1 and cellData2; the first header always names insertTime, whatever showDate
            // is.
            override fun createHeaders(): List<String> {
                return listOf(
                    data.headData.symbolName + "/" + data.headData.insertTime,
                    data.headData.price + "/" + data.headData.avgPrice,
                    data.headData.quantity + "/" + data.headData.quantityTraded,
                    data.headData.actionName + "/" + data.headData.statusName,
                )
            }

            // Each row carries its raw OrderInfo under the "item" key.
            override fun createRows(): List<Row> {
                return list.map {
                    Row().also { row ->
                        row["item"] = it
                    }
                }
            }

        })
        // The model title comes from the payload's positionText.
        model.title = data.positionText
        return model
    }

    override fun loadDefaultData(startTime: String, endTime: String) {
        viewModelScope.launch {
            // The model is cleared before the request, so if it fails or returns no items the
            // table stays empty rather than showing old rows.
            setModel(null)
            val beginTime = TimeUtils.parseDate(startTime, DateUtil.FORMAT_DATE)
            val endTime = TimeUtils.parseDate(endTime, DateUtil.FORMAT_DATE)

            // The first page always starts at row 0, asks for 20 rows and passes no position
            // string.
            val result = dataRepository.getOrdersByTime(beginTime!!, endTime!!, 0, 20, null)
            if (result is RequestResult.Success) {
                val result2 = transferQueryModel(result.payload)
                result2?.let {
                    setModel(it)
                }
            }
            // Only the error message reaches the page, wrapped in a MessageInfo.
            if (result is RequestResult.Error) {
                val code = result.codeValue
                val msg = result.message
                setMessage(MessageInfo.Builder().setContent(msg).build())

            }
        }
    }

    /**
     * Unlike loadDefaultData, this does not clear the model, so earlier pages stay and the new
     * rows are added after them.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        viewModelScope.launch {
            val beginTime = TimeUtils.parseDate(startTime, DateUtil.FORMAT_DATE)
            val endTime = TimeUtils.parseDate(endTime, DateUtil.FORMAT_DATE)

            // Paging values and the position string go to the repository unchanged.
            val result = dataRepository.getOrdersByTime(beginTime!!, endTime!!, startRow, rowCount, positionString)
            if (result is RequestResult.Success) {
                val result2 = transferQueryModel(result.payload)
                result2?.let {
                    appendModel(it)
                }
            }
            if (result is RequestResult.Error) {
                val code = result.codeValue
                val msg = result.message
                setMessage(MessageInfo.Builder().setContent(msg).build())
            }
        }
    }
}
