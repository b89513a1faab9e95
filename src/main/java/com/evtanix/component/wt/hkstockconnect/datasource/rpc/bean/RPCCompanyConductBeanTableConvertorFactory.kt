/*
 * Builds table rows and headers for company-action notices. The constructor fixes the column
 * layout: each column is a list of cell IDs, taken from the provider's combination config or, when
 * that is null or empty, one column per cell for IDs 0 to 9. Titles start from built-in labels
 * that the provider may override per cell, and combined titles are joined with newlines. Sort cell
 * IDs and widths per column also come from the provider. convertRow fills cells 0 to 9 from the
 * bean, arranges them by that layout and adds one raw sort value per column.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class RPCCompanyConductBeanTableConvertorFactory(
    provider: CompanyConductProvider = CompanyConductProvider()
) : AbsTableConvertorFactory<RPCCompanyConductBean>() {
    /**
     * Returns 0 for every row, whatever the bean holds.
     */
    override fun getRowColor(rowBean: RPCCompanyConductBean): Int = 0

    // ---- 每列的排序单元格ID，未指定时为 Int.MIN_VALUE ----
    private val sortCellIds: IntArray

    override fun isColumnHidden(columnIndex: Int): Boolean =
        ConvertorFactoryHelper.isSortColumnInCombination(
            columnIndex = columnIndex,
            sortCellIds = sortCellIds,
            combinationCellIds = columnCellIds
        )

    /** 排序单元格ID所在的列索引，没找到则 -1 */
    fun indexOfSortCell(sortCellId: Int): Int {
        // Linear scan that returns the first matching column. Because columns without a sort cell
        // hold Int.MIN_VALUE, searching for Int.MIN_VALUE finds the first such column.
        return sortCellIds.indexOf(sortCellId)
    }

    fun getSortCellId(columnIndex: Int): Int? {
        // Int.MIN_VALUE is both the marker stored for columns without a provider sort ID and the
        // default passed here, so callers see the same value in both cases.
        return with(ArrayUtils) { sortCellIds.getOrDefault(columnIndex, Int.MIN_VALUE) }
    }

    /** 左到右列标题 -> 组合后的单元格ID列表 **/
    private val columnCellIds: List<List<Int>>

    /** 每列宽度 **/
    private val columnWidths: Array<Float?>

    /** 最终的列标题展示（由组合单元格生成，分隔符 \n） **/
    private val columnNames: Array<String>

    /**
     * Order matters: columnCellIds must be assigned before columnNames, sortCellIds and
     * columnWidths, because all three are computed from it.
     */
    init {
        // ---- 收集列头/单元格标题 ----
        val cellTitleMap = LinkedHashMap<Int, String>()
        // Keys 0 to 9 are exactly the cell IDs that convertRow fills. A new title here needs a
        // matching entry there, or its cell has no value.
        cellTitleMap[0] = "证券代码"
        cellTitleMap[1] = "交易市场"
        cellTitleMap[2] = "交易日期"
        cellTitleMap[3] = "申报截止日"
        cellTitleMap[4] = "公司行为代码"
        cellTitleMap[5] = "通知类型"
        cellTitleMap[6] = "通知日期"
        cellTitleMap[7] = "业务类型"
        cellTitleMap[8] = "委托编号"
        cellTitleMap[9] = "市场代码"

// ---- 单列标题，使用 "0,1,2,3,4,5,6,7,8,9" 作为默认组合映射 ----
        val headerCombineValues: Array<String> =
            arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")

// ---- 构建“列 -> 单元格”的组合配置 ----
        val parseCombineValuesStructured: List<List<Int>> =
            (provider.getCombinationCellIds() ?: emptyArray()).takeIf { it.isNotEmpty() }?.let {
                // A non-empty provider array takes precedence. A null or empty one falls back to
                // the ten single-cell columns built from headerCombineValues.
                CombinationCellIdsParser.parseCellIds(it)
            } ?: CombinationCellIdsParser.parseCellIds(headerCombineValues)

// ---- provider 指定的单元格标题覆盖默认标题 ----
        for (cellIds in parseCombineValuesStructured) {
            for (cellId in cellIds) {
                val title = provider.getCellTitle(cellId)
                if (title != null) {
                    cellTitleMap[cellId] = title
                }
            }
        }

// ---- 每列为单元格ID列表 ----
        this.columnCellIds = parseCombineValuesStructured

// ---- 由 cellIds 渲染每列的标题文本（组合后用 \n 连接） ----
        this.columnNames = ConvertorFactoryHelper.buildRowTitles(
            rowColumnIds = this.columnCellIds,
            columnNames = cellTitleMap,
            delimiters = "\n"
        )

        // Indexed by column position, not by cell ID. The provider is asked once for each index
        // from 0 up to the column count, and a null answer is stored as Int.MIN_VALUE.
        this.sortCellIds = IntArray(columnCellIds.size) { idx ->
            provider.getSortCellId(idx) ?: Int.MIN_VALUE
        }

        // ---- 合并列宽 ----
        this.columnWidths = ConvertorFactoryHelper.computeCombinedWeights(
            combinationCellIds = this.columnCellIds,
            provider = provider
        )
    }

    override fun getCellIds(rowBean: RPCCompanyConductBean): Array<IntArray> =
        ConvertorFactoryHelper.buildCellColors(
            mRowColumnIds = this.columnCellIds,
            cellValues = emptyMap(),
            rowColorInt = null
        )

    /** 列宽：按列索引返回 **/
    override fun getColumnWeight(columnIndex: Int): Float? =
        ConvertorFactoryHelper.getOrDefault(this.columnWidths, columnIndex, null)

    /** 行数据：收集所有单元格 → 逐列渲染 → 返回 RowData（含原子值映射） **/
    override fun convertRow(rowBean: RPCCompanyConductBean): RowData {
        val cellValueMap = LinkedHashMap<Int, String>() // 各单元格展示取值
        val rawValueMap = LinkedHashMap<Int, Any?>() // 各单元格原子取值

        // The display map and the raw map receive the same string for every cell. No cell carries
        // a separate raw value.
        rawValueMap[0] = rowBean.getDeclareType()
        cellValueMap[0] = rowBean.getDeclareType()

        rawValueMap[1] = rowBean.getMarketName()
        cellValueMap[1] = rowBean.getMarketName()

        rawValueMap[2] = rowBean.getTradeTime()
        cellValueMap[2] = rowBean.getTradeTime()

        rawValueMap[3] = rowBean.getApplyType()
        cellValueMap[3] = rowBean.getApplyType()

        rawValueMap[4] = rowBean.getConductCode()
        cellValueMap[4] = rowBean.getConductCode()

        rawValueMap[5] = rowBean.getDeclareCount()
        cellValueMap[5] = rowBean.getDeclareCount()

        rawValueMap[6] = rowBean.getEntrustDate()
        cellValueMap[6] = rowBean.getEntrustDate()

        rawValueMap[7] = rowBean.getEntrustTime()
        cellValueMap[7] = rowBean.getEntrustTime()

        rawValueMap[8] = rowBean.getStockCode()
        cellValueMap[8] = rowBean.getStockCode()

        rawValueMap[9] = rowBean.getMarketId5()
        cellValueMap[9] = rowBean.getMarketId5()


        // Builds one raw value per column for sorting. The column's sort cell ID is looked up in
        // rawValueMap only when isCellInRow confirms that cell belongs to the column; otherwise
        // the entry is null. A column whose sort ID is Int.MIN_VALUE also gets null from the
        // lookup, since rawValueMap only has keys 0 to 9.
        val rawValue = Array<Any?>(sortCellIds.size) { id ->
            val columnIndex = id
            if (columnIndex >= 0 && columnIndex < sortCellIds.size) {
                val sortCellId = sortCellIds[columnIndex]
                val cell = if (ConvertorFactoryHelper.isCellInRow(sortCellId, columnIndex, this.columnCellIds)) {
                    (rawValueMap[sortCellIds[columnIndex]])
                } else null
                cell
            } else null
        }

        // Spreads the flat cell-ID map into per-column values following columnCellIds, the same
        // layout the header titles were built from.
        val cellValues = ConvertorFactoryHelper.buildCellValues(
            rowColumnIds = this.columnCellIds,
            cellValues = cellValueMap
        )
        @Suppress("UNCHECKED_CAST")
        return RowData(cellValues, rawValue as Array<Any>)
    }

    /**
     * 列头文案（由组合单元格拼出，"\n" 分隔）。
     */
    override fun getHeaderNames(): Array<String> = columnNames

}
