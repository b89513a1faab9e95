/*
 * Builds the table layout for WrapperPositionInfo rows once, in init, then turns each row bean
 * into display text, sort keys and cell colors. Columns come from the cell id provider's column
 * names, or from four default pairs when the provider gives none. Each column combines several
 * cell ids, and their header names are joined with "/". The parsed combinations and the per-column
 * cellIndexes are set up once and shared by every later call, so convertRow, getCellIds,
 * isColumnHidden and getColumnWeight all read the same column layout.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.wt.margintransaction.base.component.util.PositionValueFormatter
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class WrapperPositionInfoTableConvertorFactory : ITableConvertorFactory<WrapperPositionInfo> {

    private val headers: Array<String>
    private val combinations: List<List<Int>>
    /**
     * One entry per combined column, naming the cell id whose raw value sorts that column; it is
     * Int.MIN_VALUE when the provider has none for that index.
     */
    private val cellIndexes: IntArray
    private val columnWeights: Array<Float?>

    init {
        // Cell ids 0 to 9 here must match the keys used in convertRow's cellText and sortCells
        // maps.
        val headerMap = mapOf(
            0 to WrapperPositionInfo.holdingHeaderName0,
            1 to WrapperPositionInfo.holdingHeaderName1,
            2 to WrapperPositionInfo.holdingHeaderName2,
            3 to WrapperPositionInfo.holdingHeaderName3,
            4 to WrapperPositionInfo.holdingHeaderName4,
            5 to WrapperPositionInfo.holdingHeaderName5,
            6 to WrapperPositionInfo.holdingHeaderName6,
            7 to WrapperPositionInfo.holdingHeaderName7,
            8 to WrapperPositionInfo.holdingHeaderName8,
            9 to WrapperPositionInfo.holdingHeaderName9,
        )
        // Each string lists the cell ids stacked in one column, so "0/1" puts cells 0 and 1 in the
        // first of four columns.
        val defaultColumns = arrayOf("0/1", "2/3", "4/5", "6/7")
        val cellIdProvider = StockPositionCellIdProvider()

        val columnNames = cellIdProvider.getColumnNames()
        // A null or empty list from the provider falls back to the defaults, so the layout is
        // never parsed from an empty list.
        val parsedCombinations =
            if (columnNames.isNullOrEmpty()) {
                CombinationCellIdsParser.parseCellIds(defaultColumns)
            } else {
                CombinationCellIdsParser.parseCellIds(columnNames)
            }
        headers = ConvertorFactoryHelper.buildRowTitles(parsedCombinations, headerMap, "/")
        combinations = parsedCombinations
        // Sized to the number of combined columns, for example 4 with the defaults. A null from
        // getColumnColor becomes Int.MIN_VALUE, which matches no key in sortCells.
        cellIndexes =
            IntArray(combinations.size) { index ->
                cellIdProvider.getColumnColor(index) ?: Int.MIN_VALUE
            }
        columnWeights = ConvertorFactoryHelper.computeCombinedWeights(combinations, cellIdProvider)
    }

    override fun getHeaderNames(): Array<String> {
        return headers
    }

    override fun convertRow(rowBean: WrapperPositionInfo): RowData {
        // Display text per cell id. Name, code and typeValue pass through unformatted, and the
        // rest go through PositionValueFormatter.
        val cellText =
            mapOf(
                0 to rowBean.name,
                1 to PositionValueFormatter.formatPrice(rowBean.costValue),
                2 to PositionValueFormatter.formatPrice(rowBean.profit),
                3 to PositionValueFormatter.formatRatio(rowBean.floatProfit),
                4 to PositionValueFormatter.formatQuantity(rowBean.dailyProfit),
                5 to PositionValueFormatter.formatQuantity(rowBean.ratio),
                6 to PositionValueFormatter.formatPrice(rowBean.quantity),
                7 to PositionValueFormatter.formatPrice(rowBean.marketValue),
                8 to rowBean.code,
                9 to rowBean.typeValue,
            )
        // Raw, unformatted values per cell id, used as sort keys so sorting does not depend on
        // formatted text.
        val sortCells =
            mapOf(
                0 to rowBean.name,
                1 to rowBean.costValue,
                2 to rowBean.profit,
                3 to rowBean.floatProfit,
                4 to rowBean.dailyProfit,
                5 to rowBean.ratio,
                6 to rowBean.quantity,
                7 to rowBean.marketValue,
                8 to rowBean.code,
                9 to rowBean.typeValue,
            )
        // One sort key per column: the raw value of that column's sort cell when isCellInRow
        // accepts it, otherwise null. If cellIndexes were [1, Int.MIN_VALUE, ...], column 0 could
        // at most get costValue, and column 1 would get null because the map lookup misses.
        val sortValue =
            arrayOfNulls<Any>(cellIndexes.size).also { result ->
                cellIndexes.forEachIndexed { position, cellIndex ->
                    result[position] =
                        if (
                            position in cellIndexes.indices &&
                            ConvertorFactoryHelper.isCellInRow(cellIndex, position, combinations)
                        ) {
                            sortCells[cellIndexes[position]]
                        } else {
                            null
                        }
                }
            }
        // Display values follow the same combination layout as the headers built in init.
        val rowValues = ConvertorFactoryHelper.buildCellValues(combinations, cellText)
        return RowData(
            rowValue = rowValues,
            rowSortValue = @Suppress("UNCHECKED_CAST") (sortValue as Array<Any>),
        )
    }

    /**
     * Colors come only from the row's profitColor, with an empty per-cell override map.
     */
    override fun getCellIds(rowBean: WrapperPositionInfo): Array<IntArray> {
        return ConvertorFactoryHelper.buildCellColors(
            combinations,
            emptyMap<Int, Int>(),
            rowBean.profitColor,
        )
    }

    /**
     * Delegates to the helper with the same cellIndexes and combinations that convertRow uses for
     * sort keys.
     */
    override fun isColumnHidden(columnIndex: Int): Boolean {
        return ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, cellIndexes, combinations)
    }

    /**
     * Weights are precomputed per combined column in init, and null is passed to the helper as the
     * fallback.
     */
    override fun getColumnWeight(columnIndex: Int): Float? {
        return ConvertorFactoryHelper.getOrDefault(columnWeights, columnIndex, null)
    }

    /**
     * Every row gets 0, so rows have no per-row color here.
     */
    override fun getRowColor(rowBean: WrapperPositionInfo): Int {
        return 0
    }
}
