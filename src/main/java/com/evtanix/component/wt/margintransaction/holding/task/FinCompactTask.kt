/*
 * Builds the margin-trading debt table and loads its data. The init block picks a header list from
 * a Utils flag, and createQueryModel wraps each AbstractInformation in a Row and fills cells from
 * CompactInfo fields by column index. request launches a coroutine that asks the repository for a
 * ready HXQueryModel with compactType and passes it to the listener. Each new request cancels the
 * previous job, and cancel stops the current one.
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

/**
 * 融资融券：负债
 */
internal class FinCompactTask(dataRepository: IDataRepository) : BaseTask(dataRepository) {
    val repository = dataRepository
    /**
     * Passed to every repository query here; its value 2 equals
     * HoldingTaskFactory.TYPE_FIN_COMPACT.
     */
    private var compactType = 2
    /**
     * Holds the latest launched refresh so that request and cancel can stop it.
     */
    private var refreshJob: Job? = null

    init {
        // Header order must match the column indices in createCell. With the flag there are eight
        // headers and column 6 is realPreInterest; without it there are seven and column 6 is
        // compactNo.
        header = if (Utils.instance.isPropertyFlagF()) {
            listOf("名称/代码", "开仓日/到期日", "未还金额/利息", "已还金额/利息", "合约数量/金额", "负债总额", "实时偿还利息", "合约编号")
        } else {
            listOf("名称/代码", "开仓日/到期日", "未还金额/利息", "已还金额/利息", "合约数量/金额", "负债总额", "合约编号")
        }
    }

    override fun createQueryModel(list: List<AbstractInformation>): HXQueryModel {
        return HXQueryModel.create(object : HXQueryModelCreator{
            override fun createHeaders(): List<String> {
                return header
            }
            override fun createRows(): List<Row> {
                // Each item is stored under "row_data", and createCell reads the same key, so both
                // strings must stay equal.
                return list.map { Row().apply { set("row_data", it) } }
            }
            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                val cell = Cell()
                // A row without data yields an empty Cell.
                val rowData = row.get<AbstractInformation>("row_data") ?: return cell
                val compactInfo = rowData as? CompactInfo
                // Rows that are not CompactInfo also yield an empty Cell.
                if (compactInfo != null) {
                    // The flag is read again for each cell rather than taken from header, so it
                    // must agree with the value seen in init for columns to line up.
                    if (Utils.instance.isPropertyFlagF()) {
                        when (columnIndex) {
                            // Paired columns put the first value in cellData1 and the second in
                            // cellData2. For example, column 2 shows currentCompactBalance over
                            // currentCompactInterest, matching "未还金额/利息".
                            0 -> {
                                cell["cellData1"] = rowData.exchangeCode
                                cell["cellData2"] = rowData.stockName
                            }
                            1 -> {
                                cell["cellData1"] = compactInfo.tradeDate
                                cell["cellData2"] = compactInfo.repaidEndDate
                            }
                            2 -> {
                                cell["cellData1"] = PriceFormatHelper.formatPrice(compactInfo.currentCompactBalance)
                                cell["cellData2"] = PriceFormatHelper.formatPrice(compactInfo.currentCompactInterest)
                            }
                            3 -> {
                                cell["cellData1"] = PriceFormatHelper.formatPrice(compactInfo.repaidBalance)
                                cell["cellData2"] = PriceFormatHelper.formatPrice(compactInfo.repaidInterest)
                            }
                            4 -> {
                                cell["cellData1"] = QuantityFormatHelper.formatQuantity(compactInfo.tradeAmount)
                                cell["cellData2"] = PriceFormatHelper.formatPrice(compactInfo.tradeBalance)
                            }
                            // Single-value columns set only cellData1.
                            5 -> cell["cellData1"] = PriceFormatHelper.formatPrice(compactInfo.totalDebt)
                            6 -> cell["cellData1"] = PriceFormatHelper.formatPrice(compactInfo.realPreInterest)
                            7 -> cell["cellData1"] = compactInfo.compactNo
                        }
                    } else {
                        when (columnIndex) {
                            0 -> {
                                cell["cellData1"] = rowData.exchangeCode
                                cell["cellData2"] = rowData.stockName
                            }
                            1 -> {
                                cell["cellData1"] = compactInfo.tradeDate
                                cell["cellData2"] = compactInfo.repaidEndDate
                            }
                            2 -> {
                                cell["cellData1"] = PriceFormatHelper.formatPrice(compactInfo.currentCompactBalance)
                                cell["cellData2"] = PriceFormatHelper.formatPrice(compactInfo.currentCompactInterest)
                            }
                            3 -> {
                                cell["cellData1"] = PriceFormatHelper.formatPrice(compactInfo.repaidBalance)
                                cell["cellData2"] = PriceFormatHelper.formatPrice(compactInfo.repaidInterest)
                            }
                            4 -> {
                                cell["cellData1"] = QuantityFormatHelper.formatQuantity(compactInfo.tradeAmount)
                                cell["cellData2"] = PriceFormatHelper.formatPrice(compactInfo.tradeBalance)
                            }
                            5 -> cell["cellData1"] = PriceFormatHelper.formatPrice(compactInfo.totalDebt)
                            // In the seven-column layout the contract number moves from index 7 to
                            // index 6.
                            6 -> cell["cellData1"] = compactInfo.compactNo
                        }
                    }
                }
                return cell
            }
        })
    }

    override fun request(scope: CoroutineScope, listener: BaseTask.OnDataRefreshListener, mergeTrade: Boolean) {
        // Cancelling first means a still-pending earlier refresh stops and does not reach the
        // listener after a newer one starts.
        refreshJob?.cancel()
        refreshJob = scope.launch {
            // The P flag chooses the source: without it queryTypedList is used, with it
            // queryPageByType. Both take compactType.
            if (!Utils.instance.isPropertyFlagP()) {
                // The async result is awaited at once, so the query and the listener call run in
                // order inside the launched job.
                val deferred = async { queryCompactExDynamic(compactType) }
                listener.onPositionModelRefreshed(deferred.await())
            } else {
                val deferred = async { queryCompactModel(compactType) }
                listener.onPositionModelRefreshed(deferred.await())
            }
        }
    }

    /**
     * A failed result or null data becomes an empty model, so the listener always receives a
     * non-null HXQueryModel.
     */
    private suspend fun queryCompactExDynamic(type: Int): HXQueryModel {
        val result = repository.queryTypedList(type)
        return if (result.isSuccess) {
            result.data ?: HXQueryModel.emptyQueryModel()
        } else {
            HXQueryModel.emptyQueryModel()
        }
    }

    private suspend fun queryCompactModel(type: Int): HXQueryModel {
        val result = repository.queryPageByType(type)
        return if (result.isSuccess) {
            result.data ?: HXQueryModel.emptyQueryModel()
        } else {
            HXQueryModel.emptyQueryModel()
        }
    }

    /**
     * Returns the CompactInfo list nested in the paged result's data, or an empty list on failure
     * or null.
     */
    private suspend fun queryCompactEx(type: Int): List<CompactInfo> {
        return repository.queryCompactPage(type).let { result ->
            if (result.isSuccess) {
                result.data?.data ?: emptyList()
            } else {
                emptyList()
            }
        }
    }

    /**
     * Stops the pending refresh. It does nothing when no request has been made.
     */
    override fun cancel() {
        refreshJob?.cancel()
    }
}
