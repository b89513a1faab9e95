/*
 * Builds the table layout for OrderInfo rows once, in init, and turns each row into cell text and
 * sort values. Header text starts from built-in defaults, and the provider can override any cell
 * shown in the layout. The column layout comes from the provider, or from the defaults when the
 * provider gives none. The resulting column groups, sort cells and weights are never changed after
 * construction. Every override reads them, so header, hidden-column, weight, color and row output
 * all follow the same column order.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data

import com.evtanix.component.wt.hkstockconnect.utils.ValueFormatter
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class OrderInfoTableConvertorFactory @JvmOverloads constructor(
    provider: OrderInfoProvider = OrderInfoProvider()
) : AbsTableConvertorFactory<OrderInfo>() {

    /**
     * Header titles, one per column, built by joining the texts of the column's cells with "/".
     */
    private val headers: Array<String>
    /**
     * Cell ids shown in each column, in column order; every per-column array here is indexed the
     * same way.
     */
    private val cellIdGroups: List<List<Int>>
    /**
     * Sort cell id chosen for each column, or Int.MIN_VALUE when the provider names none.
     */
    private val sortCellIds: IntArray
    private val columnWidths: Array<Float?>

    init {
        // Default header text per cell id; the provider may replace entries below.
        val inits = mutableMapOf<Int, String>().apply {
            put(0, "委托时间")
            put(1, "")
            put(2, "委托")
            put(3, "均价(HK$)")
            put(4, "委托")
            put(5, "成交")
            put(6, "状态")
            put(7, "")
            put(8, "")
            put(9, "")
            put(10, "")
            put(11, "委托日期")
            put(12, "委托时间")
        }

        // Default column layout: each entry combines the cell ids shown in one column.
        val defaultCellIds = arrayOf("0/1", "2/3", "4/5", "6/7")
        // A null from the provider falls back to the default layout here.
        val finalCellIds = provider.getColumnNames() ?: defaultCellIds

        // An empty array is also replaced, so a provider returning emptyArray() still gets the
        // four default columns.
        val final = finalCellIds.takeIf { it.isNotEmpty() } ?: defaultCellIds
        val cellIdsList = CombinationCellIdsParser.parseCellIds(final)
        // Only cell ids that appear in the layout are asked for override text; a null answer keeps
        // the default from inits.
        cellIdsList.forEach { row ->
            row.forEach { cellId ->
                val text = provider.getCellText(cellId)
                if (text != null) {
                    inits[cellId] = text
                }
            }
        }
        headers = ConvertorFactoryHelper.buildRowTitles(cellIdsList, inits, "/")
        this.cellIdGroups = cellIdsList
        // The value from getColumnColor(columnIndex) is used as that column's sort cell id; a null
        // becomes Int.MIN_VALUE.
        sortCellIds = IntArray(cellIdGroups.size) { provider.getColumnColor(it) ?: Int.MIN_VALUE }
        columnWidths = ConvertorFactoryHelper.computeCombinedWeights(cellIdGroups, provider)
    }

    override fun isColumnHidden(columnIndex: Int): Boolean =
        ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, sortCellIds, cellIdGroups)

    override fun getColumnWeight(columnIndex: Int): Float? =
        ConvertorFactoryHelper.getOrDefault(columnWidths, columnIndex, null)

    override fun getHeaderNames(): Array<String> = headers

    override fun getRowColor(rowBean: OrderInfo): Int {
        return rowBean.marketIconRes
    }

    override fun getCellIds(rowBean: OrderInfo): Array<IntArray> {
        val colorMap: Map<Int, Int> = emptyMap()
        // The color override map is empty, so the only row-specific input to the cell colors is
        // rowBean.textColor.
        return ConvertorFactoryHelper.buildCellColors(cellIdGroups, colorMap, rowBean.textColor)
    }

    override fun convertRow(rowBean: OrderInfo): RowData {
        // titles holds the display text for each cell id, and values holds the raw value used for
        // sorting. Only price, average price and the two quantities are formatted; every other
        // cell shows its raw string.
        val titles = mutableMapOf<Int, String>()
        val values = mutableMapOf<Int, Any>()
        values[0] = rowBean.displayCode
        titles[0] = rowBean.displayCode
        values[1] = rowBean.stockLabel
        titles[1] = rowBean.stockLabel
        values[2] = rowBean.price
        titles[2] = ValueFormatter.formatPrice(rowBean.price)
        values[3] = rowBean.avgPrice
        titles[3] = ValueFormatter.formatPrice(rowBean.avgPrice)
        values[4] = rowBean.orderQuantity
        titles[4] = ValueFormatter.formatQuantityOneDecimal(rowBean.orderQuantity)
        values[5] = rowBean.filledQuantity
        titles[5] = ValueFormatter.formatQuantityOneDecimal(rowBean.filledQuantity)
        values[6] = rowBean.orderTime
        titles[6] = rowBean.orderTime
        values[7] = rowBean.marketCode
        titles[7] = rowBean.marketCode
        values[8] = rowBean.orderNumber
        titles[8] = rowBean.orderNumber
        values[9] = rowBean.orderId
        titles[9] = rowBean.orderId
        values[10] = rowBean.displayName
        titles[10] = rowBean.displayName
        values[11] = rowBean.stockCode
        titles[11] = rowBean.stockCode
        values[12] = rowBean.stockName
        titles[12] = rowBean.stockName

        // Sort value of each column, taken from its sort cell when that cell belongs to the column.
        val sortValues = arrayOfNulls<Any>(sortCellIds.size)
        repeat(sortCellIds.size) {
            sortValues[it] =
                if (it in sortCellIds.indices && ConvertorFactoryHelper.isCellInRow(sortCellIds[it], it, cellIdGroups)) {
                    values[sortCellIds[it]]
                } else null
        }
        return RowData(ConvertorFactoryHelper.buildCellValues(cellIdGroups, titles), sortValues as Array<Any>)
    }

    /**
     * Returns -1 when no column uses this sort cell id.
     */
    fun indexOfSortCell(sortCellId: Int) = sortCellIds.indexOf(sortCellId)

    /**
     * An index outside the columns gives Int.MIN_VALUE, the same value used for "no sort cell".
     */
    fun sortCellIdAt(columnIndex: Int) = with(ArrayUtils) { sortCellIds.getOrDefault(columnIndex, Int.MIN_VALUE) }
}
