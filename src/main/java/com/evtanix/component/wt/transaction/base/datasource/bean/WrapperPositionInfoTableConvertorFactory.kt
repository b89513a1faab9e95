/*
 * Turns WrapperPositionInfo rows into table rows for a holdings list. The constructor works out
 * once which cell ids share each column, the header texts, the cell id each column sorts by, and
 * the column weights; the overrides then read those values for every row. The column layout comes
 * from StockPositionCellIdProvider when it returns column names, and from a built-in six-entry
 * layout otherwise. For each row, convertRow maps every cell id to a raw value and a formatted
 * string, then builds display text per column group and one sort value per column, while
 * getCellIds supplies colours for the same groups.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.wt.transaction.holding.datasource.PositionValueFormatter
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class WrapperPositionInfoTableConvertorFactory(
    cellIdProvider: StockPositionCellIdProvider = StockPositionCellIdProvider()
) : AbsTableConvertorFactory<WrapperPositionInfo>() {

    /**
     * Header texts, one per column group, built once in init from the final cell-id-to-text map.
     */
    private val columnTitles: Array<String>

    private val cellIdGroups: List<List<Int>>

    /**
     * For each column index, the cell id whose raw value goes into that column's slot of
     * originData; Int.MIN_VALUE marks a column without one.
     */
    private val sortCellIds: IntArray

    private val columnWeights: Array<Float?>

    init {
        // Default header text for each cell id. The keys match the ids filled in convertRow, and
        // 13 has no entry.
        val cellIdTextMap: MutableMap<Int, String> = mutableMapOf<Int, String>().apply {
            put(0, WrapperPositionInfo.headName0)
            put(1, WrapperPositionInfo.headName1)
            put(2, WrapperPositionInfo.headName2)
            put(3, WrapperPositionInfo.headName3)
            put(4, WrapperPositionInfo.headName4)
            put(5, WrapperPositionInfo.headName5)
            put(6, WrapperPositionInfo.headName6)
            put(7, WrapperPositionInfo.headName7)
            put(8, WrapperPositionInfo.headName8)
            put(9, WrapperPositionInfo.headName9)
            put(10, WrapperPositionInfo.headName10)
            put(11, WrapperPositionInfo.headName11)
            put(12, WrapperPositionInfo.headName12)
            put(14, WrapperPositionInfo.headName14)
        }
        //获取组合列
        val innerColumnNames = arrayOf("0/1", "2/3", "4/5", "6/7", "8/9", "10")
        // 有配置的组合列时使用配置，否则使用默认组合列
        val customColumnNames = cellIdProvider.getColumnNames()
        // Each string such as "0/1" describes one group of cell ids. A null or empty configured
        // array falls back to the built-in layout.
        val cellIdGroups = if (customColumnNames != null && customColumnNames.isNotEmpty()) {
            CombinationCellIdsParser.parseCellIds(customColumnNames)
        } else {
            CombinationCellIdsParser.parseCellIds(innerColumnNames)
        }
        // 用配置的列名覆盖默认表头
        cellIdGroups.forEach { cellIds ->
            cellIds.forEach { cellId ->
                cellIdProvider.getCellText(cellId)?.let { cellIdTextMap[cellId] = it }
            }
        }
        // Must run after the overrides above, or configured header names would not show up in the
        // titles.
        this.columnTitles = ConvertorFactoryHelper.buildRowTitles(cellIdGroups, cellIdTextMap, WrapperPositionInfo.separator)
        this.cellIdGroups = cellIdGroups
        // Has one slot per column group. The value getColumnColor returns for a column index is
        // stored as that column's sort cell id, and Int.MIN_VALUE is stored when it returns null.
        this.sortCellIds = IntArray(cellIdGroups.size) {
            cellIdProvider.getColumnColor(it) ?: Int.MIN_VALUE
        }
        this.columnWeights = ConvertorFactoryHelper.computeCombinedWeights(cellIdGroups, cellIdProvider)
    }

    override fun getRowColor(rowBean: WrapperPositionInfo) = 0

    override fun getHeaderNames() = columnTitles

    /**
     * IntArray.indexOf returns -1 when no column uses the given sort cell id.
     */
    fun indexOfSortCellId(sortCellId: Int) = sortCellIds.indexOf(sortCellId)

    /**
     * Passes Int.MIN_VALUE as the fallback, the same marker init stores for columns without a sort
     * cell id.
     */
    fun getSortCellId(columnIndex: Int) = with(ArrayUtils) { sortCellIds.getOrDefault(columnIndex, Int.MIN_VALUE) }

    override fun isColumnHidden(columnIndex: Int): Boolean =
        ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, sortCellIds, cellIdGroups)

    /**
     * Cells 8 and 9 both receive the floating-profit-ratio colour, because getChangeColor returns
     * getColor. The row's profit colour is passed as the default for the other cells.
     */
    override fun getCellIds(rowBean: WrapperPositionInfo): Array<IntArray> {
        val cellIdColorStrategies = mutableMapOf<Int, Int>().apply {
            put(8, rowBean.getColor())
            put(9, rowBean.getChangeColor())
        }
        return ConvertorFactoryHelper.buildCellColors(
            cellIdGroups, cellIdColorStrategies, rowBean.getProfitColor()
        )
    }

    override fun getColumnWeight(columnIndex: Int): Float? {
        return ConvertorFactoryHelper.getOrDefault(columnWeights, columnIndex, null)
    }

    override fun convertRow(rowBean: WrapperPositionInfo): RowData {
        // Unformatted values keyed by cell id, which feed originData below. The keys must stay in
        // step with the cell ids used in init and in the format map.
        val cellIdOriginData = mutableMapOf<Int, Any>().apply {
            put(0, rowBean.getName())
            put(1, rowBean.getCurrentPrice())
            put(2, rowBean.getProfitValue())
            put(3, rowBean.getAvailableQuantity())
            put(4, rowBean.getLowPrice())
            put(5, rowBean.getHighPrice())
            put(6, rowBean.getCostPrice())
            put(7, rowBean.getMarketValue())
            put(8, rowBean.getFloatProfitRatio())
            put(9, rowBean.getDayProfitRatio())
            put(10, rowBean.getQuantity())
            put(11, rowBean.getCostValue())
            put(12, rowBean.getMarketValue2())
            put(14, rowBean.getCode())
        }
        // Display strings per cell id. Cells 0 and 14 are passed through as they are, and every
        // other cell goes through PositionValueFormatter.
        val cellIdFormatData = mutableMapOf<Int, String>().apply {
            put(0, rowBean.getName())
            put(1, PositionValueFormatter.formatPrice(rowBean.getCurrentPrice()))
            put(2, PositionValueFormatter.formatPrice(rowBean.getProfitValue()))
            put(3, PositionValueFormatter.formatRatio(rowBean.getAvailableQuantity()))
            put(4, PositionValueFormatter.formatQuantity(rowBean.getLowPrice()))
            put(5, PositionValueFormatter.formatQuantity(rowBean.getHighPrice()))
            put(6, PositionValueFormatter.formatPrice(rowBean.getCostPrice()))
            put(7, PositionValueFormatter.formatPrice(rowBean.getMarketValue()))
            put(8, PositionValueFormatter.formatPrice(rowBean.getFloatProfitRatio()))
            put(9, PositionValueFormatter.formatRatio(rowBean.getDayProfitRatio()))
            put(10, PositionValueFormatter.formatStockPosition(rowBean.getQuantity()))
            put(11, PositionValueFormatter.formatPrice(rowBean.getCostValue()))
            put(12, PositionValueFormatter.formatPrice(rowBean.getMarketValue2()))
            put(14, rowBean.getCode())
        }
        // One sort value per column. For example, column 2 gets cellIdOriginData[sortCellIds[2]]
        // only when isCellInRow confirms that id belongs to column 2's group. Otherwise the slot
        // stays null, and it also stays null for Int.MIN_VALUE, since the map has no such key.
        val originData = arrayOfNulls<Any>(sortCellIds.size).apply {
            for (columnIndex in indices) {
                val cellId = sortCellIds.getOrNull(columnIndex)
                if (cellId != null && ConvertorFactoryHelper.isCellInRow(cellId, columnIndex, cellIdGroups)) {
                    this[columnIndex] = cellIdOriginData[cellId]
                }
            }
        }
        val rawValues = ConvertorFactoryHelper.buildCellValues(cellIdGroups, cellIdFormatData)
        // The unchecked cast does not check elements at runtime, so slots left null above reach
        // RowData as nulls.
        return RowData(rawValues, originData as Array<Any>)
    }
}
