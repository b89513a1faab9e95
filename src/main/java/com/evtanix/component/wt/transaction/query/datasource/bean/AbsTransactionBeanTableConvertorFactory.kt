/*
 * Turns each AbsTransactionBean into a table row whose columns follow a cell-ID layout. The init
 * block fixes that layout once. It starts from built-in cell names and takes the provider's column
 * config, or the default layout when the config is null or empty. It lets the provider rename any
 * cell in use, then builds the headers, the sort cell ID for each column and the width weights.
 * convertRow computes display text and a raw sort value for every cell ID from 0 to 14 and keeps
 * what the layout needs.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.holding.datasource.PositionValueFormatter
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

/**
 * The provider is read only during init and is not stored. Changes made to a provider later do not
 * affect a factory that already exists.
 */
internal class AbsTransactionBeanTableConvertorFactory(
    provider: TransactionCellIdProvider = TransactionCellIdProvider(),
) : AbsTableConvertorFactory<AbsTransactionBean>() {

    private val columnNames: Array<String>
    private val cellIdGroups: List<List<Int>>
    /**
     * One entry per column group, holding the provider's getColumnColor value for that index, or
     * Integer.MIN_VALUE when it returns null.
     */
    private val sortCellIds: IntArray
    private val widthScales: Array<Float?>

    init {

        // Cell ID to name mapping for this factory
        val cellNamesMap = mutableMapOf<Int, String>()
        // Cell 0 defaults to an empty header name.
        cellNamesMap[0] = ""
        cellNamesMap[1] = "成交时间"
        cellNamesMap[2] = "成交价"
        cellNamesMap[3] = "成交量"
        cellNamesMap[5] = "成交额"
        cellNamesMap[7] = "佣金"
        cellNamesMap[8] = "过户费"
        cellNamesMap[9] = "印花税"
        cellNamesMap[10] = "其他费"
        cellNamesMap[11] = "证管费"
        cellNamesMap[12] = "经手费"
        cellNamesMap[13] = "净佣金"
        cellNamesMap[14] = "费用合计"

        // These two names come from resources instead of literals. The provider loop below can
        // still override them.
        cellNamesMap[4] = AbsTransactionBean.getCellName4()
        cellNamesMap[6] = AbsTransactionBean.getCellName6()

        // Used when the provider gives no config. It has four column entries, and "0/1" and "4/5"
        // each combine two cell IDs with "/".
        val DEFAULT_CELL_IDS = arrayOf("0/1", "2", "3", "4/5")
        val columnNamesConfig = provider.getColumnNames()

        // isNullOrEmpty treats a null array and an empty array alike, so both fall back to
        // DEFAULT_CELL_IDS.
        val cellIdGroups: List<List<Int>> = if (!columnNamesConfig.isNullOrEmpty()) {
            CombinationCellIdsParser.parseCellIds(columnNamesConfig)
        } else {
            CombinationCellIdsParser.parseCellIds(DEFAULT_CELL_IDS)
        }

        // 更新名称
        cellIdGroups.forEach { group ->
            group.forEach { cellId ->
                provider.getCellText(cellId)?.let {
                    // Only cells present in the chosen layout are renamed, and only when the
                    // provider returns non-null text.
                    cellNamesMap[cellId] = it
                }
            }
        }

        // 构建表头名称
        this.columnNames = ConvertorFactoryHelper.buildRowTitles(cellIdGroups, cellNamesMap, "/")

        this.cellIdGroups = cellIdGroups

        // 构建 sortCellIds 数组：每列的值由 provider 提供，未提供的设置为 Integer.MIN_VALUE
        this.sortCellIds = IntArray(cellIdGroups.size) { index ->
            provider.getColumnColor(index) ?: Integer.MIN_VALUE
        }

        // Weights are computed per column group from the groups and the provider together.
        this.widthScales = ConvertorFactoryHelper.computeCombinedWeights(cellIdGroups, provider)


    }

    /**
     * 判断该列是否 hidden
     */
    override fun isColumnHidden(columnIndex: Int): Boolean {
        // The helper decides from this column's sort cell ID and the column groups. These are the
        // same inputs that choose the sortValues entries in convertRow.
        return ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, sortCellIds, cellIdGroups)
    }

    /**
     * 获取指定列的宽度权重
     */
    override fun getColumnWeight(columnIndex: Int): Float? {
        // Gives null both for a column with no weight and for an index the helper finds outside
        // widthScales.
        return ConvertorFactoryHelper.getOrDefault(widthScales, columnIndex, null)
    }

    /**
     * 根据 sortCellId 找到对应的列索引
     */
    fun findColumnIndex(sortCellId: Int): Int {
        // Returns -1 when no column sorts by that ID. Passing Integer.MIN_VALUE matches the first
        // column that has no sort ID.
        return sortCellIds.indexOf(sortCellId)
    }

    /**
     * 根据列索引获取对应的 sortCellId
     */
    fun getSortCellId(columnIndex: Int): Int? {
        // An index past the end and a column without a sort ID both yield Integer.MIN_VALUE.
        return with(ArrayUtils) { sortCellIds.getOrDefault(columnIndex, Integer.MIN_VALUE) }
    }

    /**
     * Returns the same array each time; it is built once in init.
     */
    override fun getHeaderNames(): Array<String> {
        return columnNames
    }

    override fun convertRow(rowBean: AbsTransactionBean): RowData {
        // Build cell values list
        val cellValues: MutableMap<Int, String> = mutableMapOf()
        // 排序使用的原始值（费用列为未格式化的数值）
        val sortValueMap: MutableMap<Int, Any> = mutableMapOf()


        // Cell ID 0: 证券代码
        sortValueMap[0] = rowBean.stockCode
        cellValues[0] = rowBean.stockCode

        // Cell ID 1: 成交时间
        sortValueMap[1] = rowBean.displayText
        cellValues[1] = rowBean.displayText

        // Cell ID 2: 成交价
        sortValueMap[2] = rowBean.price
        cellValues[2] = rowBean.price

        // Cell ID 3: 成交量
        sortValueMap[3] = rowBean.volume
        cellValues[3] = rowBean.volume

        sortValueMap[4] = rowBean.secondaryName
        cellValues[4] = rowBean.secondaryName

        // Cell ID 5: 成交额
        sortValueMap[5] = rowBean.amount
        cellValues[5] = rowBean.amount

        sortValueMap[6] = rowBean.remark
        cellValues[6] = rowBean.remark
        // Fee cells show formatted text, but the sort map keeps the raw Double so sorting stays
        // numeric. A fee that was never set stays NaN here.
        sortValueMap[7] = rowBean.commission
        cellValues[7] = PositionValueFormatter.formatPrice(rowBean.commission)
        sortValueMap[8] = rowBean.transferFee
        cellValues[8] = PositionValueFormatter.formatPrice(rowBean.transferFee)
        sortValueMap[9] = rowBean.stampDuty
        cellValues[9] = PositionValueFormatter.formatPrice(rowBean.stampDuty)
        sortValueMap[10] = rowBean.otherFee
        cellValues[10] = PositionValueFormatter.formatPrice(rowBean.otherFee)
        sortValueMap[11] = rowBean.regulatoryFee
        cellValues[11] = PositionValueFormatter.formatPrice(rowBean.regulatoryFee)
        sortValueMap[12] = rowBean.handlingFee
        cellValues[12] = PositionValueFormatter.formatPrice(rowBean.handlingFee)
        sortValueMap[13] = rowBean.netCommission
        cellValues[13] = PositionValueFormatter.formatPrice(rowBean.netCommission)
        sortValueMap[14] = rowBean.totalFee
        cellValues[14] = PositionValueFormatter.formatPrice(rowBean.totalFee)
        // Build sortValues list based on sortCellIds
        val sortValues = arrayOfNulls<Any>(sortCellIds.size)
        // A column gets a sort value only when its sort cell ID is in its own group; otherwise it
        // gets null. For example, layout "0/1","2" with sort IDs [1, MIN_VALUE] gives
        // [displayText, null].
        for (i in sortCellIds.indices) {
            val cellId = sortCellIds[i]
            sortValues[i] = if (ConvertorFactoryHelper.isCellInRow(cellId, i, cellIdGroups)) {
                sortValueMap[cellId]
            } else {
                null
            }
        }
        // The helper assembles the visible cell texts from the groups, using the full map of cell
        // values.
        val rowCellValues = ConvertorFactoryHelper.buildCellValues(cellIdGroups, cellValues)
        // The unchecked cast changes only the array's declared type. Null entries for unsorted
        // columns stay in place.
        return RowData(rowCellValues, @Suppress("UNCHECKED_CAST") (sortValues as Array<Any>))

    }

    /**
     * Passes an empty color map and the row's deal count to the helper.
     */
    override fun getCellIds(rowBean: AbsTransactionBean) =
        ConvertorFactoryHelper.buildCellColors(cellIdGroups, emptyMap(), rowBean.dealCountValue)

    /**
     * The row color is the direction icon resource, which is 0 for any direction other than BUY or
     * SELL.
     */
    override fun getRowColor(rowBean: AbsTransactionBean): Int {
        return rowBean.iconRes
    }
}
