/*
 * Builds the table model for the history order list. The init block takes slash-joined cell ID
 * strings from HistoryOrderInfoCellIdProvider, or four defaults when none are configured, and
 * derives titles, per-column sort IDs and weights from the parsed lists. convertRow maps each
 * WrapperHistoryOrderInfo onto the fixed cell IDs 0 to 9 twice: once as raw values for sorting and
 * once as formatted text for display. getCellIds and getRowColor take the row's color and icon
 * straight from the bean. All layout fields are fixed at construction, so a new configuration only
 * applies to a newly created factory.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.wt.margintransaction.base.component.util.PositionValueFormatter
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class WrapperHistoryOrderInfoTableConvertorFactory : ITableConvertorFactory<WrapperHistoryOrderInfo> {

    /**
     * 基于组合单元格ID动态生成列标题
     */
    private val columnTitles: Array<String>

    /**
     * 组合单元格ID列表（每个内部列表的元素用斜杠合并显示）
     */
    private val cellIdCombinations: List<List<Int>>

    /**
     * 每列对应的排序单元格ID，未配置时为Int.MIN_VALUE
     */
    private val columnIds: IntArray

    /**
     * 每个单元格的权重数组 - 使用组合单元格ID的工具方法计算
     */
    private val columnWeights: Array<Float?>

    init {
        // 创建固定的列名映射
        val fixedColumnNames =
            linkedMapOf<Int, String>().apply {
                // Keys 0 to 9 here must match the keys used in convertRow, because titles and cell
                // values are both looked up by the same cell IDs from cellIdCombinations.
                put(0, WrapperHistoryOrderInfo.orderHeaderName0)
                put(1, WrapperHistoryOrderInfo.orderHeaderName1)
                put(2, WrapperHistoryOrderInfo.orderHeaderName2)
                put(3, WrapperHistoryOrderInfo.orderHeaderName3)
                put(4, WrapperHistoryOrderInfo.orderHeaderName4)
                put(5, WrapperHistoryOrderInfo.orderHeaderName5)
                put(6, WrapperHistoryOrderInfo.orderHeaderName6)
                put(7, WrapperHistoryOrderInfo.orderHeaderName7)
                put(8, WrapperHistoryOrderInfo.orderHeaderName8)
                put(9, WrapperHistoryOrderInfo.orderHeaderName9)
            }

        // 默认的组合单元格ID
        val defaultCombinations =
            arrayOf(
                "0/2",
                "3/4",
                "5/6",
                "7/8",
            )

        // 创建列ID提供者
        val cellIdProvider = HistoryOrderInfoCellIdProvider()

        // 获取组合单元格ID配置
        val configuredCombinations = cellIdProvider.getColumnNames()
        // A null or empty configuration selects the defaults. A non-empty one replaces them
        // entirely, with no merging.
        val combinations =
            if (!configuredCombinations.isNullOrEmpty()) {
                configuredCombinations
            } else {
                defaultCombinations
            }
        cellIdCombinations = CombinationCellIdsParser.parseCellIds(combinations)
        columnTitles =
            ConvertorFactoryHelper.buildRowTitles(
                rowColumnIds = cellIdCombinations,
                columnNames = fixedColumnNames,
                delimiters = "/",
            )
        // Holds one sort ID per parsed column. A column with no configured ID gets Int.MIN_VALUE,
        // which is never a key in convertValues, so its sort value comes out null.
        columnIds =
            IntArray(cellIdCombinations.size) { index ->
                cellIdProvider.getColumnColor(index) ?: Int.MIN_VALUE
            }

        // 使用ConvertorFactoryHelper预计算所有列的权重
        columnWeights = ConvertorFactoryHelper.computeCombinedWeights(
            cellIdCombinations,
            cellIdProvider,
        )
    }

    override fun getHeaderNames(): Array<String> = columnTitles

    /**
     * The row color slot is filled with the bean's icon resource ID, not with a color value.
     */
    override fun getRowColor(rowBean: WrapperHistoryOrderInfo): Int = rowBean.iconResId

    override fun isColumnHidden(columnIndex: Int): Boolean {
        return ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, columnIds, cellIdCombinations)
    }

    override fun getColumnWeight(columnIndex: Int): Float? {
        return ConvertorFactoryHelper.getOrDefault(columnWeights, columnIndex, null)
    }

    override fun convertRow(rowBean: WrapperHistoryOrderInfo): RowData {
        // Keeps the Double fields as numbers, so sortValues carries raw values rather than
        // formatted text.
        val convertValues =
            linkedMapOf<Int, Any?>().apply {
                put(0, rowBean.priceText)
                put(1, rowBean.quantity)
                put(2, rowBean.dateTime)
                put(3, rowBean.amount)
                put(4, rowBean.price)
                put(5, rowBean.filledAmount)
                put(6, rowBean.frozenAmount)
                put(7, rowBean.statusText)
                put(8, rowBean.orderType)
                put(9, rowBean.remark)
            }

        // Builds the display text. The four Double fields go through PositionValueFormatter and
        // the rest pass through as they are. Any null left here becomes an empty string before
        // buildCellValues.
        val convertStrings =
            linkedMapOf<Int, String?>().apply {
                put(0, rowBean.priceText)
                put(1, rowBean.quantity)
                put(2, rowBean.dateTime)
                put(3, PositionValueFormatter.formatPrice(rowBean.amount))
                put(4, PositionValueFormatter.formatPrice(rowBean.price))
                put(5, PositionValueFormatter.formatQuantity(rowBean.filledAmount))
                put(6, PositionValueFormatter.formatQuantity(rowBean.frozenAmount))
                put(7, rowBean.statusText)
                put(8, rowBean.orderType)
                put(9, rowBean.remark)
            }
        // 表格列数据对应的类型, 为List<Row>数据构建对应格式, 主要用于服务于表格的实时排序功能
        val sortValues: Array<Any?> =
            Array(columnIds.size) { index ->
                if (index in columnIds.indices &&
                    ConvertorFactoryHelper.isCellInRow(
                        columnIds[index], index, cellIdCombinations
                    )
                ) {
                    // Looks up the raw value by the column's sort ID, not by its index. For
                    // example, if column 1 has sort ID 4, its sort value is rowBean.price.
                    convertValues[columnIds[index]]
                } else {
                    null
                }
            }
        return RowData(
            ConvertorFactoryHelper.buildCellValues(cellIdCombinations, convertStrings.mapValues { it.value ?: "" }),
            @Suppress("UNCHECKED_CAST") (sortValues as Array<Any>),
        )
    }

    override fun getCellIds(rowBean: WrapperHistoryOrderInfo): Array<IntArray> {
        // No per-cell overrides are passed, so the cell colors rest on colorResId alone.
        // WrapperOrderInfo sets colorResId to -1 for action names it does not match.
        return ConvertorFactoryHelper.buildCellColors(cellIdCombinations, emptyMap(), rowBean.colorResId)
    }
}
