/*
 * Turns purchase result rows into table cells and headers. The constructor fixes the layout once.
 * It takes the column cell-id groups from the provider's strings or from four defaults, builds
 * header names from default names overridden by provider text, and stores one sort id and one
 * weight per column. convertRow fills each row using the same groups, so the cells line up with
 * the headers.
 */
package com.evtanix.component.wt.bseipo.rpc.data

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

/**
 * The provider is read only during construction and is not stored, so later changes to its
 * resources do not affect an existing factory.
 */
class AbsPurchaseResultDataTableConvertorFactory(
    provider: PurchaseResultProvider = PurchaseResultProvider()
) : AbsTableConvertorFactory<AbsPurchaseResultData>() {

    private val headerNames: Array<String>
    /**
     * Holds one list of cell ids per displayed column; its index is the column index that the
     * headers, sort ids and weights also use.
     */
    private val cellIdGroups: List<List<Int>>
    private val sortCellIds: IntArray
    private val columnRatios: Array<Float?>

    init {
        val cellNameMap = LinkedHashMap<Int, String>().apply {
            put(0, "中签日期")
            put(1, "名称")
            put(2, "代码")
            put(3, "中签数量")
            put(5, "申购价格")
            put(6, "备注")
            put(7, "交易市场")
        }

        // 配置下要显示的列名
        var columnNames: List<List<Int>>
        arrayOf<String>(
            "1/2",
            "0",
            "5",
            "3",
        ).also {
            // A null provider array and an empty one both fall back to the four defaults above.
            columnNames = provider.getColumnNames()?.let { columnNames ->
                if (columnNames.isNotEmpty()) {
                    CombinationCellIdsParser.parseCellIds(columnNames)
                } else {
                    CombinationCellIdsParser.parseCellIds(it)
                }
            } ?: CombinationCellIdsParser.parseCellIds(it)
        }
        // Provider text replaces or adds a name for any cell id used in a column, while a null
        // keeps the default; id 4 has no default, so it can only be named this way.
        for (cellIds in columnNames) {
            for (cellId in cellIds) {
                provider.getCellText(cellId)?.let {
                    cellNameMap[cellId] = it
                }
            }
        }
        headerNames =
            ConvertorFactoryHelper.buildRowTitles(columnNames, cellNameMap, "/")
        cellIdGroups = columnNames
        // sortColumnIds
        sortCellIds = IntArray(cellIdGroups.size) {
            provider.getColumnColor(it) ?: Int.MIN_VALUE
        }
        columnRatios = ConvertorFactoryHelper.computeCombinedWeights(cellIdGroups, provider)
    }

    override fun getRowColor(rowBean: AbsPurchaseResultData): Int {
        return 0
    }

    override fun isColumnHidden(columnIndex: Int): Boolean {
        return ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, sortCellIds, cellIdGroups)
    }

    /**
     * Returns -1 when no column has this id, and the first index when several columns do.
     */
    fun indexOfSortCellId(sortCellId: Int): Int {
        return sortCellIds.indexOf(sortCellId)
    }

    fun getSortCellId(columnIndex: Int): Int? {
        return with(ArrayUtils) { sortCellIds.getOrDefault(columnIndex, Int.MIN_VALUE) }
    }

    /**
     * The result ignores rowBean, so every row gets the same cell-id layout.
     */
    override fun getCellIds(rowBean: AbsPurchaseResultData): Array<IntArray> {
        val groupColor = emptyMap<Int, Int>()
        return ConvertorFactoryHelper.buildCellColors(cellIdGroups, groupColor, null)
    }

    override fun getColumnWeight(columnIndex: Int): Float? {
        return ConvertorFactoryHelper.getOrDefault(columnRatios, columnIndex, null)
    }

    override fun convertRow(rowBean: AbsPurchaseResultData): RowData {
        val cellValueMap = LinkedHashMap<Int, String>().apply {
            put(0, rowBean.insertDate())
            put(1, rowBean.symbolName())
            put(2, rowBean.symbol())
            put(3, rowBean.quantity())
            put(5, rowBean.businessPrice())
            put(6, rowBean.remark())
            put(7, rowBean.exchangeId())
        }

        // sortValues
        val sortValueBuilder = Array<Any?>(sortCellIds.size) { columnIndex ->
            sortCellIds.getOrNull(columnIndex)?.takeIf {
                ConvertorFactoryHelper.isCellInRow(it, columnIndex, cellIdGroups)
            }?.let {
                cellValueMap[it]
            }
        }
        return RowData(ConvertorFactoryHelper.buildCellValues(cellIdGroups, cellValueMap), sortValueBuilder as Array<Any>)
    }

    override fun getHeaderNames(): Array<String> {
        return headerNames
    }
}
