/*
 * Loads pages of preferred-stock transaction quotations from the repository and turns each page
 * into a table model for the shared query screen. loadDefaultData clears the current model and
 * fetches the first page. loadMoreData fetches a further range and appends it. Both pass the
 * payload through transferQueryModel, which builds ten headers from the page's head data and ten
 * cells per row from the matching item fields. A request error is shown as a message with the
 * repository's text; a success whose page or items are null sets or appends nothing.
 */
package com.evtanix.component.wt.neeq.feature.query.preference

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
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockTransactionQuotationInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockTransactionQuotationInfoHead
import javax.inject.Inject
import kotlinx.coroutines.launch

class PreferenceStockTransactionQuotationQueryViewModel @Inject constructor(val dataRepository: IDataRepository) : HXBladeQueryViewModel() {


    /**
     * Returns null when the page or its item list is null, and both callers then skip the result;
     * otherwise the model's rows, headers and cells all read the same captured item list.
     */
    private fun transferQueryModel(pageModel: PageModelWithHead<PreferenceStockTransactionQuotationInfo,
            PreferenceStockTransactionQuotationInfoHead>?)
            : HXQueryModel? {
        val data = pageModel?.items

        return if (pageModel != null && data != null) {
            HXQueryModel.create(object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    // headData is force-unwrapped for every column, so a page that has items but
                    // no head data throws when headers are built. The header order must match the
                    // column indexes used in createCell.
                    return listOf(
                            pageModel.headData!!.tradeTime,
                            pageModel.headData!!.symbol,
                            pageModel.headData!!.symbolName,
                            pageModel.headData!!.seatNo,
                            pageModel.headData!!.propSeatNo,
                            pageModel.headData!!.price,
                            pageModel.headData!!.quantity,
                            pageModel.headData!!.businessDepartmentBuy,
                            pageModel.headData!!.businessDepartmentSale,
                            pageModel.headData!!.remarks
                    )
                }

                override fun createRows(): MutableList<Row> {
                    // Each row keeps the whole item under the key "item", and the list is presized
                    // to the item count.
                    return data.mapTo(ArrayList(data.size)) {
                        Row().apply { set("item", it) }
                    }
                }
                override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                    // Cells read from the captured list by rowIndex, not from the Row passed in.
                    // Each column index maps to one item field stored under "cellData1"; for
                    // example, column 5 holds the price and column 9 the remarks.
                    val it = data[rowIndex]
                    return when (columnIndex) {
                        0 -> {
                            Cell().apply { set("cellData1", it.tradeTime) }

                        }
                        1 -> {
                            Cell().apply { set("cellData1", it.symbol) }
                        }
                        2 -> {
                            Cell().apply { set("cellData1", it.symbolName) }
                        }
                        3 -> {
                            Cell().apply { set("cellData1", it.seatNo) }
                        }
                        4 -> {
                            Cell().apply { set("cellData1", it.propSeatNo) }
                        }
                        5 -> {
                            Cell().apply { set("cellData1", it.price) }
                        }
                        6 -> {
                            Cell().apply { set("cellData1", it.quantity) }
                        }
                        7 -> {
                            Cell().apply { set("cellData1", it.businessDepartmentBuy) }
                        }
                        8 -> {
                            Cell().apply { set("cellData1", it.businessDepartmentSale) }
                        }
                        9 -> {
                            Cell().apply { set("cellData1", it.remarks) }

                        }
                        else -> {
                            // Any column index past 9 gets an empty Cell.
                            Cell()
                        }
                    }
                }

            }).apply {
                // The model title is taken from the page's positionText.
                title = pageModel.positionText
            }
        } else null
    }

    override fun loadDefaultData() {
        viewModelScope.launch {
            //清除之前的刷新
            model = null
            // The first page always starts at offset 0 with 20 rows and no position string.
            val authResult = dataRepository.getPreferenceTransactionQuotations(
                0, 20, null
                )
            // Success and Error are checked separately, so a result of any other type only leaves
            // the model cleared.
            if (authResult is RequestResult.Success) {
                val transferQueryModel = transferQueryModel(authResult.payload)
                if (transferQueryModel != null) {
                    model = transferQueryModel
                }
            }

            if (authResult is RequestResult.Error) {
                //请求出错
                val errorCode = authResult.codeValue
                val defMsg = authResult.message
                // The message content is the repository's message text.
                message = MessageInfo.Builder().apply { setContent(defMsg) }.build()
            }
        }
    }

    /**
     * Unlike loadDefaultData, this keeps the current model and passes the caller's range and
     * position string straight to the repository.
     */
    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        viewModelScope.launch {
            val result = dataRepository.getPreferenceTransactionQuotations(
                    startRow, rowCount, positionString
            )
            if (result is RequestResult.Success) {
                val transferQueryModel = transferQueryModel(result.payload)
                if (transferQueryModel != null) {
                    // New rows are appended to the existing model rather than replacing it.
                    appendModel(transferQueryModel)
                }
            }
            if (result is RequestResult.Error) {
                //请求出错
                val errorCode = result.codeValue
                val defMsg = result.message
                // A failed page leaves the rows already loaded in place and only shows the error
                // text.
                message = MessageInfo.Builder().apply { setContent(defMsg) }.build()
            }
        }
    }
}
