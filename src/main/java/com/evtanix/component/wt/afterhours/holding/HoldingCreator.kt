/*
 * Turns position records into holding-table cells. createRows wraps each filtered PositionData in
 * a Row under HoldingViewModel.KEY, and createCell reads it back to fill two text slots per column
 * and pick text colours from the 2147 item. The class keeps two lists: the data as fetched, and
 * the list actually shown. The view model sorts the first list and writes the result into the
 * second through setFilteredData.
 */
package com.evtanix.component.wt.afterhours.holding

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.afterhours.base.TradeConstants
import com.evtanix.component.wt.afterhours.base.component.util.AuthHelper
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import com.evtanix.component.wt.afterhours.base.toPercentString
import com.evtanix.component.wt.afterhours.base.truncateToPlainString
import com.evtanix.plat.android.R

/**
 * Builds the cells, headers and rows of the holding table.
 */
class HoldingCreator(private val model: HoldingViewModel) : HXQueryModelCreator {

    /**
     * Positions as last fetched, left unsorted; the view model always sorts from this list, so
     * repeated sorts never build on each other.
     */
    private var sourceData: List<PositionData>? = null

    /**
     * Positions actually shown as rows, after sorting and signature filtering; createRows reads
     * only this list.
     */
    private var filteredData: List<PositionData>? = null

    fun setFilteredData(datas: List<PositionData>) = apply {
        filteredData = datas
    }

    fun getFilteredData() = filteredData

    /**
     * Sets both lists at once, so until the view model filters, the shown rows equal the fetched
     * data; passing null clears both, and createRows then returns null.
     */
    fun setSourceData(datas: List<PositionData>?) = apply {
        filteredData = datas
        sourceData = datas
    }

    fun getSourceData() = sourceData

    override fun createCell(
        rowIndex: Int,
        columnIndex: Int,
        row: Row,
        header: String
    ): Cell {
        // Rows from createRows carry their PositionData under KEY; a row without one yields an
        // empty Cell with no text and no colours.
        val cellData = row.get<PositionData>(HoldingViewModel.KEY)
        val cell = Cell()
        cellData ?: return cell

        with(cell) {
            when (columnIndex) {
                0 -> {
                    setString("cellData1", cellData.getItem(2103))
                    setString(
                        "cellData2",
                        cellData.getItem(2125).truncateToPlainString()
                    )
                }
                1 -> {
                    setString(
                        "cellData1",
                        cellData.getItem(2147)
                            .truncateToPlainString()
                    )
                    setString(
                        "cellData2",
                        cellData.getItem(3616).toPercentString()
                    )
                }
                2 -> {
                    // With auth, item 2117 is shown and the holding id item is used only when 2117
                    // is empty; without auth the holding id item is always used.
                    val holding =
                        if (AuthHelper.hasAuth()) {
                            cellData.getItem(2117).let {
                                if (it.isEmpty())
                                    cellData.getItem(TradeConstants.getHoldingId())
                                else
                                    it
                            }
                        } else {
                            cellData.getItem(TradeConstants.getHoldingId())
                        }
                    setString(
                        "cellData1",
                        holding.truncateToPlainString(0)
                    )
                    setString(
                        "cellData2",
                        cellData.getItem(2121).truncateToPlainString(0)
                    )
                }
                3 -> {
                    setString(
                        "cellData1",
                        cellData.getItem(2122).truncateToPlainString()
                    )
                    setString(
                        "cellData2",
                        cellData.getItem(2124).truncateToPlainString()
                    )
                }
            }
            // The colour follows the 2147 item in every column, so a whole row shares one colour.
            // For example, "-12.5" gives the blue resource, while an unparsable value becomes 0.0
            // and gives the dark text colour.
            val profit = cellData.getItem(2147).toDoubleOrNull() ?: 0.0
            setInt(
                "cellTextColor",
                when {
                    profit > 0 -> R.color.hxui_common_color_transform_red
                    profit < 0 -> R.color.hxui_common_color_transform_blue
                    else -> R.color.hx_base_text_dark_color
                }
            )
            setInt(
                "cellTextColor2",
                when {
                    profit > 0 -> R.color.hxui_common_color_transform_red
                    profit < 0 -> R.color.hxui_common_color_transform_blue
                    else -> R.color.hx_base_text_dark_color
                }
            )
        }
        return cell
    }

    /**
     * The four labels line up with columns 0 to 3 of createCell; headerProcessor may rewrite them
     * and by default returns them unchanged.
     */
    override fun createHeaders() = model.headerProcessor(
        listOf("名称/市值", "盈亏/盈亏比", "持仓/可用", "成本/现价")
    )

    override fun createRows() = filteredData?.map { queryResultBean ->
        Row().apply {
            set(HoldingViewModel.KEY, queryResultBean)
        }
    }
}
