/*
 * Fetches an order list for a date range from the repository and turns it into a four-column table
 * model for the query page. loadDefaultData runs the request in a flow on the injected dispatcher
 * and hands successful data to OrderListCollector, which calls back into transferOrderListModel
 * and setModel. On failure the flow sets an empty model itself and may show the repository's
 * message. Each row carries the order item and a text color from getTextColor. isDayQuery decides
 * whether the time column also shows the date.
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
import com.evtanix.component.wt.reitsfund.data.bean.OrderListModel
import com.evtanix.component.wt.reitsfund.data.source.query.QueryRepository
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CommissionQueryViewModel @Inject constructor(
    private val context: Application,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: QueryRepository
) : HXBladeTimeQueryViewModel() {

    internal var isDayQuery: Boolean = true

    override fun loadDefaultData(startTime: String, endTime: String) {
        launchWithAutoCancel("key_request_order_list_job", coroutineDispatcher) {
            flow {
                // The repository takes dashed dates, so both eight-digit bounds are reformatted
                // before the query.
                val from = DateUtil.transformDateFormat(startTime, "yyyyMMdd", "yyyy-MM-dd")
                val to = DateUtil.transformDateFormat(endTime, "yyyyMMdd", "yyyy-MM-dd")
                val requestResult = repository.queryOrderList(from, to)
                if (requestResult.isSuccess) {
                    // A success with null data emits nothing, so the collector never runs and the
                    // current model stays as it was.
                    requestResult.data?.let {
                        emit(it)
                    }
                } else {
                    // On failure the table is reset to an empty model, not null, before any
                    // message is set.
                    setModel(transferOrderListModel(emptyList()))
                    // A failure with code 201 only clears the table; any other failure code also
                    // shows the repository's message.
                    if (requestResult.code != 201) {
                        val builder = MessageInfo.Builder()
                        builder.setContent(requestResult.message)
                        setMessage(builder.build())
                    }
                }
            }.flowOn(coroutineDispatcher).collect(OrderListCollector(this@CommissionQueryViewModel))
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
     * Returns null only for a null list; an empty list gives headers with no rows. createCell
     * reads list by rowIndex, so rows must stay in the same order as list.
     */
    internal fun transferOrderListModel(list: List<OrderListModel>?): HXQueryModel? {
        return list?.let {
            HXQueryModel.create(object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    return listOf(
                        "名称/时间", "委托/成交价", "委托/成交量", "业务/状态"
                    )
                }

                override fun createRows(): MutableList<Row> {
                    // Rows are added one per order in list order, so a rowIndex maps straight back
                    // to its list item.
                    val rows: MutableList<Row> = ArrayList(list.size)
                    list.forEach {
                        val row = Row()
                        row["rowTextColor"] = getTextColor(it.color, it.action)
                        // The order item itself is kept on the row under "orderList" next to its
                        // color.
                        row["orderList"] = it
                        rows.add(row)
                    }
                    return rows
                }

                override fun createCell(
                    rowIndex: Int,
                    columnIndex: Int,
                    row: Row,
                    header: String
                ): Cell {
                    val model = list[rowIndex]
                    val cell = Cell()
                    // Column indexes follow the header order: name and time, order and deal price,
                    // order and deal quantity, action and status; any other index returns an empty
                    // cell.
                    when (columnIndex) {
                        0 -> {
                            cell["cellData1"] = model.stockName
                            val timeValue = model.insertTime
                            // Day queries show only the time; otherwise the date and time are
                            // joined with two spaces.
                            cell["cellData2"] = if (isDayQuery) {
                                timeValue
                            } else {
                                model.insertDate + "  " + model.insertTime
                            }
                        }
                        1 -> {
                            cell["cellData1"] = model.price
                            cell["cellData2"] = model.avgPrice
                        }
                        2 -> {
                            cell["cellData1"] = model.quantity
                            cell["cellData2"] = model.quantityTraded
                        }
                        3 -> {
                            cell["cellData1"] = model.action
                            cell["cellData2"] = model.orderStatus
                        }
                    }
                    return cell
                }
            })
        }
    }

    /**
     * Any colorValue other than -1 is resolved through the theme, with dark text as fallback; with
     * -1 the action text decides: subscribe, purchase or buy terms give red, redeem or sell terms
     * give blue, anything else gives dark text.
     */
    private fun getTextColor(colorValue: Int, status: String): Int {
        return if (colorValue != -1) {
            HexinUtils.getThemeColorWithDefault(context, colorValue, R.color.hx_base_text_dark_color)
        } else {
            // Branches are checked in order, so text holding both a buy term and a sell term comes
            // out red.
            when {
                status.contains("认购") -> {
                    R.color.hxui_common_color_transform_red
                }
                status.contains("申购") -> {
                    R.color.hxui_common_color_transform_red
                }
                status.contains("买入") -> {
                    R.color.hxui_common_color_transform_red
                }

                status.contains("赎回") -> {
                    R.color.hxui_common_color_transform_blue
                }
                status.contains("卖出") -> {
                    R.color.hxui_common_color_transform_blue
                }

                else -> R.color.hx_base_text_dark_color
            }
        }
    }

    /**
     * createCell reads this field as it runs, so a change affects only cells built after it.
     */
    fun setIsDayQuery(isDayQuery: Boolean) {
        this.isDayQuery = isDayQuery
    }
}
