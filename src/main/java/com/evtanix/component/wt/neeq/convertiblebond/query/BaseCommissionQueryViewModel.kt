/*
 * Turns paged order records from an IDataRepository into HXQueryModel tables for a time-range
 * query screen. loadDefaultData clears the current model and fetches the first page. loadMoreData
 * fetches a further slice from startRow and passes it to appendModel. Both build their table
 * through transferQueryModel, which makes four two-line columns from the page's head labels and
 * items, and both turn a RequestResult.Error into a message. The showDate flag only decides
 * whether the first column's second line puts the date before the time.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.IDataRepository
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfoHead
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.TimeUtils
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

open class BaseCommissionQueryViewModel (
    private val dataRepository: IDataRepository,
    val showDate: Boolean
        ): HXBladeTimeQueryViewModel() {
    /**
     * Returns null when the page has no items, and callers then leave the model as it is. headData
     * supplies the header labels and items supplies one row per order.
     */
    private fun PageModelWithHead<OrderInfo, OrderInfoHead>.transferQueryModel(): HXQueryModel? {
        val dataList = this.items
        if (dataList != null) {
            return HXQueryModel.create(object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    // Each header joins two labels with a slash, in the same order as cellData1
                    // and cellData2 of the matching column.
                    return listOf(
                        "${headData.getSymbolNameAlt()}/${headData.getInsertTimeAlt()}",
                        "${headData.getPriceAlt()}/${headData.getAvgPriceAlt()}",
                        "${headData.getQuantityAlt()}/${headData.getQuantityTradedAlt()}",
                        headData.getStatusNameAlt()
                    )
                }

                override fun createRows(): List<Row> {
                    // Each row stores its order under "item", but createCell reads the order back
                    // from dataList by rowIndex, so rows must keep dataList's order.
                    return dataList.map { entity ->
                        Row().apply { set("item", entity) }
                    }
                }

                override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                    val entity = dataList[rowIndex]
                    // One colour, picked from the action name, is shared by all four cells of a
                    // row. A name containing 买入 gives red, 卖出 gives blue, and anything else gives
                    // gray. A name containing both gives red, because it is tested first.
                    val color = if (entity.getActionNameAlt().contains("买入")) {
                        R.color.hxui_text_color_standard_red
                    } else if (entity.getActionNameAlt().contains("卖出")) {
                        R.color.hxui_text_color_standard_blue
                    } else {
                        R.color.hxui_common_color_gray_a3a3a3
                    }
                     // Columns outside 0 to 3 get an empty Cell with no data and no colour.
                     return when(columnIndex) {
                        0 -> { // 第0列：名称 + 时间
                            Cell().apply {
                                set("cellData1", entity.getSymbolNameAlt())
                                set("cellData2", if (showDate) "${entity.getInsertDateAlt()} ${entity.getInsertTimeAlt()}" else entity.getInsertTimeAlt())
                                setInt("cellTextColor", color)
                            }
                        }
                        1 -> { // 第1列：委托/成交价格
                            Cell().apply {
                                set("cellData1", entity.getPriceAlt())
                                set("cellData2", entity.getAvgPriceAlt())
                                setInt("cellTextColor", color)
                            }
                        }
                        2 -> { // 第2列：委托/成交数量
                            Cell().apply {
                                set("cellData1", entity.getQuantityAlt())
                                set("cellData2", entity.getQuantityTradedAlt())
                                setInt("cellTextColor", color)
                            }
                        }
                        3 -> { // 第3列：委托方向， 状态
                            Cell().apply {
                                set("cellData1", entity.getActionNameAlt())
                                set("cellData2", entity.getStatusNameAlt())
                                setInt("cellTextColor", color)
                            }
                        }
                        else -> Cell()
                    }
                }

            }).apply {
               // The finished model takes its title from positionText.
               title = positionText
            }
        } else {
            return null
        }
    }

    override fun loadDefaultData(
        startTime: String,
        endTime: String
    ) {
        viewModelScope.launch {
            // Because the model is cleared first, an error or an empty response leaves the table
            // empty instead of keeping the previous range.
            model = null
            val startDate = TimeUtils.j(startTime, DateUtil.FORMAT_DATE)
            val endDate = TimeUtils.j(endTime, DateUtil.FORMAT_DATE)
            // The first page always starts at row 0, asks for 20 rows and sends an empty position
            // string.
            val result = dataRepository.queryOrderInfo(startDate!!, endDate!!, 0, 20, "")
            // Success and Error are checked separately, so a result that is neither changes
            // nothing. A Success with a null payload or null items leaves the model null.
            if (result is RequestResult.Success) {
              result.getPayload()?.transferQueryModel()?.let {
                  model = it
              }
            }
            if (result is RequestResult.Error) {
            message = MessageInfo.build {
                content = result.getErrorMessage()
            }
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
        viewModelScope.launch {
            // Unlike loadDefaultData, this does not clear the model, so a failure keeps the rows
            // already shown.
            val startDate = TimeUtils.j(startTime, DateUtil.FORMAT_DATE)
            val endDate = TimeUtils.j(endTime, DateUtil.FORMAT_DATE)
            val result = dataRepository.queryOrderInfo(
                startDate!!,
                endDate!!,
                startRow,
                rowCount,
               positionString.orEmpty()
            )
            if (result is RequestResult.Success) {
                result.getPayload()?.transferQueryModel()?.let {
                    appendModel(it)
                }
            }

            if (result is RequestResult.Error) {
                message = MessageInfo.build {
                    content = result.getErrorMessage()
                }
            }
        }
    }
}
