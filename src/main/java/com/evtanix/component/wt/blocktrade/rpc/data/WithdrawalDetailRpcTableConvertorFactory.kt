/*
 * Turns each WithdrawalDetailRpc into one table row for a grid whose columns each combine numbered
 * cells 0 to 11. The init block fixes the layout once per instance. It takes the cell groups from
 * WithdrawalDetailCellIdsProvider, lets the provider override header text, builds the joined
 * titles, and records a sort cell id and a weight for each column. convertRow then fills the cells
 * from the bean and hands the grouped display text and the per-column sort values to RowData. The
 * other methods read the same cellIdGroups and sortCellIds, so they agree on column order.
 */
package com.evtanix.component.wt.blocktrade.rpc.data

import com.evtanix.component.wt.blocktrade.rpc.data.provider.WithdrawalDetailCellIdsProvider
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class WithdrawalDetailRpcTableConvertorFactory : ITableConvertorFactory<WithdrawalDetailRpc> {

    /**
     * Every row gets 0 whatever the bean holds; the bean's colorRes is used only in getCellIds.
     */
    override fun getRowColor(rowBean: WithdrawalDetailRpc): Int = 0
    
    override fun getHeaderNames(): Array<String> = titles
    
    override fun isColumnHidden(columnIndex: Int): Boolean {
        // The helper decides hiding from the column index, the per-column sort cell ids and the
        // groups built in init.
        return ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, sortCellIds, cellIdGroups)
    }

    override fun getCellIds(rowBean: WithdrawalDetailRpc): Array<IntArray> {
        // No column has a fixed colour here, so only the bean's colorRes reaches the helper.
        val columnColors = emptyMap<Int, Int>()
        return ConvertorFactoryHelper.buildCellColors(
            cellIdGroups,
            columnColors,
            rowBean.colorRes
        )
    }

    override fun convertRow(rowBean: WithdrawalDetailRpc): RowData {
        // cellValues holds the raw value used for sorting and cellText holds the shown string,
        // both keyed by the cell ids 0 to 11 that the groups refer to. A new field therefore needs
        // an id in both maps and in the layout.
        val cellValues = LinkedHashMap<Int, Any?>()
        val cellText = LinkedHashMap<Int, String>()
        val updateRow = mutableListOf<Any?>()
        cellValues[0] = rowBean.symbolName
        cellText[0] = rowBean.symbolName
        cellValues[1] = rowBean.insertTime
        cellText[1] = rowBean.insertTime
        cellValues[2] = rowBean.price
        cellText[2] = rowBean.price
        cellValues[3] = rowBean.avgPrice
        cellText[3] = rowBean.avgPrice
        cellValues[4] = rowBean.quantity
        cellText[4] = rowBean.quantity
        cellValues[5] = rowBean.quantityTraded
        cellText[5] = rowBean.quantityTraded
        cellValues[6] = rowBean.actionText
        cellText[6] = rowBean.actionText
        cellValues[7] = rowBean.orderStatus
        cellText[7] = rowBean.orderStatus
        cellValues[8] = rowBean.relationName
        cellText[8] = rowBean.relationName
        cellValues[9] = rowBean.relationTel
        cellText[9] = rowBean.relationTel
        cellValues[10] = rowBean.propSeatNo
        cellText[10] = rowBean.propSeatNo
        cellValues[11] = rowBean.conventionalNumber
        cellText[11] = rowBean.conventionalNumber

        // Each column's sort value is the raw value of its sort cell, if that cell belongs to the column
        sortCellIds.indices.forEach { index ->
            val sortCellId = sortCellIds.getOrNull(index)
            // sortCellIds has one entry per column, so getOrNull never gives null here. A column
            // whose id is Int.MIN_VALUE matches no cell and yields null either way.
            val sortValue = if (sortCellId != null && ConvertorFactoryHelper.isCellInRow(sortCellId, index, cellIdGroups)) {
                cellValues[sortCellIds[index]]
            } else null
            // One entry is added per column, so updateRow stays aligned with the column indices.
            updateRow.add(sortValue)
        }
        // Display text is grouped by the same cellIdGroups that built the titles, so values line
        // up with headers.
        val values = ConvertorFactoryHelper.buildCellValues(cellIdGroups, cellText)
        @Suppress("UNCHECKED_CAST")
        return RowData(values, updateRow.toTypedArray() as Array<Any>)
    }

    override fun getColumnWeight(columnIndex: Int): Float? {
        // An index past the last column gives null rather than an exception.
        return ConvertorFactoryHelper.getOrDefault(columnWidths, columnIndex, null)
    }

    /**
     * Returns -1 when no column uses that sort cell id.
     */
    fun getSortColumnIndex(sortCellId: Int): Int = sortCellIds.indexOf(sortCellId)
    fun getSortCellId(columnIndex: Int): Int? {
        // An out-of-range index falls back to Int.MIN_VALUE, the same marker init stores for
        // columns without a value.
        return with(ArrayUtils) { sortCellIds.getOrDefault(columnIndex, Int.MIN_VALUE) }
    }

    /**
     * These are declared above the init block because Kotlin won't let the block assign a property
     * declared after it.
     */
    private val cellIdGroups: List<List<Int>>
    private val sortCellIds: IntArray
    private val columnWidths: Array<Float?>

    private val titles: Array<String>

    init {
        val cellText = LinkedHashMap<Int, String>()
        cellText[0] = "名称"
        cellText[1] = "时间"
        cellText[2] = "委托"
        cellText[3] = "成交价格"
        cellText[4] = "委托"
        cellText[5] = "成交数量"
        cellText[6] = "业务"
        cellText[7] = "状态"
        cellText[8] = "联系人"
        cellText[9] = "方式"
        cellText[10] = "对方席位"
        cellText[11] = "约定号"
        // Used only when the provider returns null or an empty array; for example "2/3" puts cells
        // 2 and 3 in the second column.
        val defaultCombinationCellIdConfig = arrayOf("0/1", "2/3", "4/5", "6/7", "8/9", "10/11")
        val cellIdProvider = WithdrawalDetailCellIdsProvider()
        val combinationCellIdConfig = cellIdProvider.getColumnNames()?.takeIf { it.isNotEmpty() } ?: defaultCombinationCellIdConfig
        val combinationCellIdsGroup = CombinationCellIdsParser.parseCellIds(combinationCellIdConfig)
        // Provider text replaces the built-in text only for cells that appear in some group, and
        // only when it is non-null.
        cellIdProvider.let {
            combinationCellIdsGroup.forEach { group ->
                group.forEach { cell ->
                    it.getCellText(cell)?.let { t ->
                        cellText[cell] = t
                    }
                }
            }
        }
        titles = ConvertorFactoryHelper.buildRowTitles(combinationCellIdsGroup, cellText, "/")
        cellIdGroups = combinationCellIdsGroup
        val ids = IntArray(cellIdGroups.size)
        for (i in cellIdGroups.indices) {
            // The sort cell id for column i comes from the provider's getColumnColor(i), and null
            // becomes Int.MIN_VALUE.
            val color = cellIdProvider.getColumnColor(i)
            ids[i] = color ?: Int.MIN_VALUE
        }
        sortCellIds = ids
        // getColumnWeight reads this array by column index.
        columnWidths = ConvertorFactoryHelper.computeCombinedWeights(cellIdGroups, cellIdProvider)
    }
}
