/*
 * Fetches the order list from CancelOrderRepository in the background and turns it into a
 * four-column query table for the base query view model to show. loadDefaultData wraps the
 * returned beans in a PageModel. transferQueryModel then builds an HXQueryModelCreator whose rows
 * and cells both index into that same captured list, so row i always renders bean i. On failure
 * only the repository message is sent through setMessage and the current model is left as it is.
 * Paging is not supported: a load-more request reloads everything.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.OrderInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.CancelOrderRepository
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class QueryTodayWtViewModel @Inject constructor(
    private val repository: CancelOrderRepository
): HXBladeQueryViewModel() {

    /**
     * Returns null when the page model or its data is null, and the caller then sets nothing. The
     * anonymous creator keeps a reference to cancelList and reads it whenever the table asks for
     * rows or cells.
     */
    private fun transferQueryModel(pageModel: PageModel<OrderInfoBean>?): HXQueryModel? {
        val cancelList = pageModel?.data ?: return null
        val model = object : HXQueryModelCreator {

            override fun createHeaders(): List<String> {
                return listOf("名称/时间", "委托/成交价", "委托/成交量", "业务/状态")
            }

            // Each known column fills cellData1 and cellData2 with the two values named on either
            // side of the slash in its header. All four columns use the same text colour, and any
            // columnIndex outside 0..3 gets an empty Cell.
            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                val info = cancelList[rowIndex]
                return when (columnIndex) {
                    0 -> {
                        Cell().apply {
                            set("cellData1", info.stockName)
                            set("cellData2", info.orderTimeValue)
                            set("cellTextColor", R.color.hx_fund_info_protocol_text_color)
                        }
                    }
                    1 -> {
                        Cell().apply {
                            set("cellData1", FormatUtils.formatDecimals(info.rateValue.toString(),3)!!)
                            set("cellData2", FormatUtils.formatDecimals(info.tradeRate.toString(),3)!!)
                            set("cellTextColor", R.color.hx_fund_info_protocol_text_color)
                        }
                    }
                    2 -> {
                        Cell().apply {
                            set("cellData1", parseDoubleToNumberText(info.wtNum))
                            set("cellData2", parseDoubleToNumberText(info.tradeNum))
                            set("cellTextColor", R.color.hx_fund_info_protocol_text_color)
                        }
                    }
                    3 -> {
                        Cell().apply {
                            set("cellData1", info.actionTypeValue)
                            set("cellData2", info.statusValue)
                            set("cellTextColor", R.color.hx_fund_info_protocol_text_color)
                        }
                    }
                    else -> {
                        Cell()
                    }
                }
            }

            // One Row per bean, in list order, with the bean stored under "order_info". This keeps
            // row positions aligned with the rowIndex that createCell uses on cancelList.
            override fun createRows(): List<Row>? {
                val rowList = ArrayList<Row>(cancelList.size ?: 10)
                cancelList.forEach {
                    Row().apply {
                        set("rowTextColor", R.color.hx_fund_info_protocol_text_color)
                        set("order_info", it)
                    }.also {
                        rowList.add(it)
                    }
                }
                return rowList
            }
        }

        return HXQueryModel.create(model).also {
            it.title = pageModel.title
        }
    }

    /**
     * The whole fetch runs on Dispatchers.IO, so setModel and setMessage are called from that
     * background coroutine.
     */
    override fun loadDefaultData() {
        viewModelScope.launch(Dispatchers.IO) {
            val wtListState = repository.getWtList(false)
            if (wtListState.isSuccess) {
                // Assumes a successful state always carries a List of OrderInfoBean.
                val list = wtListState.data as List<OrderInfoBean>
                val rankedListPageModel = PageModel(list)
                val model = transferQueryModel(rankedListPageModel)
                model?.let {
                    setModel(it)
                }
            } else {
                setMessage(
                    MessageInfo.Builder()
                        .setContent(wtListState.message)
                        .build()
                )
            }
        }
    }

    /**
     * All paging arguments are ignored. The full list is fetched again and replaces the table
     * instead of being appended to it.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // 不支持加载更多
        loadDefaultData()
    }

    /**
     * Text that fails the numeric check is returned unchanged. Numeric text is parsed as a Double
     * and printed without grouping or fraction digits, so "12345" stays "12345" rather than
     * "12,345". Any fraction that passes the check is rounded half-even by NumberFormat.
     */
    fun parseDoubleToNumberText(v: String): String {
        if (!RegexUtils.isNumeric(v)) {
            return v
        }
        // getInstance uses the device's default locale, so digit and sign symbols follow that
        // locale.
        val formatter: NumberFormat = NumberFormat.getInstance()
        formatter.isGroupingUsed = false//不显示千分位逗号
        formatter.maximumFractionDigits = 0//完全不显示小数部分
        return formatter.format(v.toDouble())
    }
}
