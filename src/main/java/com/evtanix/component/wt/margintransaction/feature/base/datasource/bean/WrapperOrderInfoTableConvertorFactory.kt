/*
 * Supplies the table layout and row data for the current-day order list from WrapperOrderInfo
 * beans. Construction fixes the layout. Column strings come from OrderInfoCellIdProvider, or from
 * four defaults when it returns none, and are parsed once into the cell ID lists that drive
 * titles, sort IDs, weights and cell values. Each convertRow call builds two maps over cell IDs 0
 * to 9: one of raw values that feeds sortValues and one of display strings that feeds the cells.
 * The row icon and the cell color come straight from the bean.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.wt.margintransaction.base.component.util.PositionValueFormatter
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class WrapperOrderInfoTableConvertorFactory : ITableConvertorFactory<WrapperOrderInfo> {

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
                put(0, WrapperOrderInfo.orderHeaderName0)
                put(1, WrapperOrderInfo.orderHeaderName1)
                put(2, WrapperOrderInfo.orderHeaderName2)
                put(3, WrapperOrderInfo.orderHeaderName3)
                put(4, WrapperOrderInfo.orderHeaderName4)
                put(5, WrapperOrderInfo.orderHeaderName5)
                put(6, WrapperOrderInfo.orderHeaderName6)
                put(7, WrapperOrderInfo.orderHeaderName7)
                put(8, WrapperOrderInfo.orderHeaderName8)
                put(9, WrapperOrderInfo.orderHeaderName9)
            }

        // 默认的组合单元格ID
        val defaultCombinations =
            arrayOf(
                "0/1",
                "3/4",
                "5/6",
                "7/8",
            )

        // 创建列ID提供者
        val cellIdProvider = OrderInfoCellIdProvider()

        // 获取组合单元格ID配置
        val configuredCombinations = cellIdProvider.getColumnNames()
        // Any non-empty provider result is used as it is. Only a null or empty result falls back
        // to defaultCombinations.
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
        // Sized to the parsed column count. A missing provider value becomes Int.MIN_VALUE, which
        // is not a key in convertValues, so that column's sort value is null.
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

    override fun getRowColor(rowBean: WrapperOrderInfo): Int = rowBean.iconResId

    /**
     * Passes the column index, the per-column sort IDs and the parsed combinations, so the answer
     * depends only on state fixed in init.
     */
    override fun isColumnHidden(columnIndex: Int): Boolean {
        return ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, columnIds, cellIdCombinations)
    }

    override fun getColumnWeight(columnIndex: Int): Float? {
        // Reads the weight precomputed in init, with null as the fallback given to getOrDefault.
        return ConvertorFactoryHelper.getOrDefault(columnWeights, columnIndex, null)
    }

    override fun convertRow(rowBean: WrapperOrderInfo): RowData {
        // Numeric fields stay as Double? here. A price of 12.5 therefore reaches sortValues as the
        // number 12.5, and only the display map below formats it.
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

        val convertStrings =
            linkedMapOf<Int, String?>().apply {
                put(0, rowBean.priceText)
                put(1, rowBean.quantity)
                put(2, rowBean.dateTime)
                // amount and price are formatted as prices, and the two fields that follow as
                // quantities. A null Double is handed to the formatter unchanged.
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
                    // The key is the column's sort ID, not its position. For example, if column 2
                    // has sort ID 5, it gets rowBean.filledAmount.
                    convertValues[columnIds[index]]
                } else {
                    null
                }
            }
        // In the cell text, nulls are replaced by empty strings. The sort values keep null for
        // columns without a matching ID.
        return RowData(
            ConvertorFactoryHelper.buildCellValues(cellIdCombinations, convertStrings.mapValues { it.value ?: "" }),
            @Suppress("UNCHECKED_CAST") (sortValues as Array<Any>),
        )
    }

    override fun getCellIds(rowBean: WrapperOrderInfo): Array<IntArray> {
        // An empty override map means colorResId alone sets every cell color in the row.
        return ConvertorFactoryHelper.buildCellColors(cellIdCombinations, emptyMap(), rowBean.colorResId)
    }
}
