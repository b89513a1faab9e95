/*
 * Turns each AbsFundDetailBean into a table row using the same pattern as the delivery-order
 * factory. init sets headers, the cell-id layout, per-column sort ids and weights once, and
 * convertRow fills cell ids 0 to 8 with raw and formatted values. Unlike that factory, it colors
 * cells per row from the bean's directionColor.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.holding.datasource.PositionValueFormatter
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class AbsFundDetailBeanTableConvertorFactory @JvmOverloads constructor(
    provider: FundDetailBeanProvider = FundDetailBeanProvider(),
) : AbsTableConvertorFactory<AbsFundDetailBean>() {

    private val headers: Array<String>
    private val cellIds: List<List<Int>>
    private val sortCellIds: IntArray
    private val columnWidths: Array<Float?>

    init {
        // Default labels for ids 0 to 8. Provider texts for ids in the layout replace them below.
        val cellTextMap = mutableMapOf<Int, String>(
            0 to "发生时间",
            1 to "操作类型",
            2 to "发生金额",
            3 to "剩余金额",
            4 to "证券名称",
            5 to "证券代码",
            6 to "成交数量",
            7 to "成交价格",
            8 to "业务摘要"
        )

        // A null or empty provider spec falls back to four columns, the first pairing occurTime
        // with the summary.
        cellIds = CombinationCellIdsParser.parseCellIds(
            provider.getColumnNames().let { columnNames ->
                if (columnNames.isNullOrEmpty()) {
                    arrayOf(
                        "0/8", "2/3", "4/5", "6/7"
                    )
                } else {
                    columnNames
                }
            }
        )
        cellIds.forEach {
            it.forEach { cellId ->
                val cellText = provider.getCellText(cellId)
                if (cellText != null) {
                    cellTextMap[cellId] = cellText
                }
            }
        }
        headers = ConvertorFactoryHelper.buildRowTitles(cellIds, cellTextMap, "\n")
        // Int.MIN_VALUE marks a column whose provider value is null.
        sortCellIds = cellIds.indices.map {
            provider.getColumnColor(it) ?: Int.MIN_VALUE
        }.toIntArray()

        columnWidths = ConvertorFactoryHelper.computeCombinedWeights(cellIds, provider)
    }

    override fun convertRow(rowBean: AbsFundDetailBean): RowData {
        val cellValueMap = mutableMapOf<Int, Any>()
        val cellTextMap = mutableMapOf<Int, String>()

        cellValueMap[0] = rowBean.occurTime
        cellTextMap[0] = rowBean.occurTime

        cellValueMap[1] = rowBean.operationType
        cellTextMap[1] = rowBean.operationType

        cellValueMap[2] = rowBean.occurredAmount
        cellTextMap[2] = PositionValueFormatter.formatPrice(rowBean.occurredAmount)

        cellValueMap[3] = rowBean.remainingAmount
        cellTextMap[3] = PositionValueFormatter.formatPrice(rowBean.remainingAmount)

        // The "--" placeholder is also the sort value, so blank names and codes sort as that
        // string.
        cellValueMap[4] = rowBean.getNameOrDefault()
        cellTextMap[4] = rowBean.getNameOrDefault()

        cellValueMap[5] = rowBean.getCodeOrDefault()
        cellTextMap[5] = rowBean.getCodeOrDefault()

        cellValueMap[6] = rowBean.tradeVolume
        cellTextMap[6] = PositionValueFormatter.formatLongQuantity(rowBean.tradeVolume)

        cellValueMap[7] = rowBean.tradePrice
        cellTextMap[7] = PositionValueFormatter.formatPrice(rowBean.tradePrice)

        cellValueMap[8] = rowBean.summary
        cellTextMap[8] = rowBean.summary

        // A slot holds a raw value only when isCellInRow accepts the column's sort id. For
        // example, sort id 3 on column 1 of the default layout ("2/3") gives remainingAmount.
        val sortCellValues = Array<Any?>(sortCellIds.size) { i ->
            val sortCellId = sortCellIds.getOrNull(i)
            if (sortCellId != null && ConvertorFactoryHelper.isCellInRow(sortCellId, i, cellIds)) {
                cellValueMap[sortCellIds[i]]
            } else {
                null
            }
        }
        val rowTitles = ConvertorFactoryHelper.buildCellValues(cellIds, cellTextMap)

        return RowData(rowTitles, @Suppress("UNCHECKED_CAST") (sortCellValues as Array<Any>))
    }

    /**
     * Row color is 0 for every bean; direction color is applied per cell in getCellIds instead.
     */
    override fun getRowColor(rowBean: AbsFundDetailBean) = 0

    override fun getHeaderNames(): Array<String> {
        return headers
    }

    /**
     * The bean's directionColor is passed per row, and it is -1 for directions other than BUY and
     * SELL.
     */
    override fun getCellIds(rowBean: AbsFundDetailBean): Array<IntArray> {
        val commonColors = mapOf<Int, Int>()

        // 以cellId的元素个数构建数组
        return ConvertorFactoryHelper.buildCellColors(cellIds, commonColors, rowBean.directionColor)
    }

    override fun getColumnWeight(columnIndex: Int): Float? {
        return ConvertorFactoryHelper.getOrDefault(columnWidths, columnIndex, null)
    }

    override fun isColumnHidden(columnIndex: Int): Boolean {
        return ConvertorFactoryHelper.isSortColumnInCombination(
            columnIndex,
            sortCellIds,
            cellIds
        )
    }

    /**
     * Returns the first matching column index, or -1 when absent.
     */
    fun indexOfSortCellId(sortCellId: Int): Int {
        return sortCellIds.indexOf(sortCellId)
    }

    /**
     * Indexes out of range get the Int.MIN_VALUE sentinel.
     */
    fun getSortCellId(columnIndex: Int): Int? {
        return with(ArrayUtils) { sortCellIds.getOrDefault(columnIndex, Int.MIN_VALUE) }
    }

}
