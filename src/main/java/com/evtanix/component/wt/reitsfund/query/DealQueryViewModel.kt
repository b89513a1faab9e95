/*
 * Fetches the trade list for a date range and turns it into a four-column query table for the list
 * page. loadDefaultData converts both dates from yyyyMMdd to yyyy-MM-dd and calls the repository
 * on the injected dispatcher. On success, the returned items go through transferTradeListModel
 * into setModel. On failure, an empty table is set and the server message is shown, except for
 * code 201. isDayQuery is read while cells are built, so it decides whether the first column shows
 * the date.
 */
package com.evtanix.component.wt.reitsfund.query

import android.app.Application
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.component.wt.reitsfund.data.bean.TradeListModel
import com.evtanix.component.wt.reitsfund.data.source.query.QueryRepository
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

internal class DealQueryViewModel @Inject constructor(
    private val context: Application,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val mRepository: QueryRepository,
) : HXBladeTimeQueryViewModel() {

    /**
     * True shows only the trade time in column 0, and false shows the date, two spaces and then
     * the time. Change it before the model is built, because each cell reads it as it is created.
     */
    internal var isDayQuery = true

    /**
     * Each row stores the whole item under "tradeList" and a color resource id under
     * "rowTextColor". Cells take their text from the same list by row index, so rows and cells
     * stay in the same order.
     */
    fun transferTradeListModel(list: List<TradeListModel>) =
        HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> = listOf("名称/时间", "成交价", "成交量", "状态/成交额")
            override fun createRows(): List<Row> {
                // The list is sized to the item count up front, giving one Row per trade.
                val rowList = ArrayList<Row>(list.size)
                list.forEach {
                    rowList.add(Row().apply {
                        set("rowTextColor", getTextColor(it.color,it.action))
                        set("tradeList", it)
                    })
                }
                return rowList
            }

            // rowIndex is used directly on list, so it must be below list.size. Column numbers 0
            // to 3 follow the order of the headers.
            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                val item = list[rowIndex]
                return when (columnIndex) {
                    // The name is on top and the time below it; when isDayQuery is false, the
                    // second line reads tradeDate + "  " + tradeTime.
                    0 -> Cell().apply {
                        set("cellData1", item.stockName)
                        set("cellData2", if (!isDayQuery) {item.tradeDate + "  " + item.tradeTime} else item.tradeTime)
                    }
                    1 -> Cell().apply {
                        set("cellData2", item.price)
                    }
                    2 -> Cell().apply {
                        set("cellData2", item.quantity)
                    }
                    3 -> Cell().apply {
                        set("cellData1", item.action)
                        set("cellData2", item.tradeAmount)
                    }
                    else -> Cell()
                }
            }
        })

    /**
     * A type other than -1 is resolved as a theme color; otherwise the color
     * resource is picked from the buy/sell direction in the status text.
     */
    @Suppress("HardCodedStringLiteral")
    internal fun getTextColor(type:Int, status: String): Int {
        // This is used only when type is -1 and the status matches neither the buy nor the sell
        // keywords.
        var color = R.color.hx_base_text_dark_color
        if(type != -1){
            return HexinUtils.getThemeColorWithDefault(
                context,
                type,
                R.color.hx_base_text_dark_color
            )
        }else if(status.contains("认购") || status.contains("申购")|| status.contains("买入")){
            color = R.color.hxui_common_color_transform_red
        }else if(status.contains("赎回") || status.contains("卖出")){
            color = R.color.hxui_common_color_transform_blue
        }

        return color
    }

    override fun loadDefaultData(startTime: String, endTime: String) {
        // Only this fixed job key is passed, and the block runs on the injected dispatcher.
        launchWithAutoCancel("key_request_trade_list_job", coroutineDispatcher) {
            flow {
                val result = mRepository.queryTradeList(
                    DateUtil.transformDateFormat(startTime, "yyyyMMdd", "yyyy-MM-dd"),
                    DateUtil.transformDateFormat(endTime, "yyyyMMdd", "yyyy-MM-dd")
                )
                if (result.isSuccess) {
                    // If the call succeeds but data is null, nothing is emitted, so collect never
                    // runs and the previous table stays on screen.
                    result.data?.let { emit(it) }
                } else {
                    // This runs inside the flow body, so because of flowOn it runs on
                    // coroutineDispatcher, and it clears the table before any message is shown.
                    setModel(transferTradeListModel(emptyList()))
                    // Code 201 still clears the table but shows no message.
                    if (result.code != 201) {
                        setMessage(MessageInfo.build {
                            setContent(result.message)
                        })
                    }
                }
            }.flowOn(coroutineDispatcher).collect {
                if (it.isEmpty()) {
                    setModel(transferTradeListModel(emptyList()))
                } else {
                    setModel(transferTradeListModel(it))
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
    }

    /**
     * This does the same as assigning isDayQuery and only affects models built afterwards.
     */
    fun setIsDayQuery(flag:Boolean){
        isDayQuery = flag
    }

}
