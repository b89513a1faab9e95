/*
 * Loads the securities available for short selling from the data repository and turns them into a
 * four-column query table. A caller calls request, which cancels any earlier load and launches a
 * coroutine that passes the fetched list to the listener. createQueryModel then builds cells from
 * rows, each carrying one item under the "row_data" key. The header chosen at construction and the
 * contents of the fourth column both depend on Utils.instance.isPropertyFlagO(), so they match
 * only if that flag stays the same between the two.
 */
package com.evtanix.component.wt.margintransaction.holding.task

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShortSecurityInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ShortSecurityTask(dataRepository: IDataRepository) :
    BaseTask(dataRepository) {

    /**
     * Holds the running load so that a later request or cancel can stop it.
     */
    private var requestJob: Job? = null

    init {
        header = (
                if (Utils.instance.isPropertyFlagO()) {
                    listOf("证券代码", "证券名称", "可融数量", "使用费率")
                } else {
                    listOf("证券代码", "证券名称", "可融数量", "融券保证金比例")
                }
        )
    }

    /**
     * A failed result and a successful one with null data both give an empty list, so the listener
     * cannot tell a failure apart from having no securities.
     */
    private suspend fun queryShortSecurity(): List<ShortSecurityInfo> {
        val result = dataRepository.queryShortSecurities()
        return if (result.isSuccess) {
            result.data ?: emptyList()
        } else {
            emptyList()
        }
    }

    override fun request(scope: CoroutineScope, listener: BaseTask.OnDataRefreshListener, mergeTrade: Boolean) {
        // Cancelling first keeps only the newest load alive, so an older, slower response cannot
        // reach the listener after a newer one.
        requestJob?.cancel()
        requestJob = scope.launch {
            val list = async { queryShortSecurity() }.await() ?: return@launch
            listener.onPositionListRefreshed(list)
        }
    }

    override fun cancel() {
        requestJob?.cancel()
    }

    override fun createQueryModel(list: List<AbstractInformation>): HXQueryModel {
        return HXQueryModel.create(object : HXQueryModelCreator {

            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell = Cell().also {
                // A row with no data, or with another information type, gets an empty cell instead
                // of throwing.
                val rowData: AbstractInformation = row.get("row_data") ?: return it
                if (rowData !is ShortSecurityInfo) return it
                when (columnIndex) {
                    0 -> it.setString("cellData1", rowData.exchangeCode)
                    1 -> it.setString("cellData1", rowData.stockName)
                    2 -> it.setString("cellData1", PriceFormatHelper.formatPrice(rowData.marginAmount))
                    // With the flag set, column 3 shows the formatted marginLimit followed by "%".
                    // Otherwise it shows marginRatio as plain toString text.
                    3 -> it.setString("cellData1", if (Utils.instance.isPropertyFlagO()) {
                        "${PriceFormatHelper.formatPrice(rowData.marginLimit)}%"
                    } else {
                        rowData.marginRatio.toString()
                    })
                }
            }

            override fun createHeaders(): MutableList<String> = header.toMutableList()

            // Builds one row per list item, in list order.
            override fun createRows(): MutableList<Row> = mutableListOf<Row>().also {
                list.forEach { customer ->
                    it.add(Row().also { row ->
                        row.set("row_data", customer)
                    })
                }
            }
        })
    }
}
