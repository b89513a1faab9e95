/*
 * Loads pages of stock positions from the repository and turns each page into a four-column query
 * model for the base query list. loadDefaultData fetches the first 20 rows and replaces the
 * current model, while loadMoreData fetches the caller's window and appends it. Both run in
 * viewModelScope. A Success result is converted by transferQueryModel, an Error result becomes a
 * user message, and any other result is dropped. Headers and cells are matched by column position,
 * so columns 0 to 3 must stay in the same order in both places.
 */
package com.evtanix.component.wt.bse.feature.holding

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBaseQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.bse.base.data.PageModelWithHead
import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.feature.base.data.IDataRepository
import com.evtanix.component.wt.bse.feature.base.data.bean.Position
import com.evtanix.component.wt.bse.feature.base.data.bean.PositionHead
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

class HoldingViewModel (
    private val dataRepository: IDataRepository,
): HXBaseQueryViewModel() {

    companion object {
        /**
         * Row key that holds each row's raw Position, so the whole item can be read back from a
         * Row.
         */
        const val KEY_ITEM = "ITEM"
    }

    private fun transferQueryModel(pageModel: PageModelWithHead<Position, PositionHead>?): HXQueryModel? {
        val items = pageModel?.getItems()
        // A missing page or item list yields null, and both loaders then leave the shown model
        // untouched.
        if (pageModel == null || items == null) return null
        val head = pageModel.getHeadData()
        val model = HXQueryModel.create(object : HXQueryModelCreator {
            // Each header joins two head labels with a slash, matching the two values, cellData1
            // and cellData2, that the cell in the same column carries.
            override fun createHeaders(): List<String> {
                // 标题需要和createCell建立对应关系
                return listOf(
                    "${head.symbolName}/${head.marketCapitalisation}",
                    "${head.floatProfit}/${head.ratioProfit}",
                    "${head.quantityCurrent}/${head.quantityAvailable}",
                    "${head.costPrice}/${head.lastPrice}",
                )
            }

            override fun createRows(): MutableList<Row> {
                // One Row per item, in item order, so rowPosition in createCell indexes items
                // directly.
                val rows = MutableList(items.size) { rowIndex ->
                    val entity = Row()
                    entity[KEY_ITEM] = items[rowIndex]
                    return@MutableList entity
                }
                return rows
            }

            override fun createCell(
                rowPosition: Int,
                columnPosition: Int,
                row: Row,
                header: String
            ): Cell {
                val rowData = items[rowPosition]
                // The colour is picked once per row from floatProfit and used in every column. For
                // example, "12.5" gives red, "-3" gives blue, and "0" or a non-numeric string
                // gives the primary colour.
                val float = rowData.floatProfit.toDoubleOrNull()
                val textColor = if (float == null) {
                    R.color.hxui_text_color_primary
                } else if (float > 0.0) {
                    R.color.hxui_text_color_standard_red
                } else if (float < 0.0) {
                    R.color.hxui_text_color_standard_blue
                } else {
                    R.color.hxui_text_color_primary
                }

                return Cell().apply {
                    // A columnPosition outside 0 to 3 matches no branch and returns an empty Cell.
                    when {
                        columnPosition == 0 -> {
                            // 标题需要和createHeaders建立对应关系
                            set("cellData1", rowData.symbolName)
                            set("cellData2", rowData.marketCapitalisation)
                            setInt("cellTextColor", textColor)
                        }
                        columnPosition == 1 -> {
                            // 标题需要和createHeaders建立对应关系
                            set("cellData1", rowData.floatProfit)
                            set("cellData2", rowData.ratioProfit)
                            setInt("cellTextColor", textColor)
                        }
                        columnPosition == 2 -> {
                            // 标题需要和createHeaders建立对应关系
                            set("cellData1", rowData.quantityCurrent)
                            set("cellData2", rowData.quantityAvailable)
                            setInt("cellTextColor", textColor)
                        }
                        columnPosition == 3 -> {
                            // 标题需要和createHeaders建立对应关系
                            set("cellData1", rowData.costPrice)
                            set("cellData2", rowData.lastPrice)
                            setInt("cellTextColor", textColor)
                        }
                    }
                }
            }
        })
        model.title = pageModel.getPositionText()

        return model
    }


    override fun loadDefaultData() {
        viewModelScope.launch {
            // Starts at row 0 with 20 rows and no position string, so this call always rebuilds
            // the model from the first page.
            val result = dataRepository.getPositions(0, 20, null)
            if (result is RequestResult.Success) {
                transferQueryModel(result.getDataValue())?.let { setModel(it) }
            }
            if (result is RequestResult.Error) {
                setMessage(MessageInfo.build {
                    content = result.getErrorMsg()
                })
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
            // The window and positionString from the list are passed through unchanged, and a
            // converted page is appended rather than replacing the model.
            val result = dataRepository.getPositions(startRow, rowCount, positionString)
            if (result is RequestResult.Success) {
                transferQueryModel(result.getDataValue())?.let { appendModel(it) }
            }
            if (result is RequestResult.Error) {
                setMessage(MessageInfo.build {
                    content = result.getErrorMsg()
                })
            }
        }
    }
}
