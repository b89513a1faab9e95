/*
 * Loads convertible-bond holdings from the repository in viewModelScope coroutines and turns each
 * page into an HXQueryModel. loadDefaultData clears the model, fetches the first 20 rows and sets
 * them; loadMoreData fetches a later page and appends it. Both post the error message when the
 * repository returns an Error. transferQueryModel builds four two-value columns from the head
 * labels and rows, and colors every cell of a row by the sign of its floating profit.
 */
package com.evtanix.component.wt.neeq.convertiblebond.base.holding

import androidx.annotation.ColorRes
import androidx.lifecycle.viewModelScope

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.base.data.IDataRepositoryHolding
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead
import com.evtanix.plat.android.R

import kotlinx.coroutines.launch

/**
 * @Description : 可转债持仓
 */
open class BaseHoldingViewModel(private val dataRepository: IDataRepositoryHolding) : HXBladeQueryViewModel() {

    override fun loadDefaultData() {
        viewModelScope.launch {
            var model: HXQueryModel? = null
            // Clearing the model first keeps stale rows off screen while the first page loads; if
            // the request fails, the view stays empty.
            setModel(model)
            // First page: start at row 0, take 20 rows, no position string.
            val result = dataRepository.loadPositions(0, 20, null)
            when (result) {
                is RequestResult.Success -> {
                    val data = result.payload
                    model = transferQueryModel(data)
                    // A null payload or item list yields no model and leaves the cleared state in
                    // place.
                    if (model != null) {
                        setModel(model)
                    }
                }
                else -> {
                }
            }

            // Errors are handled in a separate when, and only the message reaches the view.
            when (result) {
                is RequestResult.Error -> {
                    val errorCode = result.codeValue
                    val errorMessage = result.message
                    setMessage(MessageInfo.Builder().apply { setContent(errorMessage) }.build())
                }
                else -> {
                }
            }

        }
    }

    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        viewModelScope.launch {
            var model: HXQueryModel? = null
            val result = dataRepository.loadPositions(startRow, rowCount, positionString)
            when (result) {
                is RequestResult.Success -> {
                    val data = result.payload
                    model = transferQueryModel(data)
                    // Only a non-null model is appended; a failed or empty page leaves the
                    // existing rows unchanged.
                    if (null != model) {
                        appendModel(model)
                    }
                }
                else -> {
                }
            }
            when (result) {
                is RequestResult.Error -> {
                    val errorCode = result.codeValue
                    val errorMessage = result.message
                    setMessage(MessageInfo.Builder().apply { setContent(errorMessage) }.build())
                }
                else -> {
                }
            }

        }
    }


    private fun transferQueryModel(pageModel: PageModelWithHead<Position, PositionHead>?): HXQueryModel? {
        // Returns null when the page or its items are null; an empty list still produces a model
        // with headers and no rows.
        val list = pageModel?.items
        if (null != list) {
            val head = pageModel.headData
            val model = HXQueryModel.create(object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    // Each header joins two head labels with a slash, in the same order as the two
                    // values that column's cells carry.
                    return listOf(
                            head.symbolName + "/" + head.marketCapitalisation,
                            head.floatProfit + "/" + head.ratioProfit,
                            head.quantityCurrent + "/" + head.quantityAvailable,
                            head.costPrice + "/" + head.lastPrice
                    )
                }

                override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                    return Cell().apply {
                        // rowIndex indexes the same list that createRows maps, so cells stay
                        // aligned with their rows.
                        val element = list[rowIndex]
                        // The color depends on floatProfit for all four columns: "12.5" gives red,
                        // "-3" blue, and "0" or non-numeric text the primary color.
                        val data = element.floatProfit.toDoubleOrNull()
                        @ColorRes val color = when {
                            data == null -> R.color.hxui_text_color_primary
                            data > 0.0 -> R.color.hxui_text_color_standard_red
                            data < 0.0 -> R.color.hxui_text_color_standard_blue
                            else -> R.color.hxui_text_color_primary
                        }
                        // Column indexes 0 to 3 follow the header order; any other index leaves
                        // the cell unset.
                        when (columnIndex) {
                            0 -> {
                                set("cellData1", element.symbolName)
                                set("cellData2", element.marketCapitalisation)
                                setInt("cellTextColor", color)
                            }

                            1 -> {
                                set("cellData1", element.floatProfit)
                                set("cellData2", element.ratioProfit)
                                setInt("cellTextColor", color)
                            }

                            2 -> {
                                set("cellData1", element.quantityCurrent)
                                set("cellData2", element.quantityAvailable)
                                setInt("cellTextColor", color)

                            }

                            3 -> {
                                set("cellData1", element.costPrice)
                                set("cellData2", element.lastPrice)
                                setInt("cellTextColor", color)
                            }
                        }
                    }
                }

                // Each row stores its Position under KEY_ITEM, so the source item travels with the
                // row.
                override fun createRows(): List<Row> {
                    return list.map { value ->
                        Row().apply {
                            set(KEY_ITEM, value)
                        }
                    }
                }
            })
            model.title = pageModel.positionText //持仓文案
            return model
        }
        return null
    }

    companion object {
        const val KEY_ITEM = "ITEM"
    }

}
