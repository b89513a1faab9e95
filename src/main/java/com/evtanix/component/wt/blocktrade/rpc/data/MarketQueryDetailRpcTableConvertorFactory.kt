/*
 * Turns each MarketQueryDetailRpc into a table row of single-value columns. The init block sets,
 * once per factory, which value ids become columns and in what order, and caches the header titles
 * and the parsed id lists. getHeaderNames, convertRow and getCellIds all read those cached lists,
 * so each column's header, value and colour come from the same id.
 */
package com.evtanix.component.wt.blocktrade.rpc.data

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class MarketQueryDetailRpcTableConvertorFactory: ITableConvertorFactory<MarketQueryDetailRpc> {

    private val columnTitles: Array<String>
    private val cellIds: List<List<Int>>

    /**
     * Ids 1 (time) and 6 (business) have titles and row values but are not listed in
     * cellIdsString, so neither appears. The first column is the agreement number (id 7) and the
     * last is the operation type (id 5).
     */
    init {
        // 1.配置每个单元对应的值 id
        val valueIdTitleMap = mutableMapOf<Int,String>().apply {
            put(0, "证券名称")
            put(1, "时间")
            put(2, "证券代码")
            put(3, "委托价格")
            put(4, "委托数量")
            put(5, "操作类型")
            put(6, "业务")
            put(7, "约定号")
            put(8, "席位号")
            put(9, "联系人")
            put(10, "联系方式")
        }
        // 2.通过这里决定展示效果
        val cellIdsString = arrayOf(
            "7",
            "0",
            "2",
            "3",
            "4",
            "8",
            "9",
            "10",
            "5",
        )
        // 3.解析为cellId列表
        val cellIds = CombinationCellIdsParser.parseCellIds(cellIdsString)
        // 4.缓存行标题数组
        this.columnTitles = ConvertorFactoryHelper.buildRowTitles(cellIds, valueIdTitleMap, "/")
        // 5.缓存值id的列表
        this.cellIds = cellIds
    }

    override fun getHeaderNames(): Array<String> {
        return columnTitles
    }

    override fun convertRow(rowBean: MarketQueryDetailRpc): RowData {
        val valueIdValueMap = mutableMapOf<Int,String>().apply {
            // Keys must match the ids in valueIdTitleMap, or a value lands under another column's
            // header.
            put(0,rowBean.symbolName)
            put(1, rowBean.reportTime)
            put(2, rowBean.symbol)
            put(3, rowBean.price)
            put(4, rowBean.quantity)
            put(5, rowBean.transactionTypeName)
            put(6, rowBean.transactionCategory)
            put(7, rowBean.confirmId)
            put(8, rowBean.seatNo)
            put(9, rowBean.contactName)
            put(10, rowBean.contactPhone)
        }
        return RowData(
            ConvertorFactoryHelper.buildCellValues(cellIds, valueIdValueMap),
            arrayOf()
        )
    }

    override fun getRowColor(rowBean: MarketQueryDetailRpc): Int {
        // Every row gets 0; nothing about the row is consulted.
        return 0
    }

    override fun getCellIds(rowBean: MarketQueryDetailRpc): Array<IntArray> {
        val valueIdColorIdMap = emptyMap<Int,Int>()
        // No per-id colours are given, and null is passed where the other factories pass a colour
        // taken from the row.
        return ConvertorFactoryHelper.buildCellColors(cellIds, valueIdColorIdMap, null)
    }
}
