/*
 * Loads restricted investor trade records for the entered stock code from the repository and turns
 * each page of results into a two-column table model titled with the payload's position text.
 * loadDefaultData clears the model and then fills it with the first page, and loadMoreData appends
 * later pages. Successful results go through transferQueryModel, errors become a message, and both
 * requests run in viewModelScope.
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
import com.evtanix.component.wt.neeq.feature.base.data.bean.RestrictedInvestorTradeInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.RestrictedInvestorTradeInfoHead
import com.evtanix.component.wt.neeq.feature.query.base.BaseCommonQueryStockInputViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class BaseRestrictedInvestorQueryViewModel @Inject constructor(
    private val dataRepository: IDataRepository
) : BaseCommonQueryStockInputViewModel() {
    /**
     * Returns null when the payload or its items are absent, so callers neither set nor append
     * anything; an empty items list still yields a model with no rows.
     */
    private fun transferQueryModel(pageModelWithHead: PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>?): HXQueryModel? {
        if (pageModelWithHead?.items == null) {
            return null
        }

        val list = pageModelWithHead.items
        return HXQueryModel.create(object : HXQueryModelCreator {
            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                // rowIndex indexes the payload items directly, so it relies on rows matching items
                // one-to-one and in order, as createRows builds them.
                val info = list[rowIndex]

                // Column 0 shows the symbol and column 1 the symbol name, matching the header
                // order; any other column gets an empty cell.
                return when (columnIndex) {
                    0 -> {  Cell().apply { set("cellData1", info.symbol)}}
                    1 -> {  Cell().apply { set("cellData1", info.symbolName)}}
                    else -> {  Cell()}
                }
            }

            override fun createHeaders(): List<String> {
                val headData = pageModelWithHead.headData
                return listOf(headData.symbol, headData.symbolName)
            }

            override fun createRows(): MutableList<Row> {
                val rows = mutableListOf<Row>()

                list.forEach {info ->
                    rows.add(Row().apply {
                      set("item", info)
                    })
                }

                return rows
            }

        }).also { queryModel -> queryModel.title = pageModelWithHead.positionText }
    }

    override fun loadDefaultData() {
        viewModelScope.launch {

            // The model is cleared before the request, so the table stays empty while loading, and
            // also afterwards if the request fails or returns no items.
            setModel(null)
            // Asks for the first page: start row 0, 20 rows and no position string.
            dataRepository.getRestrictedInvestorTrades(stockCode.value, 0, 20, null).also { result ->
                if (result is RequestResult.Success) {
                    transferQueryModel(
                        result.payload
                    )?.also { queryModel->
                        setModel(queryModel)
                    }
                }

                if (result is RequestResult.Error) {
                    setMessage(MessageInfo.build {
                        content = result.message
                    })
                }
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
            // Uses the start row, count and position string from the caller; on success the new
            // rows are added to the existing model instead of replacing it.
            dataRepository.getRestrictedInvestorTrades(stockCode.value, startRow, rowCount, positionString).also {
                result->
                if (result is RequestResult.Success) {
                    transferQueryModel(
                        result.payload
                    )?.also { queryModel->
                        appendModel(queryModel)
                    }
                }

                if (result is RequestResult.Error) {
                    setMessage(MessageInfo.build {
                        content = result.message
                    })
                }
            }
        }
    }
}
