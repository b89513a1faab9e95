/*
 * Turns TradeInfo records into table rows for a table convertor, using four display columns built
 * from numbered cells. The init block fixes, once, a map from cell id to title and the column
 * layout. convertRow, getCellIds and getHeaderNames all reuse the same cellIdGroups, so cell text,
 * cell colors and headers line up column by column. Editing the layout strings changes all three
 * together.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.query.data

import com.evtanix.component.wt.hkstockconnect.utils.ValueFormatter
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.provider.impl.DefaultCombinationCellIdsProvider
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class TradeInfoTableConvertorFactory(
    provider: DefaultCombinationCellIdsProvider = DefaultCombinationCellIdsProvider()
) : AbsTableConvertorFactory<TradeInfo>() {

    /**
     * Header text for each column, built once from the column layout and nameMap; getHeaderNames
     * returns this array as is.
     */
    private val titles: Array<String>
    /**
     * Parsed column layout: one inner list of cell ids per column, in display order, e.g. "4/5"
     * becomes a column holding ids 4 and 5.
     */
    private val cellIdGroups: List<List<Int>>

    init {
        // Insertion-ordered map from cell id to title; its ids are the same keys convertRow fills
        // in the display map.
        val nameMap = LinkedHashMap<Int, String>()
        nameMap[0] = "成交时间"
        nameMap[1] = ""
        nameMap[2] = "成交价(HK$)"
        nameMap[3] = "成交量"
        nameMap[4] = ""
        nameMap[5] = "成交额"
        nameMap[6] = ""
        nameMap[7] = ""
        nameMap[9] = "成交日期"
        nameMap[10] = "成交时间"

        // Each entry is one column; "a/b" stacks several cells in the same column
        val buyCellIds = CombinationCellIdsParser.parseCellIds(
            arrayOf(
            "0/1",
            "2",
            "3",
            "4/5"
            )
        )

        // buildRowTitles is given "\n" as the separator, so for column "0/1" the titles for ids 0
        // and 1 are combined with it, and the title for id 1 is empty.
        titles = ConvertorFactoryHelper.buildRowTitles(buyCellIds, nameMap, "\n")
        cellIdGroups = buyCellIds
    }

    override fun getRowColor(rowBean: TradeInfo): Int = rowBean.getMarketIconRes()

    /**
     * Builds one display string per cell id, formatting price, quantity and amount through
     * ValueFormatter and passing the other fields through as text. Only the display map reaches
     * buildCellValues, which lays it out by cellIdGroups.
     */
    override fun convertRow(rowBean: TradeInfo): RowData {
        val values = LinkedHashMap<Int, Any?>()
        val display = LinkedHashMap<Int, String>()

        values[0] = rowBean.stockName
        display[0] = rowBean.stockName

        values[1] = rowBean.getDisplayName()
        display[1] = rowBean.getDisplayName()

        values[2] = rowBean.price
        display[2] = ValueFormatter.formatPrice(rowBean.price)

        values[3] = rowBean.quantity
        display[3] = ValueFormatter.formatQuantityInt(rowBean.quantity)
        values[4] = rowBean.orderNo
        display[4] = rowBean.orderNo

        values[5] = rowBean.amount
        display[5] = ValueFormatter.formatTwoDecimals(rowBean.amount)
        values[6] = rowBean.tradeDate
        display[6] = rowBean.tradeDate
        values[7] = rowBean.stockCode
        display[7] = rowBean.stockCode
        values[9] = rowBean.currency
        display[9] = rowBean.currency
        values[10] = rowBean.time
        display[10] = rowBean.time

        // Rows are built with an empty sort array.
        val sortValues = emptyArray<Any>()
        val formattedValues = ConvertorFactoryHelper.buildCellValues(cellIdGroups, display)
        return RowData(formattedValues, sortValues)
    }

    /**
     * Colors follow the same column layout; the override map is empty, and getRowTextColor
     * supplies the row's default color.
     */
    override fun getCellIds(rowBean: TradeInfo): Array<IntArray> {
        val cellColors: Map<Int, Int> = emptyMap()
        val defaultColor = rowBean.getRowTextColor()
        return ConvertorFactoryHelper.buildCellColors(cellIdGroups, cellColors, defaultColor)
    }

    override fun getHeaderNames(): Array<String> = titles
}
