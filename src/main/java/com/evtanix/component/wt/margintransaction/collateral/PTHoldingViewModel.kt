/*
 * Fetches position details from the repository on the IO dispatcher and turns them into a
 * four-column holdings table. loadDefaultData starts the fetch. On success convert builds an
 * HXQueryModel whose creator stores each position in a Row under "row_data" and reads it back for
 * every cell. Each cell gets two text values, coloured by the sign of the floating profit. On
 * failure the repository message is shown and the model is left unchanged.
 */
package com.evtanix.component.wt.margintransaction.collateral

import androidx.lifecycle.viewModelScope

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.margintransaction.AppLikeMarginTransaction
import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class PTHoldingViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : HXBladeQueryViewModel() {
    /**
     * Open so subclasses can replace the captions. The order must match the columnIndex cases 0 to
     * 3 in createCell.
     */
    open val header: List<String> = listOf(
        "名称/市值", "盈亏/盈亏比", "持仓/可用", "成本/现价"
    )

    override fun loadDefaultData() {
        queryPTPosition()
    }

    private fun queryPTPosition() {
        viewModelScope.launch {
            // Only the repository call runs on IO. The apply block resumes in viewModelScope's
            // context, so model and message are set there.
            withContext(Dispatchers.IO) { dataRepository.queryPositionDetails() }.apply {
                if (isSuccess) {
                    // A successful result with null data sets model to null rather than an empty
                    // table.
                    model = data?.let { convert(it.data) }
                } else {
                    setMessage(MessageInfo.Builder().apply {
                        setContent(message.toString())
                    }.build())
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
        TODO("Not yet implemented")
    }

    /**
     * Each list item becomes one row, in list order, so an empty list yields the headers and no
     * rows.
     */
    fun convert(list: List<AbstractInformation>): HXQueryModel {
        return HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> {
                return header
            }

            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {

                val cell = Cell()
                // The key must match the one written in createRows. A row without it gets a blank
                // Cell.
                val rowData: AbstractInformation? = row.get<AbstractInformation>("row_data")
                if (rowData == null) return cell
                // Assumes every item is a PositionInfo. Any other AbstractInformation subtype
                // throws ClassCastException here.
                rowData as PositionInfo
                // Text colour follows the sign of the floating profit
                if (rowData.floatProfit > 0.0) {
                    // For example, floatProfit 12.5 gives red, -3.0 gives blue, and exactly 0.0 or
                    // NaN match neither branch, so no colour key is set. Both text lines of every
                    // column share the colour.
                    val redColor = HXUIResHelper.getColorFromAttr(
                        AppLikeMarginTransaction.application,
                        R.attr.hxui_color_transform_red
                    )
                    cell.setInt("cellTextColor", redColor)
                    cell.setInt("cellTextColor2", redColor)
                } else if (rowData.floatProfit < 0.0) {
                    val bulueColor = HXUIResHelper.getColorFromAttr(
                        AppLikeMarginTransaction.application,
                        R.attr.hxui_color_transform_blue
                    )
                    cell.setInt("cellTextColor", bulueColor)
                    cell.setInt("cellTextColor2", bulueColor)
                }

                // Any index beyond 3 falls through and returns a cell carrying only the colour
                // keys.
                when (columnIndex) {
                    0 -> {
                        cell.setString("cellData1", rowData.exchangeCode)
                        cell.setString(
                            "cellData2",
                            PriceFormatHelper.formatPrice(rowData.marketCapitalisation)
                        )
                    }

                    1 -> {
                        cell.setString("cellData1", PriceFormatHelper.formatPrice(rowData.floatProfit))
                        val ratio = rowData.ratioProfit
                        // A NaN ratio shows "--" instead of a formatted number. Any other value,
                        // say 5.2, is formatted by formatPrice and followed by "%".
                        cell.setString(
                            "cellData2",
                            if (ratio.isNaN()) "--" else PriceFormatHelper.formatPrice(ratio) + "%"
                        )
                    }

                    2 -> {
                        cell.setString(
                            "cellData1",
                            QuantityFormatHelper.formatQuantity(rowData.quantityCurrent)
                        )
                        cell.setString(
                            "cellData2",
                            QuantityFormatHelper.formatQuantity(rowData.quantityAvailable)
                        )
                    }

                    3 -> {
                        cell.setString(
                            "cellData1",
                            PriceFormatHelper.formatPrice(rowData.costPrice)
                        )
                        cell.setString("cellData2", PriceFormatHelper.formatPrice(rowData.lastPrice))
                    }

                }

                return cell
            }

            override fun createRows(): MutableList<Row> {
                // Presized to the list length, since exactly one row is added per item.
                val dataList: MutableList<Row> = ArrayList(list.size)
                for (item in list) {
                    val row = Row()
                    // The item is stored whole, and createCell later casts it back to
                    // PositionInfo.
                    row["row_data"] = item
                    dataList.add(row)
                }
                return dataList
            }
        })
    }

}
