/*
 * Loads a compact list from the data repository and turns compact records into a table model.
 * request cancels any earlier load and starts a coroutine in the caller's scope. That coroutine
 * picks one of two repository queries by a property flag and hands the resulting model to the
 * listener, and cancel stops the same job. createQueryModel builds one row per information object,
 * stored under the "row_data" key. createCell reads that key back and fills a cell's two data
 * slots according to column index. The header chosen in init and the column switch in createCell
 * test the same flag F, so their column orders must change together.
 */
package com.evtanix.component.wt.margintransaction.holding.task

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SloCompactTask(
    dataRepository: IDataRepository
) : BaseTask(dataRepository) {
    /**
     * Keeps the constructor argument in a field so the private query helpers can reach it, since
     * the parameter itself is only handed to BaseTask.
     */
    val dataRepository2: IDataRepository = dataRepository
    /**
     * Holds the most recently launched load so that a later request or cancel can stop it.
     */
    private var job2: Job? = null
    /**
     * Passed unchanged to whichever repository query runs; no code in this class reassigns it.
     */
    private var compactType: Int = 3

    init {
        // With flag F the header has seven entries, with the real-time interest column inserted
        // before the number column; otherwise it has six. For example, index 5 is interest under F
        // and the number without it.
        header = if (Utils.instance.isPropertyFlagF()) {
            listOf("名称/代码", "开仓日/到期日", "未还数量/利息", "已还数量/利息", "合约数量/金额",
                "实时偿还利息", "合约编号")
        } else {
            listOf("名称/代码", "开仓日/到期日", "未还数量/利息", "已还数量/利息", "合约数量/金额",
                "合约编号")
        }
    }

    override fun request(
        scope: CoroutineScope,
        listener: OnDataRefreshListener,
        mergeTrade: Boolean
    ) {
        // Cancelling before reassigning stops the previous load, so a late result from it cannot
        // reach the listener after a newer request.
        job2?.cancel()
        job2 = scope.launch {
            // The flag selects which repository query supplies the compact list
            if(!Utils.instance.isPropertyFlagP()){
                // The async is awaited immediately, so the query runs inside the launched job and
                // the listener is called only after it returns.
                val async = async { queryCompactExDynamic(compactType) }
                val model = async.await()
                listener.onPositionModelRefreshed(model)
            }else{
                val async = async { queryCompactModel(compactType) }
                val model = async.await()
                listener.onPositionModelRefreshed(model)
            }
        }
    }

    override fun cancel() {
        job2?.cancel()
    }

    /**
     * Each list element becomes exactly one row, in list order, so rowIndex in createCell matches
     * the element's index in list.
     */
    override fun createQueryModel(list: List<AbstractInformation>): HXQueryModel {
        return HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> {
                return header
            }

            override fun createCell(
                rowIndex: Int,
                columnIndex: Int,
                row: Row,
                header: String
            ): Cell {
                val cell = Cell()
                // A row without "row_data", or one whose value is not CompactInfo, yields an empty
                // Cell rather than failing.
                val info = row.get<AbstractInformation>("row_data") ?: return cell
                if (info is CompactInfo) {
                    if(Utils.instance.isPropertyFlagF()) {
                        // Any columnIndex outside 0 to 6 matches no branch, so that cell stays
                        // empty.
                        when (columnIndex) {
                            0 -> {
                                cell.set("cellData1", info.stockCode)
                                cell.set("cellData2", info.stockName)
                            }

                            1 -> {
                                cell.set("cellData1", info.tradeDate)
                                cell.set("cellData2", info.repaidEndDate)
                            }

                            2 -> {
                                cell.set("cellData1", QuantityFormatHelper.formatQuantity(info.currentCompactAmount))
                                cell.set("cellData2", PriceFormatHelper.formatPrice(info.currentCompactInterest))
                            }

                            3 -> {
                                cell.set("cellData1", QuantityFormatHelper.formatQuantity(info.repaidAmount))
                                cell.set("cellData2", PriceFormatHelper.formatPrice(info.repaidInterest))
                            }

                            4 -> {
                                cell.set("cellData1", QuantityFormatHelper.formatQuantity(info.tradeAmount))
                                cell.set("cellData2", PriceFormatHelper.formatPrice(info.tradeBalance))
                            }

                            // Only cellData1 is set here, so this column shows a single value
                            // where the earlier columns show two.
                            5 -> cell.set("cellData1", PriceFormatHelper.formatPrice(info.realPreInterest))
                            6 -> cell.set("cellData1", info.compactNo)

                        }
                    }else{
                        // Same layout as the F branch minus the interest column, so the number
                        // moves from index 6 to index 5.
                        when (columnIndex) {
                            0 -> {
                                cell.set("cellData1", info.stockCode)
                                cell.set("cellData2", info.stockName)
                            }

                            1 -> {
                                cell.set("cellData1", info.tradeDate)
                                cell.set("cellData2", info.repaidEndDate)
                            }

                            2 -> {
                                cell.set("cellData1", QuantityFormatHelper.formatQuantity(info.currentCompactAmount))
                                cell.set("cellData2", PriceFormatHelper.formatPrice(info.currentCompactInterest))
                            }

                            3 -> {
                                cell.set("cellData1", QuantityFormatHelper.formatQuantity(info.repaidAmount))
                                cell.set("cellData2", PriceFormatHelper.formatPrice(info.repaidInterest))
                            }

                            4 -> {
                                cell.set("cellData1", QuantityFormatHelper.formatQuantity(info.tradeAmount))
                                cell.set("cellData2", PriceFormatHelper.formatPrice(info.tradeBalance))
                            }

                            5 -> cell.set("cellData1", info.compactNo)
                        }
                    }
                }
                return cell
            }

            override fun createRows(): List<Row> {
                // Sized to list.size up front, since exactly one row is added per element.
                val rows: MutableList<Row> = ArrayList(list.size)
                for (information in list) {
                    val row = Row()
                    row["row_data"] = information
                    rows.add(row)
                }
                return rows
            }
        })
    }

    private suspend fun queryCompactModel(compactType: Int): HXQueryModel {
            val result = dataRepository2.queryPageByType(compactType)
            // Both a failed result and a successful one with null data give an empty model, so
            // request always delivers a non-null model to the listener.
            return if (result.isSuccess) result.data ?: HXQueryModel.emptyQueryModel()
            else HXQueryModel.emptyQueryModel()
    }

    private suspend fun queryCompactExDynamic(compactType: Int): HXQueryModel {
        // Uses the same success and null handling as queryCompactModel and differs only in which
        // repository method it calls.
        val result = dataRepository2.queryTypedList(compactType)
        return if (result.isSuccess) result.data ?: HXQueryModel.emptyQueryModel()
        else HXQueryModel.emptyQueryModel()
    }

}
