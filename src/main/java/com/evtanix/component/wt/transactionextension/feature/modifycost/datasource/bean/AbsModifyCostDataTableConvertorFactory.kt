/*
 * Turns AbsModifyCostData rows into table rows whose column layout is fixed once, in init. The
 * init block takes column groups of cell ids from the provider or from a default set. From those
 * groups it derives the header titles, one sort cell id per column and the column weights.
 * convertRow maps each bean field to a cell id, giving a formatted display string and a raw sort
 * value for each id. It then arranges both by the groups and by sortCellIds.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.bean

import com.evtanix.component.wt.transactionextension.common.formatter.NumberValueFormatter
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class AbsModifyCostDataTableConvertorFactory : ITableConvertorFactory<AbsModifyCostData> {

    private val headers: Array<String>

    private val cellIdGroups: List<List<Int>>
    private val sortCellIds: IntArray
    private val columnWidths: Array<Float?>

    init {

        // Fallback titles by cell id; cell 1 has an empty title, and any text the provider returns
        // for a cell replaces the entry here.
        val cellTexts = mutableMapOf<Int, String>().apply {
            put(0, "修改日期")
            put(1, "")
            put(2, "持仓")
            put(3, "原成本价")
            put(4, "修改后成本")
        }
        // One string per column; "0/1" puts cell ids 0 and 1 together in the first column, so the
        // default layout has four columns.
        val defaultColumnCellIds = arrayOf("0/1", "2", "3", "4")
        val cellIdsProvider = ModifyCostCellIdsProvider()
        //检查限制配表
        val cellIdsRestrict = cellIdsProvider.getColumnNames()
        cellIdGroups = if (cellIdsRestrict.isNullOrEmpty()) {
            //没有配表 或者配表没有修改成本的列组
            CombinationCellIdsParser.parseCellIds(defaultColumnCellIds)
        } else CombinationCellIdsParser.parseCellIds(cellIdsRestrict)
        //解析 id list 到容器中
        cellIdGroups.forEach { row -> row.forEach { cellId -> cellIdsProvider.getCellText(cellId)?.let { cellTexts[cellId] = it } } }
        // Titles in a grouped column are joined with a line break, so the first default header
        // stacks its cell titles.
        headers = ConvertorFactoryHelper.buildRowTitles(cellIdGroups, cellTexts, "\n")
        // 每列用于排序的 cellId，未配置时为 Int.MIN_VALUE
        sortCellIds = IntArray(cellIdGroups.size) { index ->
            cellIdsProvider.getColumnColor(index) ?: Int.MIN_VALUE
        }
        columnWidths = ConvertorFactoryHelper.computeCombinedWeights(cellIdGroups, cellIdsProvider)
    }

    override fun getHeaderNames(): Array<String> = headers
    /**
     * Ignores the row and rebuilds the same layout from cellIdGroups with no extra colors, so
     * every row gets the same cell ids.
     */
    override fun getCellIds(rowBean: AbsModifyCostData): Array<IntArray> {
        val attachCellColors = emptyMap<Int, Int>()
        return ConvertorFactoryHelper.buildCellColors(cellIdGroups, attachCellColors, null)
    }

    override fun isColumnHidden(columnIndex: Int): Boolean = ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, sortCellIds, cellIdGroups)

    /**
     * Returns -1 when no column sorts by the given cell id.
     */
    fun findSortColumnIndex(sortCellId: Int) = sortCellIds.indexOf(sortCellId)

    fun getSortCellId(columnIndex: Int) = with(ArrayUtils) { sortCellIds.getOrDefault(columnIndex, Int.MIN_VALUE) }

    override fun getColumnWeight(columnIndex: Int) = ConvertorFactoryHelper.getOrDefault(columnWidths, columnIndex, null)
    override fun getRowColor(rowBean: AbsModifyCostData): Int = 0
    override fun convertRow(rowBean: AbsModifyCostData): RowData {
        val cellValueMap = mutableMapOf<Int, String>()
        val sortCellValueMap = mutableMapOf<Int, Any?>()
        // Each field is stored twice under its cell id: raw in sortCellValueMap, so numbers sort
        // as Doubles, and formatted in cellValueMap for display. For example, holdingVolume 1500.0
        // sorts as 1500.0, while its shown text comes from formatQuantity.
        sortCellValueMap[0] = rowBean.date.also { cellValueMap[0] = it }
        sortCellValueMap[1] = rowBean.stockName.also {
            cellValueMap[1] = it
        }
        sortCellValueMap[2] = rowBean.holdingVolume.also {
            cellValueMap[2] = NumberValueFormatter.formatQuantity(it)
        }
        sortCellValueMap[3] = rowBean.originalCost.also {
            cellValueMap[3] = NumberValueFormatter.formatPrice(it)
        }
        sortCellValueMap[4] = rowBean.modifiedCost.also {
            cellValueMap[4] = NumberValueFormatter.formatPrice(it)
        }
        // 按照sortCellIds顺序从sortCellValueMap取值生成sortRawDataByCellIds
        // 未配置的数据填null
        val sortRawDataByCellIds = Array<Any?>(sortCellIds.size) {
            val cellId = sortCellIds[it]
            //  配表可能会出现排序列没有配置在行数据容器中
            if (!ConvertorFactoryHelper.isCellInRow(cellId, it, cellIdGroups)) return@Array null
            sortCellValueMap[sortCellIds[it]]
        }
        // 生成cell数据
        val cellData = ConvertorFactoryHelper.buildCellValues(cellIdGroups, cellValueMap)
        return RowData(cellData, @Suppress("UNCHECKED_CAST") (sortRawDataByCellIds as Array<Any>))
    }
}
