/*
 * Builds table rows for position records as four two-value columns: name with market value, profit
 * with profit ratio, holding with available, and cost with last price. The init block parses the
 * layout strings once and caches the titles and id lists. getHeaderNames, convertRow and
 * getCellIds share that cache, so each column's header, values and colours line up. Cell colours
 * come from each row's profitColor.
 */
package com.evtanix.component.wt.blocktrade.rpc.data

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class PositionsDetailRpcTableConvertorFactory: ITableConvertorFactory<PositionsDetailRpc> {

    private val columnTitles: Array<String>
    private val cellIds: List<List<Int>>

    /**
     * Each layout entry such as "0/1" lists two value ids for one column, and the same "/" is
     * passed to buildRowTitles for the combined title.
     */
    init {
        // 1.配置每个单元对应的值 id
        val valueIdTitleMap = mutableMapOf<Int,String>().apply {
            put(0,"名称")
            put(1,"市值")

            put(2,"盈亏")
            put(3,"盈亏比")

            put(4,"成本")
            put(5,"现价")

            put(6,"持仓")
            put(7,"可用")
        }
        // 2.通过这里决定展示效果
        val cellIdsString = arrayOf(
            "0/1",
            "2/3",
            "6/7",
            "4/5",
        )
        // 3.解析为cellId列表
        val cellIds = CombinationCellIdsParser.parseCellIds(cellIdsString)
        // 4.缓存行标题数组
        this.columnTitles = ConvertorFactoryHelper.buildRowTitles(cellIds, valueIdTitleMap, "/")
        // 5.缓存值id的列表
        this.cellIds = cellIds
    }

    /**
     * 标题
     */
    override fun getHeaderNames(): Array<String> {
        return columnTitles
    }

    /**
     * 行数据
     */
    override fun convertRow(rowBean: PositionsDetailRpc): RowData {
        // All eight ids are filled; the row's symbol and marketName are not part of this table.
        val valueIdValueMap = mutableMapOf<Int,String>().apply {
            put(0, rowBean.symbolName)
            put(1, rowBean.marketValue)
            put(2, rowBean.floatProfit)
            put(3, rowBean.profitRatio)
            put(4, rowBean.costPrice)
            put(5, rowBean.lastPrice)
            put(6, rowBean.holdQuantity)
            put(7, rowBean.availableQuantity)
        }
        return RowData(
            ConvertorFactoryHelper.buildCellValues(cellIds, valueIdValueMap),
            arrayOf()
        )
    }

    /**
     * 行背景颜色
     */
    override fun getRowColor(rowBean: PositionsDetailRpc): Int {
        // Every row gets 0.
        return 0
    }

    /**
     * 单元格颜色，按盈亏着色
     */
    override fun getCellIds(rowBean: PositionsDetailRpc): Array<IntArray> {
        val valueIdColorIdMap = emptyMap<Int,Int>()
        // The row's profitColor goes in as the colour argument, so the profit sign decides the
        // colour, where the market factory passes null.
        return ConvertorFactoryHelper.buildCellColors(cellIds, valueIdColorIdMap, rowBean.profitColor)
    }

}
