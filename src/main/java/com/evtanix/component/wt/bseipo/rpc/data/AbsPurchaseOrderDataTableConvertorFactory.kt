/*
 * Builds the table for purchase order rows, which carry the same seven fields as inquiry orders:
 * name, code, date, time, price, quantity and status under cell ids 0 to 6. init resolves column
 * groups from the provider or the four default columns, applies provider texts to the header
 * names, and computes headers, sort ids and weights in group order before any row is converted.
 * convertRow keys each field by cell id, places the texts per group, and attaches one sort value
 * per column.
 */
package com.evtanix.component.wt.bseipo.rpc.data

import android.graphics.Color
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class AbsPurchaseOrderDataTableConvertorFactory(provider: PurchaseOrderProvider = PurchaseOrderProvider()) : AbsTableConvertorFactory<AbsPurchaseOrderData>() {

    @JvmField
    val columnHeaders: Array<String>

    @JvmField
    val combinedCellIds: List<List<Int>>

    @JvmField
    val sortCellIds: IntArray

    @JvmField
    val columnWeights: Array<Float?>

    init {
        val cellNames = LinkedHashMap<Int, String>()
        cellNames[0] = "名称"
        cellNames[1] = "代码"
        cellNames[2] = "日期"
        cellNames[3] = "时间"
        cellNames[4] = "价格"
        cellNames[5] = "数量"
        cellNames[6] = "状态"

        // The default columns are name/code, date/time, price/quantity and status.
        val defaultCellIds = arrayOf("0/1", "2/3", "4/5", "6")
        val customCellIds = provider.getColumnNames()
        val cellIds = if (!customCellIds.isNullOrEmpty()) {
            CombinationCellIdsParser.parseCellIds(customCellIds)
        } else {
            CombinationCellIdsParser.parseCellIds(defaultCellIds)
        }

        // 服务端下发的字段名覆盖默认字段名
        for (group in cellIds) {
            for (cellId in group) {
                val cellName = provider.getCellText(cellId)
                if (cellName != null) {
                    cellNames[cellId] = cellName
                }
            }
        }

        // Headers use the names after overriding, so provider texts win over the defaults.
        columnHeaders = ConvertorFactoryHelper.buildRowTitles(cellIds, cellNames, "/")
        combinedCellIds = cellIds

        // ============= sort 专用 =============
        sortCellIds = IntArray(combinedCellIds.size) { provider.getColumnColor(it) ?: Int.MIN_VALUE }

        // Weights are computed from the same groups, which keeps them aligned with the column
        // indices.
        columnWeights = ConvertorFactoryHelper.computeCombinedWeights(combinedCellIds, provider)
    }

    override fun getRowColor(rowBean: AbsPurchaseOrderData): Int = Color.TRANSPARENT

    /**
     * The result depends only on the column index and the layout fixed in init.
     */
    override fun isColumnHidden(columnIndex: Int): Boolean =
        ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, sortCellIds, combinedCellIds)

    fun indexOfSortCellId(sortCellId: Int): Int = sortCellIds.indexOf(sortCellId)

    fun getSortCellId(columnIndex: Int): Int? =
        with(ArrayUtils) { sortCellIds.getOrDefault(columnIndex, Int.MIN_VALUE) }

    /**
     * Built without a color map, so the result does not depend on rowBean.
     */
    override fun getCellIds(rowBean: AbsPurchaseOrderData): Array<IntArray> =
        ConvertorFactoryHelper.buildCellColors(combinedCellIds, emptyMap<Int, Int>(), null)

    override fun getColumnWeight(columnIndex: Int): Float? =
        ConvertorFactoryHelper.getOrDefault(columnWeights, columnIndex, null)

    override fun convertRow(rowBean: AbsPurchaseOrderData): RowData {
        val texts = LinkedHashMap<Int, String>()
        val values = LinkedHashMap<Int, Any?>()
        values[0] = rowBean.symbolName()
        texts[0] = rowBean.symbolName()
        values[1] = rowBean.symbol()
        texts[1] = rowBean.symbol()
        values[2] = rowBean.insertDate()
        texts[2] = rowBean.insertDate()
        values[3] = rowBean.insertTime()
        texts[3] = rowBean.insertTime()
        values[4] = rowBean.price()
        texts[4] = rowBean.price()
        values[5] = rowBean.quantity()
        texts[5] = rowBean.quantity()
        values[6] = rowBean.orderStatus()
        texts[6] = rowBean.orderStatus()

        // 每列的排序值
        val sortValues = Array<Any?>(sortCellIds.size) { index ->
            val sortCellId = sortCellIds.getOrNull(index)
            // Only a sort id inside the column's own group picks a value. For example, default
            // column 2 holds [4, 5], so sort id 4 sorts by price, while Int.MIN_VALUE or an id
            // from another group leaves null.
            if (sortCellId != null && ConvertorFactoryHelper.isCellInRow(sortCellId, index, combinedCellIds)) {
                values[sortCellId]
            } else {
                null
            }
        }
        return RowData(ConvertorFactoryHelper.buildCellValues(combinedCellIds, texts), sortValues as Array<Any>)
    }

    override fun getHeaderNames(): Array<String> = columnHeaders
}
