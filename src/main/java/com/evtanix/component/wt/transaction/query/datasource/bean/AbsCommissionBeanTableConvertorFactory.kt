/*
 * Converts AbsCommissionBean rows into table rows for the table-convertor library. The constructor
 * first decides which cell ids are combined into each column, taking them from the provider's
 * column names or from four default pairs. From that it builds the merged header titles, a sort
 * cell id for each column and the column weights, and never changes them afterwards. Each
 * convertRow call fills text for cell ids 0 to 8 and merges it into those columns. Each getCellIds
 * call passes the row's sortValue to the colour helper.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class AbsCommissionBeanTableConvertorFactory(
    provider: CommissionCellIdProvider = CommissionCellIdProvider(),
) : AbsTableConvertorFactory<AbsCommissionBean>() {

    private val rowTitles: Array<String>
    private val cellIdGroups: List<List<Int>>
    private val sortCellIds: IntArray
    private val columnWeights: Array<Float?>

    init {
        // 1. 构造默认 cellId->cellTitle 映射
        val defaultTitles = mutableMapOf(
            0 to "",
            1 to "委托时间",
            2 to "委托",
            3 to "均价",
            4 to "委托",
            5 to "成交",
            6 to "",
            7 to "状态",
            8 to "备注",
        )
        // Each entry names the cell ids shown together in one column. Cell id 8 (remark) is not in
        // any default pair.
        val defaultCellIdFiltering = arrayOf("0/1", "2/3", "4/5", "6/7")

        // 2. 解析 groups
        val columnNames = provider.getColumnNames()
        // A null or empty list of provider column names falls back to the default pairs.
        val groups = if (columnNames.isNullOrEmpty()) {
            CombinationCellIdsParser.parseCellIds(defaultCellIdFiltering)
        } else {
            CombinationCellIdsParser.parseCellIds(columnNames)
        }

        // 3. compile标题 mapping
        for (group in groups) {
            for (cellId in group) {
                // Provider text replaces the default title for that cell id. When the provider
                // returns null, continue keeps the default title and moves on to the next cell id.
                defaultTitles[cellId] = provider.getCellText(cellId) ?: continue
            }
        }

        // 4. 生成 merged headers
        rowTitles = ConvertorFactoryHelper.buildRowTitles(groups, defaultTitles, "/")
        cellIdGroups = groups
        // Holds one entry per column group, indexed by group position; with the four default
        // groups the array has four entries. A null from the provider becomes Int.MIN_VALUE.
        sortCellIds = IntArray(cellIdGroups.size) { provider.getColumnColor(it) ?: Int.MIN_VALUE }
        columnWeights = ConvertorFactoryHelper.computeCombinedWeights(cellIdGroups, provider)
    }

    override fun isColumnHidden(columnIndex: Int): Boolean {
        return ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, sortCellIds, cellIdGroups)
    }

    override fun getColumnWeight(columnIndex: Int): Float? {
        return ConvertorFactoryHelper.getOrDefault(columnWeights, columnIndex, null)
    }

    /**
     * Returns -1 when no column uses that sort cell id.
     */
    public fun indexOfSortCellId(sortCellId: Int): Int = sortCellIds.indexOf(sortCellId)

    /**
     * Passes Int.MIN_VALUE as the fallback, the same value init stores when the provider gives
     * none.
     */
    public fun sortCellIdAt(columnIndex: Int): Int? = with(ArrayUtils) { sortCellIds.getOrDefault(columnIndex, Int.MIN_VALUE) }

    override fun getCellIds(rowBean: AbsCommissionBean): Array<IntArray> {
        // No per-cell text is passed, so the colours come only from the groups and the row's
        // sortValue.
        val cellTexts = emptyMap<Int, Int>()
        val colorType = rowBean.sortValue()
        return ConvertorFactoryHelper.buildCellColors(cellIdGroups, cellTexts, colorType)
    }

    override fun getRowColor(rowBean: AbsCommissionBean): Int {
        // The row colour is the bean's count(), which is 0 when rawCount is null.
        return rowBean.count()
    }

    override fun convertRow(rowBean: AbsCommissionBean): RowData {
        // Both maps are keyed by cell id, and each cell's sort value is the same string as its
        // display text.
        val cellValues = LinkedHashMap<Int, String>()
        val sortValues = LinkedHashMap<Int, Any?>()
        cellValues[0] = rowBean.stockCode
        sortValues[0] = rowBean.stockCode
        cellValues[1] = rowBean.tradeDateTime()
        sortValues[1] = rowBean.tradeDateTime()
        cellValues[2] = rowBean.stockName
        sortValues[2] = rowBean.stockName
        cellValues[3] = rowBean.avgPrice
        sortValues[3] = rowBean.avgPrice
        cellValues[4] = rowBean.orderPrice
        sortValues[4] = rowBean.orderPrice
        cellValues[5] = rowBean.dealAmount
        sortValues[5] = rowBean.dealAmount
        cellValues[6] = rowBean.defaultText()
        sortValues[6] = rowBean.defaultText()
        cellValues[7] =rowBean.status
        sortValues[7] =rowBean.status
        cellValues[8] = rowBean.remark
        sortValues[8] = rowBean.remark
        // Builds one sort value per column. A column gets the value of its sort cell id only when
        // the helper confirms that id belongs to the column's group; otherwise it gets null. An id
        // of Int.MIN_VALUE has no entry in sortValues, so it also yields null.
        val sortText = Array<Any?>(sortCellIds.size) { columnIndex ->
            if (ConvertorFactoryHelper.isCellInRow(sortCellIds[columnIndex], columnIndex, cellIdGroups)) sortValues[sortCellIds[columnIndex]] else null
        }

        val displayText = ConvertorFactoryHelper.buildCellValues(cellIdGroups, cellValues)
        // The unchecked cast only changes the static type, so entries of the array can still be
        // null at runtime.
        return RowData(displayText, @Suppress("UNCHECKED_CAST") (sortText as Array<Any>))
    }

    override fun getHeaderNames(): Array<String> {
        return rowTitles
    }
}
