/*
 * Runs a date-range query of past trades and turns the results into a four-column table model for
 * the base query screen. Each load first sends a click event whose tag depends on the length of
 * the range. It then converts both dates to the compact pattern and calls the repository on the IO
 * dispatcher. On success the returned list is wrapped in a PageModel and built into an
 * HXQueryModel through an anonymous HXQueryModelCreator. On failure the repository's message is
 * shown instead.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query

import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.eventcollect.bean.EventTag
import com.evtanix.component.eventcollect.bean.EventType
import com.evtanix.component.eventcollect.core.EventManager
import com.evtanix.component.wt.nationaldebtreverserepurchase.NdrrEvent
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.TransactionBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryHistoryTradeViewModelStyle2 @Inject constructor(
    private val repository: NdrrRepository,
    private val ioDispatcher: CoroutineDispatcher
) : HXBladeTimeQueryViewModel() {

    /**
     * The event is sent before the coroutine starts, so it is recorded even when the query later
     * fails. The launch key names this query, so `launchWithAutoCancel` can tie the job to it.
     */
    override fun loadDefaultData(startTime: String, endTime: String) {
        doEvent(startTime, endTime)
        launchWithAutoCancel("history_transaction_query") {
            // Turns the picker's dashed `yyyy-MM-dd` text into the `yyyyMMdd` form passed to
            // `queryTransactions`.
            val startDate = DateUtil.convertDatePattern(startTime, "yyyy-MM-dd", "yyyyMMdd")
            val endDate = DateUtil.convertDatePattern(endTime, "yyyy-MM-dd", "yyyyMMdd")
            val result = withContext(Dispatchers.IO) {
                repository.queryTransactions(startDate, endDate)
            }
            if (result.isSuccess) {
                // `result.data` is cast without a check. If `transferQueryModel` returns null
                // because the list is null, `setModel` is skipped and the screen keeps its
                // previous model.
                transferQueryModel(PageModel(result.data as List<TransactionBean>))?.let {
                    setModel(it)
                }
            } else {
                setMessage(MessageInfo.Builder().apply {
                    setContent(result.message)
                }.build())
            }
        }
    }

    /**
     * This overload ignores its paging arguments and calls the no-argument `loadDefaultData`.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        loadDefaultData()
    }

    /**
     * This overload ignores `startRow`, `rowCount` and the position. It queries the whole range
     * again through `loadDefaultData`, so any paging only redraws the full list.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        loadDefaultData(startTime, endTime)
    }

    // Reports the queried range as one of three buckets: under a week, under 31 days, or longer.
    private fun doEvent(start: String, end: String) {
        val duration: Long =
            DateUtil.parseMillisOrNow(end, "yyyy-MM-dd") - DateUtil.parseMillisOrNow(
                start,
                "yyyy-MM-dd"
            )
        // Integer division by 86,400,000 ms truncates to whole days. For example, a 10-day span is
        // 864,000,000 ms, which gives 10 and falls in the middle bucket, while 6.9 days gives 6
        // and falls in the first.
        val diff: Long = duration / (24 * 3600 * 1000)
        val tag: String = when {
            diff < 7 -> "tr_15_1_7_1"
            7 <= diff && diff < 31 -> "tr_15_1_7_2"
            else -> "tr_15_1_7_3"
        }
        EventManager.onEvent(
            NdrrEvent(
                EventType.CLICK_EVENT,
                tag,
                EventParam(),
                EventTag.COMPONENT_NATIONDEBTREVERSEREPURCHASE
            )
        )
    }

    /**
     * Returns null when either `pageModel` or its `data` is null, and otherwise a model whose rows
     * and cells both index into the same `data` list.
     */
    private fun transferQueryModel(pageModel: PageModel<TransactionBean>?): HXQueryModel? {
        var hxQueryModel: HXQueryModel? = null
        if (pageModel != null) {
            pageModel.data?.let { data ->
                val creator = object : HXQueryModelCreator {
                    override fun createHeaders(): List<String> {
                        return listOf(
                            "名称/到期日",
                            "成交金额",
                            "到期收益",
                            "成交利率(%)"
                        )
                    }

                    override fun createRows(): List<Row> {
                        // Each row stores its whole bean under "stock", one row per list entry and
                        // in list order. This lets `createCell` find its bean by `rowIndex`.
                        val rows: ArrayList<Row> = ArrayList(data.size)
                        for (rowData in data) {
                            val entity = Row().apply {
                                set("rowTextColor", R.color.hx_fund_info_protocol_text_color)
                                set("stock", rowData)
                            }
                            rows.add(entity)
                        }
                        return rows
                    }

                    override fun createCell(
                        rowIndex: Int,
                        columnIndex: Int,
                        row: Row,
                        header: String
                    ): Cell {
                        // `rowIndex` is assumed to lie within `data`, which holds because there
                        // are exactly `data.size` rows.
                        val cellData = data[rowIndex]
                        return Cell().apply {
                            // Column numbers follow the header order. Column 0 shows two lines,
                            // the name and then `availabilityDate`. Any index other than 0–3
                            // yields an empty Cell.
                            when (columnIndex) {
                                0 -> {
                                    set("cellData1", cellData.name)
                                    set("cellData2", cellData.availabilityDate)
                                    set("cellTextColor", R.color.hx_fund_info_protocol_text_color)
                                }

                                1 -> {
                                    set("cellData1", cellData.tradingAmount)
                                    set("cellTextColor", R.color.hx_fund_info_protocol_text_color)
                                }

                                2 -> {
                                    set("cellData1", cellData.income)
                                    set("cellTextColor", R.color.hx_fund_info_protocol_text_color)
                                }

                                3 -> {
                                    set("cellData1", cellData.tradingRate)
                                    set("cellTextColor", R.color.hx_fund_info_protocol_text_color)
                                }
                            }
                        }
                    }
                }
                // The page title is copied over from the PageModel so the table keeps it.
                hxQueryModel = HXQueryModel.create(creator).apply {
                    title = pageModel.title
                }
            }
        }
        return hxQueryModel
    }
}
