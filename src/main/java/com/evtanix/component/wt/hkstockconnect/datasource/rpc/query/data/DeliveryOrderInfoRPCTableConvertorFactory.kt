/*
 * Builds table rows for DeliveryOrderInfoRPC records from a fixed catalogue of sixteen cell ids, 0
 * to 15, each naming one record field. The constructor fixes the layout once. It parses the
 * provider's column spec, or the default spec, into per-column lists of cell ids, and lets the
 * provider rename any cell. It then derives header titles, a sort cell id per column and column
 * weights. convertRow fills display strings and raw sort values keyed by cell id, and
 * ConvertorFactoryHelper places them into that layout. The ids in the header map, in convertRow
 * and in any provider spec must therefore agree.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.query.data

import com.evtanix.component.wt.hkstockconnect.utils.RPCFormatHelper
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class DeliveryOrderInfoRPCTableConvertorFactory(
    provider: DeliveryOrderInfoProvider = DeliveryOrderInfoProvider()
) : AbsTableConvertorFactory<DeliveryOrderInfoRPC>() {

    private val headers: Array<String>
    /**
     * Holds one entry per column index, the same index that sortCellIds, getColumnWeight and
     * isColumnHidden use. Each entry is the list of cell ids shown in that column.
     */
    private val cellIds: List<List<Int>>
    /**
     * For each column index, holds the cell id whose raw value sorts that column, or Int.MIN_VALUE
     * when the provider gives none.
     */
    private val sortCellIds: IntArray
    private val columnWidths: Array<Float?>

    init {
        val cellTextMap = mutableMapOf<Int, String>().apply {
            put(0, "发生日期")
            put(1, "成交时间")
            put(2, "证券代码")
            put(3, "证券名称")
            put(4, "业务名称")
            put(5, "成交均价")
            put(6, "成交数量")
            put(7, "成交金额")
            put(8, "发生金额")
            put(9, "佣金")
            put(10, "印花税")
            put(11, "资金本次余额(￥)")
            put(12, "股份本次余额(￥)")
            put(13, "成交编号")
            put(14, "股东代码")
            put(15, "市场")
        }

        // 解析 cellIds，若为空则使用默认值
        val defaultCellIds = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15")
        val providedCellIds = provider.getColumnNames()
        // A null or empty spec from the provider falls back to defaultCellIds, which lists the ids
        // 0 to 15 in order.
        val parsedCellIds = if (providedCellIds.isNullOrEmpty()) {
            CombinationCellIdsParser.parseCellIds(defaultCellIds)
        } else {
            CombinationCellIdsParser.parseCellIds(providedCellIds)
        }

        // 遍历并填充 cellTextMap
        for (rowIds in parsedCellIds) {
            for (cellId in rowIds) {
                val cellText = provider.getCellText(cellId)
                // Provider text replaces the built-in title only when it is non-null. Ids the
                // provider ignores keep their default text, and ids outside 0..15 get a title only
                // from the provider.
                if (cellText != null) {
                    cellTextMap[cellId] = cellText
                }
            }
        }
        // 生成 headers
        headers = ConvertorFactoryHelper.buildRowTitles(parsedCellIds, cellTextMap, "\n")
        cellIds = parsedCellIds

        // 初始化 sortCellIds
        sortCellIds = IntArray(cellIds.size) { index -> provider.getColumnColor(index) ?: Int.MIN_VALUE }

        // 调用 computeCombinedWeights 方法并存储结果
        columnWidths = ConvertorFactoryHelper.computeCombinedWeights(cellIds, provider)
    }


    /**
     * Every row gets colour 0; the row bean is never consulted.
     */
    override fun getRowColor(rowBean: DeliveryOrderInfoRPC): Int = 0


    override fun getCellIds(rowBean: DeliveryOrderInfoRPC): Array<IntArray> {
        val cellColorMap = emptyMap<Int, Int>()
        // With an empty colour map and a null argument, the result depends only on cellIds, so it
        // is the same for every row.
        return ConvertorFactoryHelper.buildCellColors(cellIds, cellColorMap, null)
    }

    /**
     * Each cell id gets two entries: a display string in valuesMap and a raw value in
     * sortValuesMap. Numeric columns therefore sort by their Double values rather than by their
     * formatted text.
     */
    override fun convertRow(rowBean: DeliveryOrderInfoRPC): RowData {
        val valuesMap = mutableMapOf<Int, String>()
        val sortValuesMap = mutableMapOf<Int, Any?>()
        // 有效填充 valuesMap 和 sortValuesMap 映射
        sortValuesMap[0] = rowBean.tradeDate
        valuesMap[0] = rowBean.tradeDate

        sortValuesMap[1] = rowBean.tradeTime
        valuesMap[1] = rowBean.tradeTime

        sortValuesMap[2] = rowBean.symbol
        valuesMap[2] = rowBean.symbol

        sortValuesMap[3] = rowBean.symbolName
        valuesMap[3] = rowBean.symbolName

        sortValuesMap[4] = rowBean.businessName
        valuesMap[4] = rowBean.businessName

        sortValuesMap[5] = rowBean.price
        valuesMap[5] = RPCFormatHelper.formatPrice(rowBean.price)

        sortValuesMap[6] = rowBean.quantity
        valuesMap[6] = RPCFormatHelper.formatQuantity(rowBean.quantity)

        sortValuesMap[7] = rowBean.tradeAmount
        valuesMap[7] = RPCFormatHelper.formatAmount(rowBean.tradeAmount)

        sortValuesMap[8] = rowBean.occurrenceAmount
        valuesMap[8] = RPCFormatHelper.formatAmount(rowBean.occurrenceAmount)


        sortValuesMap[9] = rowBean.commission
        valuesMap[9] = RPCFormatHelper.formatAmount(rowBean.commission)

        sortValuesMap[10] = rowBean.stampTax
        valuesMap[10] = RPCFormatHelper.formatAmount(rowBean.stampTax)

        sortValuesMap[11] = rowBean.currentAmount
        valuesMap[11] = RPCFormatHelper.formatAmount(rowBean.currentAmount)

        sortValuesMap[12] = rowBean.stockBalance
        valuesMap[12] = RPCFormatHelper.formatAmount(rowBean.stockBalance)

        sortValuesMap[13] = rowBean.tradeNo
        valuesMap[13] = rowBean.tradeNo

        sortValuesMap[14] = rowBean.stockHolder
        valuesMap[14] = rowBean.stockHolder

        // Market sorts by the TradeMarketType value itself but displays RPCFormatHelper's
        // formatted text.
        sortValuesMap[15] = rowBean.marketType
        valuesMap[15] = RPCFormatHelper.formatMarket(rowBean.marketType)


        // Yields one sort value per column: the raw value of that column's sort cell id when
        // isCellInRow accepts the pair, else null. For example, sortCellIds [1, Int.MIN_VALUE]
        // gives column 0 the trade time if accepted. Column 1 gets null either way, since no cell
        // id is Int.MIN_VALUE.
        val sortValues = Array<Any?>(sortCellIds.size) { index ->
            if (index in sortCellIds.indices && ConvertorFactoryHelper.isCellInRow(
                    sortCellIds[index], index, cellIds
                )
            ) {
                sortValuesMap[sortCellIds[index]]
            } else {
                null
            }
        }

        val result = ConvertorFactoryHelper.buildCellValues(
            rowColumnIds = cellIds,
            cellValues = valuesMap
        )

        // Array<Any?> and Array<Any> are the same array type at runtime, so the cast succeeds and
        // null entries reach RowData unchanged.
        @Suppress("UNCHECKED_CAST")
        return RowData(result, sortValues as Array<Any>)
    }

    override fun getHeaderNames(): Array<String> = headers

    override fun isColumnHidden(columnIndex: Int): Boolean =
        ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, sortCellIds, cellIds)

    /**
     * Returns -1 when no column sorts by sortCellId.
     */
    fun indexOfSortCell(sortCellId: Int): Int = sortCellIds.indexOf(sortCellId)

    // 定义 getSortCellId 方法
    fun getSortCellId(columnIndex: Int): Int? {
        // Int.MIN_VALUE is the fallback, the same marker init stores for columns with no sort cell
        // id.
        return with(ArrayUtils) { sortCellIds.getOrDefault(columnIndex, Int.MIN_VALUE) }
    }

    override fun getColumnWeight(columnIndex: Int): Float? {
        // Passes null as the default for indexes that have no weight.
        return ConvertorFactoryHelper.getOrDefault(columnWidths, columnIndex, null)
    }
}
