/*
 * Loads trades between two dates from the repository in pages and turns each page into an
 * HXQueryModel. The first page replaces the current model and later pages are appended to it. Both
 * loaders run in viewModelScope and parse the date strings with DateUtil.FORMAT_DATE. Each result
 * goes through transferQueryModel, which builds four columns whose cells are coloured by the
 * trade's action. An error result is shown as a message and leaves the model unchanged.
 */
package com.evtanix.component.wt.bse.feature.query.transaction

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
import com.evtanix.component.wt.bse.feature.base.data.bean.TradeInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.TradeInfoHead
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.StringUtils
import com.evtanix.lib.utils.TimeUtils
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

class BaseHistoryTransactionQueryViewModel(
    private val dataRepository: IDataRepository
) : HXBaseTimeQueryViewModel() {

    /**
     * The model is first reset to one that holds only the resource headers, so if the request
     * fails or returns no items, the table shows those headers with no rows.
     */
    override fun loadDefaultData(startTime: String, endTime: String) {
        viewModelScope.launch {
            setModel(
                HXQueryModel.queryModelWithHeaders(
                    header = StringUtils.getStringArray(R.array.hx_wt_bse_dzjy_cj_query_table_headers).toList()
                )
            )

            // The first page always asks for rows 0 to 19, with no position string.
            val pageSizeDefault = 20
            val queryResult =
                dataRepository.getTradesByDate(
                    TimeUtils.parseDate(startTime, DateUtil.FORMAT_DATE),
                    TimeUtils.parseDate(endTime, DateUtil.FORMAT_DATE),
                    startRow = 0,
                    rowCount = pageSizeDefault,
                    positionString = null
                )

            // A null page or a null item list makes transferQueryModel return null, so the
            // headers-only model stays in place.
            if (queryResult is RequestResult.Success<PageModelWithHead<TradeInfo, TradeInfoHead>>) {
                transferQueryModel(queryResult.getDataValue())?.also {
                    setModel(it)
                }
            }

            // Only the error message is shown. The error code is read but not used.
            if (queryResult is RequestResult.Error) {
                val errorCode = queryResult.getErrorCode()
                val errorMsg = queryResult.getErrorMsg()

                setMessage(MessageInfo.Builder().setContent(errorMsg).build())
            }
        }
    }

    /**
     * Takes its paging arguments from the caller, and unlike loadDefaultData it does not reset the
     * model first.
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
            val queryResult =
                dataRepository.getTradesByDate(
                    TimeUtils.parseDate(startTime, DateUtil.FORMAT_DATE),
                    TimeUtils.parseDate(endTime, DateUtil.FORMAT_DATE),
                    startRow = startRow,
                    rowCount = rowCount,
                    positionString = positionString
                )

            // The new rows are appended to the current model. A null conversion appends nothing.
            if (queryResult is RequestResult.Success<PageModelWithHead<TradeInfo, TradeInfoHead>>) {
                transferQueryModel(queryResult.getDataValue())?.also {
                    appendModel(it)
                }
            }

            if (queryResult is RequestResult.Error) {
                val errorCode = queryResult.getErrorCode()
                val errorMsg = queryResult.getErrorMsg()

                setMessage(MessageInfo.Builder().setContent(errorMsg).build())
            }
        }
    }

    // TradeInfo转为QueryModel
    internal fun transferQueryModel(pageModel: PageModelWithHead<TradeInfo, TradeInfoHead>?): HXQueryModel? = pageModel?.getItems()?.let { trades ->
        HXQueryModel.create(
            object : HXQueryModelCreator {
                // These headers come from the server's head data and take the place of the
                // resource headers. The first and last columns each join two labels with "/".
                override fun createHeaders(): List<String> {
                    val headData = pageModel.getHeadData()
                    return listOf(
                        headData.symbolName + "/" + headData.tradeTime,
                        headData.price,
                        headData.quantity,
                        headData.actionName + "/" + headData.tradeAmount
                    )
                }

                // Each row holds its TradeInfo under "item" in the same order as trades, which
                // createCell depends on when it looks up trades[rowIndex].
                override fun createRows(): List<Row> {
                    val result = ArrayList<Row>(trades.size)
                    for (trade in trades) {
                        val row = Row()
                        row["item"] = trade

                        result.add(row)
                    }
                    return result
                }

                override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                    val trade = trades[rowIndex]
                    // The text colour is red when actionName contains "买入", blue when it contains
                    // "卖出", and gray otherwise. The "买入" test runs first, so it wins if both
                    // strings appear.
                    val hxBaseBlackColor = when {
                        trade.actionName.contains("买入") -> R.color.hxui_text_color_standard_red
                        trade.actionName.contains("卖出") -> R.color.hxui_text_color_standard_blue
                        else -> R.color.hxui_common_color_gray_a3a3a3
                    }
                    return Cell().apply {
                        when (columnIndex) {
                            0 -> {
                                set("cellData1", trade.symbolName)
                                set("cellData2", "${trade.tradeDate} ${trade.tradeTime}")
                                setInt("cellTextColor", hxBaseBlackColor)
                            }
                            1 -> {
                                set("cellData1", trade.price)
                                setInt("cellTextColor", hxBaseBlackColor)
                            }
                            2 -> {
                                set("cellData1", trade.quantity)
                                setInt("cellTextColor", hxBaseBlackColor)
                            }
                            // Any column index past 3 returns an empty Cell.
                            3 -> {
                                set("cellData1", trade.actionName)
                                set("cellData2", trade.tradeAmount)
                                setInt("cellTextColor", hxBaseBlackColor)
                            }
                        }
                    }
                }

            }
        ).also {
            // Stores the page's position text as the model's title.
            it.title = pageModel.getPositionText()
        }
    }
}
