/*
 * Maps inquiry result rows onto table columns; each row has thirteen fields under cell ids 0 to
 * 12, from trade date through exchange id. Construction settles the layout once, from provider
 * groups or a four-column default, and provider texts override the default names. Headers, sort
 * ids and weights all follow the same group order. convertRow fills cell-id keyed text and value
 * maps, lays the texts out by combinedCellIds, and chooses a sort value for each column.
 */
package com.evtanix.component.wt.bseipo.rpc.data

import android.graphics.Color
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class AbsInquiryResultDataTableConvertorFactory(provider: InquiryResultProvider = InquiryResultProvider()) : AbsTableConvertorFactory<AbsInquiryResultData>() {

    @JvmField
    val columnHeaders: Array<String>

    /**
     * Each inner list is one column. The default gives [1, 2], [0], [6], [5], that is name/code,
     * trade date, trade price and trade amount.
     */
    @JvmField
    val combinedCellIds: List<List<Int>>

    /**
     * Runs parallel to combinedCellIds; entries come from provider.getColumnColor, and
     * Int.MIN_VALUE means none.
     */
    @JvmField
    val sortCellIds: IntArray

    @JvmField
    val columnWeights: Array<Float?>

    init {
        val cellNames = LinkedHashMap<Int, String>()
        cellNames[0] = "成交日期"
        cellNames[1] = "名称"
        cellNames[2] = "代码"
        cellNames[3] = "委托日期"
        cellNames[4] = "确认数量"
        cellNames[5] = "成交数量"
        cellNames[6] = "成交价格"
        cellNames[7] = "确认结果"
        cellNames[8] = "成交时间"
        cellNames[9] = "成交编号"
        cellNames[10] = "合同序号"
        cellNames[11] = "撤单原因"
        cellNames[12] = "交易市场"

        val defaultCellIds = arrayOf("1/2", "0", "6", "5")
        val customCellIds = provider.getColumnNames()
        // Any non-empty provider layout replaces the default entirely; the default is not merged
        // in.
        val cellIds = if (!customCellIds.isNullOrEmpty()) {
            CombinationCellIdsParser.parseCellIds(customCellIds)
        } else {
            CombinationCellIdsParser.parseCellIds(defaultCellIds)
        }

        // 服务端下发的字段名覆盖默认字段名
        for (group in cellIds) {
            for (cellId in group) {
                // Ids the provider gives no text for keep their default names, since ids 0 to 12
                // all start with one.
                val cellName = provider.getCellText(cellId)
                if (cellName != null) {
                    cellNames[cellId] = cellName
                }
            }
        }

        columnHeaders = ConvertorFactoryHelper.buildRowTitles(cellIds, cellNames, "/")
        combinedCellIds = cellIds

        // ============= sort 专用 =============
        sortCellIds = IntArray(combinedCellIds.size) { provider.getColumnColor(it) ?: Int.MIN_VALUE }

        columnWeights = ConvertorFactoryHelper.computeCombinedWeights(combinedCellIds, provider)
    }

    override fun getRowColor(rowBean: AbsInquiryResultData): Int = Color.TRANSPARENT

    override fun isColumnHidden(columnIndex: Int): Boolean =
        ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, sortCellIds, combinedCellIds)

    fun indexOfSortCellId(sortCellId: Int): Int = sortCellIds.indexOf(sortCellId)

    /**
     * Indices outside sortCellIds fall back to Int.MIN_VALUE, the same marker used for a column
     * without a sort id.
     */
    fun getSortCellId(columnIndex: Int): Int? =
        with(ArrayUtils) { sortCellIds.getOrDefault(columnIndex, Int.MIN_VALUE) }

    override fun getCellIds(rowBean: AbsInquiryResultData): Array<IntArray> =
        ConvertorFactoryHelper.buildCellColors(combinedCellIds, emptyMap<Int, Int>(), null)

    override fun getColumnWeight(columnIndex: Int): Float? =
        ConvertorFactoryHelper.getOrDefault(columnWeights, columnIndex, null)

    /**
     * values and texts hold the same strings; values exist only so the sort id can look them up
     * below.
     */
    override fun convertRow(rowBean: AbsInquiryResultData): RowData {
        val texts = LinkedHashMap<Int, String>()
        val values = LinkedHashMap<Int, Any?>()
        values[0] = rowBean.tradeDate()
        texts[0] = rowBean.tradeDate()
        values[1] = rowBean.symbolName()
        texts[1] = rowBean.symbolName()
        values[2] = rowBean.symbol()
        texts[2] = rowBean.symbol()
        values[3] = rowBean.insertDate()
        texts[3] = rowBean.insertDate()
        values[4] = rowBean.quantity()
        texts[4] = rowBean.quantity()
        values[5] = rowBean.tradeAmount()
        texts[5] = rowBean.tradeAmount()
        values[6] = rowBean.tradePrice()
        texts[6] = rowBean.tradePrice()
        values[7] = rowBean.notes()
        texts[7] = rowBean.notes()
        values[8] = rowBean.tradeTime()
        texts[8] = rowBean.tradeTime()
        values[9] = rowBean.tradeNo()
        texts[9] = rowBean.tradeNo()
        values[10] = rowBean.seqNo()
        texts[10] = rowBean.seqNo()
        values[11] = rowBean.withdrawCause()
        texts[11] = rowBean.withdrawCause()
        values[12] = rowBean.exchangeId()
        texts[12] = rowBean.exchangeId()

        // 每列的排序值
        val sortValues = Array<Any?>(sortCellIds.size) { index ->
            val sortCellId = sortCellIds.getOrNull(index)
            // The sort id must lie in this column's own group. With the default layout, sort id 6
            // on column 2 ([6]) yields tradePrice, but sort id 6 on column 0 ([1, 2]) yields null.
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
