/*
 * Loads a stock's intention records from the repository one page at a time and turns each page
 * into a seven-column table model. loadDefaultData clears the model and fetches the first page,
 * while loadMoreData fetches a later page with the caller's start row, row count and position
 * string and appends it. Both requests send the current stock code and the mode set by updateMode,
 * so updateMode has to run before a load for that load to use it. A successful result goes through
 * transferQueryModel, and an error becomes a message that shows the server's text.
 */
package com.evtanix.component.wt.neeq.feature.query

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import com.evtanix.component.wt.neeq.feature.base.data.bean.IntentionInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.IntentionInfoHead
import com.evtanix.component.wt.neeq.feature.query.base.BaseQueryStockInputViewModel
import com.evtanix.component.wt.neeq.feature.query.base.Mode
import kotlinx.coroutines.launch
import javax.inject.Inject

class IntentionListViewModel @Inject constructor(
    val dataRepository: IDataRepository
) : BaseQueryStockInputViewModel() {

    /**
     * Requests send mode.value, so until updateMode is called they use MODE_DEFAULT.
     */
    private var mode: Mode = Mode.MODE_DEFAULT

    fun updateMode(mode: Mode) {
        this.mode = mode
    }

    /**
     * Returns null when the page or its items are null, and then callers leave the current model
     * unchanged.
     */
    private fun transferQueryModel(pageModel: PageModelWithHead<IntentionInfo, IntentionInfoHead>?): HXQueryModel? {
        var queryModel: HXQueryModel? = null
        if (pageModel?.items != null) {
            val itemList = pageModel.items
            queryModel = HXQueryModel.create(object : HXQueryModelCreator {
                override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                    // A cell finds its record by rowIndex in itemList, so rowIndex must be within
                    // the items that createRows returned.
                    val item = itemList!![rowIndex]
                    val cellEntity = Cell()
                    // Column indexes 0 to 6 follow the same order as createHeaders, so a change to
                    // one must be made to the other. Any other index gives an empty Cell.
                    when (columnIndex) {
                        0 -> {
                            cellEntity["cellData1"] = item.getSymbolAlias()
                        }
                        1 -> {
                            cellEntity["cellData1"] = item.getSymbolNameAlias()
                        }
                        2 -> {
                            cellEntity["cellData1"] =
                                item.getAppointmentNumberAlias()
                        }
                        3 -> {
                            cellEntity["cellData1"] = item.getSeatNoAlias()
                        }
                        4 -> {
                            cellEntity["cellData1"] = item.getActionNameAlias()
                        }
                        5 -> {
                            cellEntity["cellData1"] = item.getQuantityAlias()
                        }
                        6 -> {
                            cellEntity["cellData1"] = item.getPriceAlias()
                        }
                    }
                    return cellEntity
                }

                override fun createHeaders(): List<String> {
                    return listOf(
                        pageModel.headData.getSymbolAlias(),
                        pageModel.headData.getSymbolNameAlias(),
                        pageModel.headData.getAppointmentNumberAlias(),
                        pageModel.headData.getSeatNoAlias(),
                        pageModel.headData.getActionNameAlias(),
                        pageModel.headData.getQuantityAlias(),
                        pageModel.headData.getPriceAlias()
                    ) as List<String>
                }

                override fun createRows(): List<Row> {
                    // Capacity 10 is only a starting size. Each item becomes one row, with the
                    // whole record stored under "item".
                    val rows = ArrayList<Row>(10)
                    for (item in itemList!!) {
                        val rowEntity = Row()
                        rowEntity["item"] = item
                        rows.add(rowEntity)
                    }
                    return rows
                }
            })
            queryModel.title = pageModel.positionText
        }
        return queryModel
    }

    override fun loadDefaultData() {
        viewModelScope.launch {
            // The model is cleared before the request. After an error or a null payload it stays
            // null and does not keep the previous stock's rows.
            model = null
            // Fetches the first page: offset 0, 20 rows and no position string. An unset stock
            // code is sent as an empty string.
            val res = dataRepository.getIntentionInfos(
                stockCode.value.orEmpty(),
                mode.value,
                0,
                20,
                null
            )
            if (res is RequestResult.Success) {
                transferQueryModel(res.payload)?.let { model = it }
            }
            if(res is RequestResult.Error){
                val code = res.codeValue
                val msg = res.message
                // Only the message text reaches the user. The error code is read but not passed
                // on.
                message = MessageInfo.Builder()
                    .apply { setContent(msg) }
                    .build()
            }
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        viewModelScope.launch {
            val res = dataRepository.getIntentionInfos(
                stockCode.value.orEmpty(),
                mode.value,
                startRow,
                rowCount,
                positionString
            )
            if (res is RequestResult.Success) {
                // A later page is appended to the rows already shown and does not replace them.
                transferQueryModel(res.payload)?.let { appendModel(it) }
            }
            if(res is RequestResult.Error){
                val code = res.codeValue
                val msg = res.message
                message = MessageInfo.Builder()
                    .apply { setContent(msg) }
                    .build()
            }
        }
    }

}
