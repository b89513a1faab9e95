/*
 * Loads trade records for a date range from the data repository page by page and turns each page
 * into a four-column query model for the shared query framework. `loadDefaultData` clears the
 * current model and fetches the first page. `loadMoreData` fetches a later page with the caller's
 * offset, count and position string, then appends it. Both run in `viewModelScope` and turn a
 * failed request into a message. `transferQueryModel` does the conversion and returns null when
 * there is nothing to show.
 */
package com.evtanix.component.wt.bse.feature.query.transaction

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
import com.evtanix.component.wt.bse.feature.base.data.bean.TradeInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.TradeInfoHead
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.TimeUtils
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

/**
 * 成交查询ViewModel。
 */
open class BaseTransactionQueryViewModel(private val dataRepository: IDataRepository, val showDate: Boolean) :
    HXBaseTimeQueryViewModel() {



    /**
     * 将[TradeInfoHead]的[PageModelWithHead]对象转为统一框架的查询模型[HXQueryModel]，
     * 查询模型数据源是[PageModelWithHead.items]，为空时返回null。
     */
    private fun transferQueryModel(queryValue: PageModelWithHead<TradeInfo, TradeInfoHead>?): HXQueryModel? {
        // A null page model gives null. A page whose items are null returns null from the whole
        // function, so callers skip `setModel` and `appendModel`.
        return queryValue?.let { pageModel ->
            val tradeList = pageModel.getItems() ?: return null
            HXQueryModel.create(object : HXQueryModelCreator {
                // Headers 0 and 3 join two labels with "/" to match the two-line cells that
                // `createCell` builds for columns 0 and 3.
                override fun createHeaders(): List<String> = listOf(
                    pageModel.getHeadData().symbolName + "/" + pageModel.getHeadData().tradeTime,
                    pageModel.getHeadData().price,
                    pageModel.getHeadData().quantity,
                    pageModel.getHeadData().actionName + "/" + pageModel.getHeadData().tradeAmount
                )

                // Each row stores its `TradeInfo` under "item", but `createCell` reads `tradeList`
                // by `rowIndex`, so the rows must stay in the same order as `tradeList`.
                override fun createRows(): List<Row> = tradeList.map {
                    Row().apply {
                        set("item", it)
                    }
                }

                // 按列为每一行生成单元格，文字颜色按买卖方向区分
                override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                    val tradeInfo = tradeList[rowIndex]
                    // The colour comes from a substring match on `actionName`: "买入" gives red,
                    // "卖出" gives blue, and anything else gives gray. The red branch is checked
                    // first, so a name that contains both gets red.
                    val textColor = when {
                        tradeInfo.actionName.contains("买入") -> R.color.hxui_text_color_standard_red
                        tradeInfo.actionName.contains("卖出") -> R.color.hxui_text_color_standard_blue
                        else -> R.color.hxui_common_color_gray_a3a3a3
                    }
                    // Indexes 0 to 3 match the four headers. Any other column index yields an
                    // empty `Cell`.
                    return when (columnIndex) {
                        0 -> Cell().apply {
                            // When `showDate` is true, the cell shows tradeDate, a space, then
                            // tradeTime, for example "20240101 09:30:00". Otherwise it shows
                            // tradeTime alone.
                            val timeStr = if (showDate) tradeInfo.tradeDate + " " + tradeInfo.tradeTime else tradeInfo.tradeTime
                            set("cellData1", tradeInfo.symbolName)
                            set("cellData2", timeStr)
                            setInt("cellTextColor", textColor)
                        }
                        1 -> Cell().apply {
                            set("cellData1", tradeInfo.price)
                            setInt("cellTextColor", textColor)
                        }
                        2 -> Cell().apply {
                            set("cellData1", tradeInfo.quantity)
                            setInt("cellTextColor", textColor)
                        }
                        3 -> Cell().apply {
                            set("cellData1", tradeInfo.actionName)
                            set("cellData2", tradeInfo.tradeAmount)
                            setInt("cellTextColor", textColor)
                        }
                        else -> Cell()
                    }
                }

            }).apply {
                // The page's position text becomes the model title.
                title = pageModel.getPositionText()
            }
        }
    }

    override fun loadDefaultData(startTime: String, endTime: String) {
        viewModelScope.launch {
            // 清空已有数据
            setModel(null)
            val startTimeDate = TimeUtils.parseDate(startTime, DateUtil.FORMAT_DATE)
            val endTimeDate = TimeUtils.parseDate(endTime, DateUtil.FORMAT_DATE)
            // The first page always starts at offset 0, holds 20 rows and passes no position
            // string.
            val result = dataRepository.getTradesByDate(startTimeDate, endTimeDate, 0, 20, null)
            if (result is RequestResult.Success) {
                transferQueryModel(result.getDataValue())?.let {
                    setModel(it)
                }
            }

            if (result is RequestResult.Error) {
                result.getErrorCode()
                // A failure is shown only as a message built from the error text. The model stays
                // cleared.
                setMessage(MessageInfo.Builder().apply {
                    setContent(result.getErrorMsg())
                }.build())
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
        viewModelScope.launch {
            val startTimeDate = TimeUtils.parseDate(startTime, DateUtil.FORMAT_DATE)
            val endTimeDate = TimeUtils.parseDate(endTime, DateUtil.FORMAT_DATE)
            // The caller's start row, row count and position string are passed through unchanged.
            // Nothing is cleared first, so on error the rows already loaded stay on screen.
            val result = dataRepository.getTradesByDate(startTimeDate, endTimeDate, startRow, rowCount, positionString)
            if (result is RequestResult.Success) {
                transferQueryModel(result.getDataValue())?.let {
                    // `appendModel` adds the new page's rows after the existing ones instead of
                    // replacing them as `setModel` does.
                    appendModel(it)
                }
            }
            if (result is RequestResult.Error) {
                result.getErrorCode()
                setMessage(MessageInfo.Builder().apply {
                    setContent(result.getErrorMsg())
                }.build())
            }
        }
    }
}
