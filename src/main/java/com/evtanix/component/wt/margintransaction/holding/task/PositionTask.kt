/*
 * Builds the position (holdings) table for the margin-trading screen and supplies its rows from
 * one of two data paths. request either fetches a single page of positions from the data
 * repository or, when the inherited enabled flag is set, subscribes to the capital service and
 * forwards each capital or position push to the listener. createQueryModel then turns a list of
 * items into an HXQueryModel whose rows each carry one item under "row_data", and whose cells are
 * filled per column index from that item. closeable and refreshJob hold the live subscription and
 * coroutine, so a new request and cancel both tear down the previous ones first.
 */
package com.evtanix.component.wt.margintransaction.holding.task

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.capital.OnCapitalUpdateListener
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.margintransaction.AppLikeMarginTransaction
import com.evtanix.component.wt.margintransaction.MarginTransactionRuntime
import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.convertCapitalInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.toPositionInfoList
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PositionTask(
    dataRepository: IDataRepository,
    private val isElder: Boolean = false,
    private val capitalService: ICapitalService?,
) : BaseTask(dataRepository) {

    /**
     * Handle returned by capitalService.queryMarginCapital. It is closed before each new
     * subscription and by cancel, so at most one subscription made through this task stays open.
     */
    var closeable: Closeable? = null
    /**
     * Coroutine of the most recent request. It is cancelled on each new request, so a slower
     * earlier query can no longer deliver its result after a newer one.
     */
    private var refreshJob: Job? = null

    /**
     * Full column set of 16 entries, used when MarginTransactionRuntime.enabled is set. Its order
     * must match the column indices 0 to 15 handled in createCell.
     */
    private var headers: List<String> = listOf(
        "名称/市值",
        "盈亏/盈亏比",
        "持仓/可用",
        "成本/现价",
        "证券代码",
        "名称(name)\n代码(code)",
        "市场(market)\n交易市场(tradeMarket)",
        "当日盈亏(yingkuiToday)",
        "当日盈亏比(yingkuiPercentageToday)",
        "成本(cost)\n现价(xianjia)",
        "临时市值(tmpShizhi)\n临时现价(tmpXianjia)",
        "临时盈亏(tmpYingkui)",
        "临时盈亏比(tmpYingkuiPercentage)",
        "仓位(cangwei)",
        "仓位原始(cangweiOriginal)",
        "股东帐号(gdzh)"
    )

    /**
     * Picks the header list once, at construction. The non-runtime lists keep only the first five
     * columns, so createCell only ever sees indices 0 to 4 for them.
     */
    init {
        header = if (MarginTransactionRuntime.enabled) {
            headers
        } else {
            // The isElder variant has the same five columns but splits each title onto two lines
            // with "\n" instead of "/".
            if (isElder) {
                listOf("名称\n市值", "盈亏\n盈亏比", "持仓\n可用", "成本\n现价", "证券代码")
            } else {
                listOf("名称/市值", "盈亏/盈亏比", "持仓/可用", "成本/现价", "证券代码")
            }
        }
    }

    /**
     * A failed result and a successful result with null data both give an empty list, so callers
     * never get null or an error from this method.
     */
    private suspend fun queryPosition(): List<PositionInfo> {
        val result = dataRepository.queryPositionPage()
        return if (result.isSuccess) {
            result.data?.data ?: emptyList()
        } else {
            emptyList()
        }
    }

    override fun request(scope: CoroutineScope, listener: BaseTask.OnDataRefreshListener, mergeTrade: Boolean) {
        // Cancelling first means each call replaces any request still running rather than adding a
        // parallel one.
        refreshJob?.cancel()
        refreshJob = scope.launch {
            if (!enabled) {
                // The deferred is awaited right away, so the listener gets exactly one
                // onPositionListRefreshed call per request on this path.
                val positionDeferred = async { queryPosition() }
                listener.onPositionListRefreshed(positionDeferred.await())
            } else {
                // Capital info is read once per request, and that same snapshot is passed to
                // convertCapitalInfo for every later push on this subscription.
                val info = queryCapitalInfo()
                // Closes the previous subscription before opening a new one, so two active
                // subscriptions do not both call into the listener.
                closeable?.close()
                // Passes this task's own mergeTrade property, not the function's mergeTrade
                // argument. Each "Update" callback maps to a listener "Refreshed" call and each
                // "Changed" callback to a "Loaded" call.
                closeable = capitalService?.queryMarginCapital(this@PositionTask.mergeTrade, object : OnCapitalUpdateListener {
                    override fun onCapitalInfoUpdate(capitalInfo: com.evtanix.component.wt.capital.model.CapitalInfo) {
                        listener.onCapitalInfoRefreshed(capitalInfo.convertCapitalInfo(info))
                    }

                    override fun onCapitalInfoChanged(capitalInfo: com.evtanix.component.wt.capital.model.CapitalInfo) {
                        listener.onCapitalInfoLoaded(capitalInfo.convertCapitalInfo(info))
                    }

                    override fun onPositionListUpdate(positionList: List<com.evtanix.component.wt.capital.model.PositionInfo>) {
                        listener.onPositionListRefreshed(positionList.toPositionInfoList())
                    }

                    override fun onPositionListChanged(positionList: List<com.evtanix.component.wt.capital.model.PositionInfo>) {
                        listener.onPositionListLoaded(positionList.toPositionInfoList())
                    }

                    // Stock info pushes are received but not forwarded to the listener.
                    override fun onStockInfoUpdate(stockInfoList: List<StockInfo>) {
                    }
                })
            }
        }
    }

    /**
     * Stops both paths: the capital subscription is closed and cleared so the next request starts
     * fresh, and any running query coroutine is cancelled.
     */
    override fun cancel() {
        closeable?.close()
        closeable = null
        refreshJob?.cancel()
    }

    /**
     * Each call builds a new model over the given list. Rows and cells are produced by the creator
     * object below, and headers come from the header chosen in init.
     */
    override fun createQueryModel(list: List<AbstractInformation>): HXQueryModel {
        return HXQueryModel.create(object : HXQueryModelCreator {
            override fun createCell(
                rowIndex: Int,
                columnIndex: Int,
                row: Row,
                header: String
            ): Cell {
                val cell = Cell()
                // A row without an item, or with an item that is not a PositionInfo, yields an
                // empty Cell instead of failing.
                val data = row.get<AbstractInformation>("row_data") ?: return cell
                if (data !is PositionInfo) {
                    return cell
                }
                // Text colour follows the sign of floatProfit and applies to both lines of every
                // column in the row. For example, a floatProfit of -12.5 gives blue text. An exact
                // 0 sets no colour, so the cell keeps its default.
                if (data.floatProfit > 0) {
                    val color = HXUIResHelper.getAttrColor(AppLikeMarginTransaction.application, R.attr.hxui_color_transform_red)
                    cell.setInt("cellTextColor", color)
                    cell.setInt("cellTextColor2", color)
                } else if (data.floatProfit < 0) {
                    val color = HXUIResHelper.getAttrColor(AppLikeMarginTransaction.application, R.attr.hxui_color_transform_blue)
                    cell.setInt("cellTextColor", color)
                    cell.setInt("cellTextColor2", color)
                }
                when (columnIndex) {
                    0 -> {
                        cell.setString("cellData1", data.exchangeCode)
                        cell.setString(
                            "cellData2",
                            PriceFormatHelper.formatPrice(data.marketCapitalisation)
                        )
                    }
                    1 -> {
                        cell.setString(
                            "cellData1",
                            PriceFormatHelper.formatPrice(data.floatProfit)
                        )
                        // A NaN ratio shows "--". Any other value is formatted with
                        // PriceFormatHelper and gets a "%" suffix.
                        val tmp = data.ratioProfit
                        cell.setString(
                            "cellData2",
                            if (tmp.isNaN()) "--" else PriceFormatHelper.formatPrice(tmp) + "%"
                        )
                    }
                    2 -> {
                        cell.setString(
                            "cellData1",
                            QuantityFormatHelper.formatQuantity(data.quantityCurrent)
                        )
                        cell.setString(
                            "cellData2",
                            QuantityFormatHelper.formatQuantity(data.quantityAvailable)
                        )
                    }
                    3 -> {
                        cell.setString(
                            "cellData1",
                            PriceFormatHelper.formatPrice(data.costPrice)
                        )
                        cell.setString(
                            "cellData2",
                            PriceFormatHelper.formatPrice(data.lastPrice)
                        )
                    }
                    4 -> {
                        cell.setString("cellData1", data.stockName)
                    }
                    5 -> {
                        // Columns 5 to 15 exist only in the 16-column header set used when
                        // MarginTransactionRuntime.enabled is set.
                        cell.setString("cellData1", data.exchangeCode)
                        cell.setString("cellData2", data.stockName)
                    }

                    6 -> {
                        cell.setString("cellData1", data.accountId)
                        cell.setString("cellData2", data.marketType.value)
                    }

                    7 -> {
                        // The extData columns show an empty string when extData is null or lacks
                        // the key.
                        cell.setString("cellData1", data.extData?.get(yingkuiTodayKey) ?: "")
                    }

                    8 -> {
                        cell.setString("cellData1", data.extData?.get(yingkuiPercentageTodayKey) ?: "")
                    }

                    9 -> {
                        // Uses the raw toString of the values instead of PriceFormatHelper, so
                        // these show unformatted numbers.
                        cell.setString("cellData1", data.costPrice.toString())
                        cell.setString("cellData2", data.lastPrice.toString())
                    }

                    10 -> {
                        cell.setString("cellData1", data.extData?.get(tmpShizhiKey) ?: "")
                        cell.setString("cellData2", data.extData?.get(tmpXianjiaKey) ?: "")
                    }

                    11 -> {
                        cell.setString("cellData1", data.extData?.get(tmpYingkuiKey) ?: "")
                    }

                    12 -> {
                        cell.setString("cellData1", data.extData?.get(tmpYingkuiPercentageKey) ?: "")
                    }

                    13 -> {
                        cell.setString("cellData1", data.extData?.get(positionKey) ?: "")
                    }

                    14 -> {
                        cell.setString("cellData1", data.extData?.get(positionOriginalKey) ?: "")
                    }

                    15 -> {
                        cell.setString("cellData1", data.stockHolder)
                    }
                }
                return cell
            }

            override fun createHeaders(): List<String> {
                return header
            }

            // Wraps each item in its own Row under "row_data", the key createCell reads back. Row
            // order follows the list order, and an empty list gives a model with no rows.
            override fun createRows(): List<Row> {
                val rowList: MutableList<Row> = ArrayList()
                for (item in list) {
                    val row = Row()
                    row.set("row_data", item)
                    rowList.add(row)
                }
                return rowList
            }
        })
    }

    /**
     * Keys looked up in PositionInfo.extData for columns 7, 8 and 10 to 14. positionKey and
     * positionOriginalKey hold "cangwei" and "cangweiOriginal", which are the names shown in the
     * matching headers.
     */
    companion object {
        const val yingkuiTodayKey = "yingkuiToday"
        const val yingkuiPercentageTodayKey = "yingkuiPercentageToday"
        const val tmpXianjiaKey = "tmpXianjia"
        const val tmpShizhiKey = "tmpShizhi"
        const val tmpYingkuiKey = "tmpYingkui"
        const val tmpYingkuiPercentageKey = "tmpYingkuiPercentage"
        const val positionKey = "cangwei"
        const val positionOriginalKey = "cangweiOriginal"
    }

}
