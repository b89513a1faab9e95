/*
 * Builds table rows for trade records as seven single-value columns: trade date, security name,
 * code, action, price, quantity and amount. Titles and id lists are built once in init.
 * getHeaderNames, convertRow and getCellIds share them, keeping headers, values and colours
 * aligned per column. Cell colours follow each row's buy or sell direction through colorRes.
 */
package com.evtanix.component.wt.blocktrade.rpc.data

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class TransactionQueryDetailRpcTableConvertorFactory: ITableConvertorFactory<TransactionQueryDetailRpc> {

    private val columnTitles: Array<String>
    private val cellIds: List<List<Int>>

    /**
     * Ids 7 and 8 have titles and row values but are left out of cellIdsString, so the business
     * and status texts do not appear. Adding "7" or "8" to that array would add those columns.
     */
    init {
        // 1.配置每个单元对应的值 id
        val valueIdTitleMap = mutableMapOf<Int,String>().apply {
            put(0, "证券名称")
            put(1, "成交日期")
            put(2, "证券代码")

            put(3, "成交价格")
            put(4, "成交数量")
            put(5, "成交金额")

            put(6, "操作类型")
            put(7, "业务")
            put(8, "委托状态")
        }
        // 2.通过这里决定展示效果
        val cellIdsString = arrayOf(
            "1",
            "0",
            "2",
            "6",
            "3",
            "4",
            "5"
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
    override fun convertRow(rowBean: TransactionQueryDetailRpc): RowData {
        // Every id from 0 to 8 gets a value; id 8 carries the row's tradeTypeName under the title
        // at id 8.
        val valueIdValueMap = mutableMapOf<Int,String>().apply {
            put(0, rowBean.symbolName)
            put(1, rowBean.tradeDate)
            put(2, rowBean.symbol)
            put(3, rowBean.price)
            put(4, rowBean.quantity)
            put(5, rowBean.tradeAmount)
            put(6, rowBean.actionName)
            put(7, rowBean.businessType)
            put(8, rowBean.tradeTypeName)
        }
        return RowData(
            ConvertorFactoryHelper.buildCellValues(cellIds, valueIdValueMap),
            arrayOf()
        )
    }

    /**
     * 行背景颜色
     */
    override fun getRowColor(rowBean: TransactionQueryDetailRpc): Int {
        // Every row gets 0.
        return 0
    }

    /**
     * 单元格颜色，按买卖方向着色
     */
    override fun getCellIds(rowBean: TransactionQueryDetailRpc): Array<IntArray> {
        val valueIdColorIdMap = emptyMap<Int,Int>()
        // The row's colorRes goes in as the colour argument, so buy rows and other rows are
        // coloured differently.
        return ConvertorFactoryHelper.buildCellColors(cellIds, valueIdColorIdMap, rowBean.colorRes)
    }

}
