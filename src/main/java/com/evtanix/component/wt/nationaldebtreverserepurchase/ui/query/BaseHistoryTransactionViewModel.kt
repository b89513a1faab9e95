/*
 * Loads the trade history for a chosen date range from NdrrRepository and turns it into a table
 * model for the query page. loadDefaultData reformats both dates, runs the repository call on the
 * IO dispatcher, and on success hands the bean list to transferQueryModel; on failure it only
 * posts a message. The model's creator builds headers from a string-array resource, one Row per
 * bean and one Cell per row and column. The column order in createCell has to match the order of
 * the header array, and rowIndex indexes the bean list directly, so rows and beans must stay in
 * the same order.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query

import android.app.Application
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.TransactionBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 历史流水
 */
open class BaseHistoryTransactionViewModel @Inject constructor(
    private val repository: NdrrRepository,
    private val context: Application
) : HXBladeTimeQueryViewModel() {

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {

    }

    override fun loadDefaultData(startTime: String, endTime: String) {
        launchWithAutoCancel("history_transaction_query") {
            // The page passes dates as yyyy-MM-dd while the repository is given yyyyMMdd, so both
            // ends are converted first, which drops the dashes.
            val newStartTime = DateUtil.convertDatePattern(startTime, "yyyy-MM-dd", "yyyyMMdd")
            val newEndTime = DateUtil.convertDatePattern(endTime, "yyyy-MM-dd", "yyyyMMdd")
            // The repository call runs on Dispatchers.IO, and its result is read back in the
            // launching coroutine, where setModel or setMessage is called.
            val query =
                withContext(Dispatchers.IO) { repository.queryTransactions(newStartTime, newEndTime) }
            if (query.isSuccess) {
                val model = PageModel(query.data as List<TransactionBean>)
                transferQueryModel(model)?.let { setModel(it) }
            } else {
                // On failure no model is set here, and the repository's message text is passed on
                // for display.
                setMessage(MessageInfo.Builder().apply { setContent(query.message) }.build())
            }
        }
    }

    private fun transferQueryModel(pageModel: PageModel<TransactionBean>?): HXQueryModel? {
        // A null page or a null list yields null, and the caller then skips setModel.
        if (pageModel?.list == null) return null
        val list = pageModel.list
        val queryModel = HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): MutableList<String> {
                val holderHeaders: MutableList<String> = ArrayList()
                // Header texts come from a string-array resource, and their order must stay in
                // step with the column indexes handled in createCell.
                context.resources.getStringArray(R.array.hx_wt_ndrr_list_heads_history_transaction).toList().let {
                    holderHeaders.addAll(it)
                }
                return holderHeaders
            }

            override fun createCell(
                rowIndex: Int,
                columnIndex: Int,
                row: Row,
                header: String
            ): Cell {
                var cell: Cell
                val stock = list[rowIndex]
                // Columns are 0 for name over trade date, 1 for volume, 2 for amount and 3 for
                // rate, and any other index gets an empty Cell. Strings that fail the numeric
                // check are shown unchanged.
                when (columnIndex) {
                    //名称/时间
                    0 -> {
                        cell = Cell()
                        cell["cellData1"] = stock.name
                        cell["cellData2"] = stock.tradeDate
                    }
                    //成交量
                    1 -> {
                        cell = Cell()
                        // When the numeric check passes, volume is shown as a whole number through
                        // String.toInt, so "0150" becomes "150".
                        cell["cellData1"] = if (RegexUtils.isNumeric(stock.tradingVolume)) {
                            stock.tradingVolume.toInt().toString()
                        } else {
                            stock.tradingVolume
                        }
                    }
                    //成交额
                    2 -> {
                        cell = Cell()
                        cell["cellData1"] = if (RegexUtils.isNumeric(stock.tradingAmount)) {
                            // Amount gets exactly two decimals and no grouping, so 1234.5 becomes
                            // "1234.50" and 0.5 becomes "0.50".
                            val value = DecimalFormat("#0.00").format(stock.tradingAmount.toDouble())
                            value
                        } else {
                            stock.tradingAmount
                        }
                    }
                    //成交利率
                    3 -> {
                        cell = Cell()
                        cell["cellData1"] = if (RegexUtils.isNumeric(stock.tradingRate)) {
                            // Rate gets grouping and three decimals, so 1234.5 becomes "1,234.500"
                            // and 2.1 becomes "2.100".
                            val value = DecimalFormat("###,##0.000").format(stock.tradingRate.toDouble())
                            value
                        } else {
                            stock.tradingRate
                        }
                    }

                    else -> {
                        cell = Cell()
                    }
                }
                return cell
            }

            override fun createRows(): MutableList<Row> {
                val customerHolders: MutableList<Row> =
                    ArrayList(list.size)
                for (holder in list) {
                    val tableRow: Row = Row()
                    // Each row carries a text colour resource and its bean under the "stock" key,
                    // in the same order as the list.
                    tableRow["rowTextColor"] = R.color.hxui_common_color_text2
                    tableRow["stock"] = holder
                    customerHolders.add(tableRow)
                }
                return customerHolders
            }
        })
        // The title is copied from the page model, which loadDefaultData builds from the list
        // alone.
        queryModel.title = pageModel.title
        return queryModel
    }
}
