/*
 * Loads fund-account rights from the repository and turns each page into a three-column
 * HXQueryModel for the query table. loadDefaultData clears the model and fetches the first 20 rows
 * from offset 0 with no position string; loadMoreData fetches a further page by start row, count
 * and position string and appends it. Both show a failed request as a message built from the
 * error's text.
 */
package com.evtanix.component.wt.neeq.feature.query

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import com.evtanix.component.wt.neeq.feature.base.data.bean.FundAccountRights
import com.evtanix.component.wt.neeq.feature.base.data.bean.FundAccountRightsHead
import kotlinx.coroutines.launch
import javax.inject.Inject

class BaseInvestorTypeQueryViewModel @Inject constructor(
    private val dataRepository: IDataRepository
) : HXBladeQueryViewModel() {

    override fun loadDefaultData() {
        viewModelScope.launch {
            // The model is cleared before the request, so the old table is gone while loading and
            // stays empty if the request fails.
            setModel(null)
            when (val result = dataRepository.getFundAccountRights(0, 20, null)) {
                is RequestResult.Success -> {
                    // Null data or a null item list gives a null model, so setModel is skipped and
                    // the table stays cleared.
                    transferQueryModel(result.data)?.run {
                        setModel(this)
                    }
                }

                is RequestResult.Error -> {
                    val (code, message) = result
                    setMessage(
                        MessageInfo.Builder()
                            .setContent(message)
                            .build()
                    )
                }
            }
        }
    }

    /**
     * Returns null when result or its items are null; otherwise the headers come from headData and
     * each row carries one FundAccountRights under the key "item".
     */
    private fun transferQueryModel(
        result: PageModelWithHead<FundAccountRights, FundAccountRightsHead>?
    ): HXQueryModel? {
        //持有人
        //权利类型
        //交易市场
        val listData = result?.items ?: return null
        val hxQueryModel = HXQueryModel.create(object : HXQueryModelCreator {
            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                // Rows are built from listData in the same order, so row N maps to listData[N];
                // rowIndex must stay within listData.
                val fundAccountRights = listData[rowIndex]
                val cell = Cell()
                // Columns 0, 1 and 2 are holder, right type and exchange, matching the header
                // order; any other column index gets an empty Cell.
                when (columnIndex) {
                    0 -> cell.set("cellData1", fundAccountRights.getStockHolderAlias())
                    1 -> cell.set("cellData1", fundAccountRights.getRightTypeNameAlias())
                    2 -> cell.set("cellData1", fundAccountRights.getExchangeNameAlias())
                }
                return cell
            }

            override fun createHeaders(): List<String> {
                return listOf(
                    result.headData.getStockHolderAlias(),
                    result.headData.getRightTypeNameAlias(),
                    result.headData.getExchangeNameAlias()
                )
            }

            override fun createRows(): List<Row> {
                val list = mutableListOf<Row>()
                for (fundAccountRights in listData) {
                    val row = Row()
                    row.set("item", fundAccountRights)
                    list.add(row)
                }
                return list
            }

        })
        hxQueryModel.title = result.positionText
        return hxQueryModel
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        viewModelScope.launch {
            // Passes the caller's startRow, rowCount and positionString straight through; unlike
            // the default load, the current model is not cleared first.
            when (val result = dataRepository.getFundAccountRights(
                startRow, rowCount, positionString
            )) {
                is RequestResult.Success -> {
                    // The new page is appended to the existing model; a null model leaves the
                    // table unchanged.
                    transferQueryModel(result.data)?.run {
                        appendModel(this)
                    }
                }

                is RequestResult.Error -> {
                    val (code, message) = result
                    setMessage(
                        MessageInfo.Builder()
                            .setContent(message)
                            .build()
                    )
                }
            }

        }
    }
}
