/*
 * Loads preferred-stock declaration quotation records for the entered stock code from the data
 * repository and turns each returned page into a table model for the query screen. Both loading
 * paths request a page and pass the payload through transferQueryModel. The first page replaces
 * the model and later pages are appended to it. A failed request becomes a message instead. The
 * table has ten columns, and the header order must match the cell order.
 */
package com.evtanix.component.wt.neeq.feature.query.preference

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockDeclarationQuotationInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockDeclarationQuotationInfoHead
import com.evtanix.component.wt.neeq.feature.query.base.BaseQueryStockInputViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The repository is injected, and stockCode from the base class is read at the moment each request
 * starts.
 */
class PreferenceStockDeclarationQuotationQueryViewModel @Inject constructor(
    val dataRepository: IDataRepository
) : BaseQueryStockInputViewModel() {

    /**
     * Returns null, and builds nothing, when the page model or its item list is null. An empty
     * list still gives a model with headers and no rows. The model's title is taken from the
     * page's positionText.
     */
    private fun transferQueryModel(pageModel: PageModelWithHead<PreferenceStockDeclarationQuotationInfo, PreferenceStockDeclarationQuotationInfoHead>?): HXQueryModel? {
        return pageModel?.let { itPageModel ->
            pageModel.items?.let { items ->
                HXQueryModel.create(object : HXQueryModelCreator {
                    // Header labels come from the page's head data in the same order as the column
                    // indexes in createCell, so header 5 labels the price column.
                    override fun createHeaders(): List<String> {
                        return itPageModel.headData.run {
                            listOf(
                                insertTime,
                                symbol,
                                symbolName,
                                seatNo,
                                actionName,
                                price,
                                quantity,
                                appointmentNumber,
                                holderStatus,
                                remarks
                            )
                        }
                    }

                    // One row per item, in list order, with the item stored under "item".
                    // createCell relies on this order when it indexes items by rowIndex.
                    override fun createRows(): List<Row> {
                        return items.map {
                            Row().apply {
                                set("item", it)
                            }
                        }
                    }

                    override fun createCell(
                        rowIndex: Int,
                        columnIndex: Int,
                        row: Row,
                        header: String
                    ): Cell {
                        // The item is read by rowIndex from the captured list, not from row. This
                        // is correct only because the rows were built from the same list in the
                        // same order.
                        val item = items[rowIndex]
                        // Each column puts one item field into "cellData1". For example,
                        // columnIndex 6 yields the quantity. Any index past 9 gets an empty Cell.
                        return when (columnIndex) {
                            0 -> Cell().apply {
                                set("cellData1", item.insertTime)
                            }
                            1 -> Cell().apply {
                                set("cellData1", item.symbol)
                            }
                            2 -> Cell().apply {
                                set("cellData1", item.symbolName)
                            }
                            3 -> Cell().apply {
                                set("cellData1", item.seatNo)
                            }
                            4 -> Cell().apply {
                                set("cellData1", item.actionName)
                            }
                            5 -> Cell().apply {
                                set("cellData1", item.price)
                            }
                            6 -> Cell().apply {
                                set("cellData1", item.quantity)
                            }
                            7 -> Cell().apply {
                                set("cellData1", item.appointmentNumber)
                            }
                            8 -> Cell().apply {
                                set("cellData1", item.holderStatus)
                            }
                            9 -> Cell().apply {
                                set("cellData1", item.remarks)
                            }
                            else -> Cell()
                        }
                    }
                }).apply {
                    title = itPageModel.positionText
                }
            }
        }
    }

    /**
     * The first page is requested from offset 0, with 20 rows and no position string.
     */
    override fun loadDefaultData() {
        viewModelScope.launch {
            // Sets the model to null before awaiting the request, so the earlier table is dropped
            // even if this request fails.
            setModel(null)
            val result = dataRepository.getPreferenceDeclarationQuotations(
                stockCode.value,
                0,
                20,
                null
            )
            if (result is RequestResult.Success) {
                // If the payload or its items are null, no model is set and no message is shown,
                // so the model stays null from the step above.
                transferQueryModel(result.payload)?.let {
                    setModel(it)
                }
            }
            // A result that is neither Success nor Error is ignored.
            if (result is RequestResult.Error) {
                setMessage(
                    MessageInfo.build {
                        content = result.message
                    }
                )
            }
        }
    }

    /**
     * For later pages, startRow, rowCount and positionString are passed straight to the
     * repository.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        viewModelScope.launch {
            val result = dataRepository.getPreferenceDeclarationQuotations(
                stockCode.value,
                startRow,
                rowCount,
                positionString
            )
            if (result is RequestResult.Success) {
                transferQueryModel(result.payload)?.let {
                    // Appends instead of replacing, so the new page adds rows below the existing
                    // table.
                    appendModel(it)
                }
            }
            if (result is RequestResult.Error) {
                setMessage(
                    MessageInfo.build {
                        content = result.message
                    }
                )
            }
        }
    }
}
