/*
 * Fetches holding positions from the repository and turns each page into a table model for a query
 * screen. loadDefaultData clears the model and requests the first page, while loadMoreData
 * requests a later slice and appends it. Both pass the payload to transferQueryModel, which builds
 * four columns from the page head and items. Each cell holds two values and is colored by the sign
 * of its row's floating profit. On an error result, the error message is posted instead of
 * changing the table.
 */
package com.evtanix.component.wt.neeq.feature.holding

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
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class HoldingViewModel @Inject constructor(private val dataRepository: IDataRepository) :
        HXBladeQueryViewModel() {

    companion object {
        /**
         * Key under which createRows stores each row's Position object.
         */
        const val KEY_ITEM = "ITEM"

    }

    /**
     * Returns null when the page or its item list is null, so callers leave the current model
     * untouched. Otherwise it wraps a creator that reads head and items lazily when the model asks
     * for headers, rows and cells.
     */
    private fun transferQueryModel(pageModel: PageModelWithHead<Position,PositionHead>?): HXQueryModel? {
        this.apply {
            val items = pageModel?.items
            if (pageModel == null || items==null){
                return  null
            }
            val head = pageModel.headData
            val model = object : HXQueryModelCreator {
                // Each header joins two head labels with "/", matching the cellData1 and cellData2
                // pair that createCell puts in the same column index.
                override fun createHeaders(): List<String> {
                    return listOf(
                                head.symbolName + "/" + head.marketCapitalisation,
                                head.floatProfit + "/" + head.ratioProfit,
                                head.quantityCurrent + "/" + head.quantityAvailable,
                                head.costPrice + "/" + head.lastPrice)
                }

                // Builds one Row per item, in item order, so a row index in createCell maps
                // straight onto the items list.
                override fun createRows(): MutableList<Row> {
                    val list = mutableListOf<Row>()
                    items.forEach {
                        val entity = Row()
                        entity.set(KEY_ITEM, it)
                        list.add(entity)
                    }
                    return list
                }

                override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                    // Reads the Position from items by index, not from the row's KEY_ITEM entry,
                    // so rowIndex must stay within the items of this page.
                    val item = items[rowIndex]
                    val floatProfitValue = item.floatProfit.toDoubleOrNull()
                    // Text color follows the sign of the floating profit
                    val colorValue = when {
                        floatProfitValue == null -> {
                            R.color.hxui_text_color_primary
                        }

                        floatProfitValue > 0 -> {
                            R.color.hxui_text_color_standard_red
                        }

                        floatProfitValue < 0 -> {
                            R.color.hxui_text_color_standard_blue
                        }

                        else -> {
                            R.color.hxui_text_color_primary
                        }
                    }
                    // Columns 0 to 3 follow the header order, and any other index gets an empty
                    // Cell.
                    return when (columnIndex) {
                        0 -> {
                            Cell().apply {
                                set("cellData1", item.symbolName)
                                set("cellData2", item.marketCapitalisation)
                                setInt("cellTextColor", colorValue)
                            }
                        }
                        1 -> {
                            Cell().apply {
                                set("cellData1", item.floatProfit)
                                set("cellData2", item.ratioProfit)
                                setInt("cellTextColor", colorValue)
                            }
                        }
                        2 -> {
                            Cell().apply {
                                set("cellData1", item.quantityCurrent)
                                set("cellData2", item.quantityAvailable)
                                setInt("cellTextColor", colorValue)
                            }
                        }
                        3 -> {
                            Cell().apply {
                                set("cellData1", item.costPrice)
                                set("cellData2", item.lastPrice)
                                setInt("cellTextColor", colorValue)
                            }
                        }
                        else -> {
                            Cell()
                        }
                    }
                }

            }
            return HXQueryModel.create(
                model
            ).apply {
                // The model title carries the page's positionText.
                title = pageModel.positionText
            }
        }
    }

    override fun loadDefaultData() {
        viewModelScope.launch {
            // Clearing the model first means that a failed or empty first request leaves an empty
            // table rather than the old rows.
            setModel(null)
            // First page: start at row 0, ask for 20 rows, no position string.
            val requestResult = dataRepository.getPositions(0,20,null)
            if (requestResult is RequestResult.Success<*>){
                // The payload is cast to the paged position type. A null payload or a null item
                // list gives no model, so nothing is set.
                transferQueryModel(requestResult.payload as PageModelWithHead<Position, PositionHead>?)?.also {
                    setModel(it)
                }
            }
            // Only the message text reaches the user. The model keeps whatever state it had, which
            // after the reset above is null.
            if (requestResult is RequestResult.Error){
                val msg = requestResult.message
                val code =  requestResult.codeValue
                setMessage(MessageInfo.Builder().setContent(msg).build())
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
            // Requests rowCount rows starting at startRow and passes positionString through to the
            // repository unchanged.
            val requestResult = dataRepository.getPositions(startRow,rowCount,positionString)
            if (requestResult is RequestResult.Success<*>){
                transferQueryModel(requestResult.payload as PageModelWithHead<Position, PositionHead>?)?.also {
                    // appendModel adds this page to the table instead of replacing it as setModel
                    // does.
                    appendModel(it)
                }
            }
            if (requestResult is RequestResult.Error){
                val msg = requestResult.message
                val code =  requestResult.codeValue
                // On error, the message text is posted and the rows loaded so far stay in place.
                setMessage(MessageInfo.Builder().setContent(msg).build())
            }
        }
    }


}
