/*
 * Fetches reverse-repurchase trade history for a date range through IOutDataService and turns the
 * answer into a four-column query table. loadDefaultData reformats the range and passes this view
 * model to queryEventData as the callback. The results come back through notifyEventData as string
 * maps. Each map becomes a TransactionBean, and the list is wrapped in a PageModel.
 * transferQueryModel builds the HXQueryModel that setModel publishes. Rows and cells read the same
 * bean list by index, so the list order decides the table order.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query

import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.nationaldebtreverserepurchase.IOutDataService
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.TransactionBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import javax.inject.Inject

/**
 * 历史成交查询ViewModel.
 * @param repository 数据请求代理类
 * @param outDataService 外部数据Service
 */
open class HistoryTransactionWithIncomeViewModel @Inject constructor(
    private val repository: NdrrRepository,
    private val outDataService: IOutDataService
) : HXBladeTimeQueryViewModel(), IOutDataService.CallBack {

    /**
     * 获取给定Key的数据.
     * @param key 给定Key
     * @param map 成交信息数据集合
     * @return 成交信息Value值
     */
    private fun getValue(key: String, map: HashMap<String, String>): String {
        // A missing key yields an empty string, so an incomplete map still produces a bean with
        // blank fields instead of failing.
        return map[key] ?: ""
    }

    /**
     * 转换query model
     * @param pageModel 历史成交数据
     * @return 历史成交数据转换后的查询model，无数据时为null
     */
    private fun transferQueryModel(
        pageModel: PageModel<TransactionBean>?
    ): HXQueryModel? {
        // A null page or null data gives null; the caller then skips setModel, so whatever model
        // was set before stays in place.
        if (pageModel?.data == null) {
            return null
        }
        val stockList = pageModel.data
        val model = HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> {
                return listOf("品种", "可用/可取", "本金/利率", "到期收益")
            }

            // Adds exactly one row per bean in list order, storing the bean under "stock" with the
            // shared row text color. createCell depends on this one-to-one order.
            override fun createRows(): List<Row> {
                return ArrayList<Row>(stockList.size).apply {
                    stockList.forEach {
                        add(Row().apply {
                            set("rowTextColor", R.color.hxui_common_color_text2)
                            set("stock", it)
                        })
                    }
                }
            }

            override fun createCell(
                rowIndex: Int,
                columnIndex: Int,
                row: Row,
                header: String
            ): Cell {
                // rowIndex is used directly as an index into stockList, which is valid only
                // because createRows made one row per element in the same order.
                val stock = stockList[rowIndex]

                // Columns 0 to 3 follow the header order from createHeaders. The first three each
                // put two values into cellData1 and cellData2, and the last shows only income. Any
                // other column index gets an empty Cell.
                return when (columnIndex) {
                    0 -> {
                        Cell().apply {
                            set("cellData1", stock.name)
                            set("cellData2", stock.tradeDate)
                        }
                    }
                    1 -> {
                        Cell().apply {
                            set("cellData1", stock.availabilityDate)
                            set("cellData2", stock.getDate)
                        }
                    }
                    // Columns 2 and 3 set cellTextColor to the buy color, while columns 0 and 1
                    // set no cell color of their own.
                    2 -> {
                        Cell().apply {
                            set("cellData1", stock.tradingAmount)
                            set("cellData2", stock.tradingRate)
                            set(
                                "cellTextColor",
                                R.color.hxui_common_color_buy
                            )
                        }
                    }
                    3 -> {
                        Cell().apply {
                            set("cellData1", stock.income)
                            set(
                                "cellTextColor",
                                R.color.hxui_common_color_buy
                            )
                        }

                    }
                    else -> {
                        Cell()
                    }
                }

            }

        })

        // The total is taken from the page's totalRow, not from stockList.size.
        model.total = pageModel.totalRow
        return model
    }

    override fun loadDefaultData(startTime: String, endTime: String) {
        launchWithAutoCancel(uniqueCancelKey = "history_transaction_query") {
            // Both bounds are converted from the yyyy-MM-dd pattern to yyyyMMdd before the query,
            // so a dashed date is sent as eight plain digits.
            val dateRange = arrayOf(
                DateUtil.convertDatePattern(startTime, "yyyy-MM-dd", "yyyyMMdd"),
                DateUtil.convertDatePattern(endTime, "yyyy-MM-dd", "yyyyMMdd")
            )
            // Passes this view model as the callback, so the rows arrive later through
            // notifyEventData rather than as a return value.
            outDataService.queryEventData(2, dateRange, this@HistoryTransactionWithIncomeViewModel)
        }
    }

    override fun notifyEventData(list: ArrayList<HashMap<String, String>>) {
        launchWithAutoCancel(uniqueCancelKey = "history_transaction_query_result") {
            // Each field is read by its own map key; keys absent from a map become empty strings
            // through getValue.
            val result = list.map {
                val name = getValue("stock_name", it)
                val tradeDate = getValue("trade_date", it)
                val availabilityDate = getValue("availability_date", it)
                val getDate = getValue("get_date", it)
                val tradingAmount = getValue("trading_amount", it)
                val tradingRate = getValue("trading_rate", it)
                val income = getValue("income", it)
                TransactionBean(
                    name = name,
                    tradeDate = tradeDate,
                    availabilityDate = availabilityDate,
                    tradingAmount = tradingAmount,
                    tradingRate = tradingRate,
                    income = income,
                    getDate = getDate,
                )

            }
            // The whole result goes into a single PageModel, and the built model replaces the
            // current one through setModel.
            val model = transferQueryModel(PageModel(result))
            model?.let { setModel(it) }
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
}
