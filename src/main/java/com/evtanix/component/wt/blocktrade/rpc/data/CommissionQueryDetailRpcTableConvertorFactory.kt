/*
 * Builds the detail table for CommissionQueryDetailRpc rows. The init block fixes the column
 * layout once: it lists cell ids in display order and derives the header titles from the
 * id-to-title map. convertRow and getCellIds then fill in values and colours against that same
 * cellIdGroups layout. Ids 0 to 12 tie each title to one row property, so the maps in init and
 * convertRow must use the same keys.
 */
package com.evtanix.component.wt.blocktrade.rpc.data

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

/**
 * 大宗交易委托详情查询结果表格
 */
internal class CommissionQueryDetailRpcTableConvertorFactory :
    ITableConvertorFactory<CommissionQueryDetailRpc> {

    private val columnHeaders: Array<String>

    private val cellIdGroups: List<List<Int>>

    init {
        val cellIdToTitleMap = mutableMapOf(
            0 to "证券名称",
            1 to "委托日期",
            2 to "证券代码",
            3 to "委托价格",
            4 to "委托数量",
            5 to "操作类型",
            6 to "业务",
            7 to "委托状态",
            8 to "约定号",
            9 to "对方席位",
            10 to "联系人",
            11 to "联系方式",
            12 to "成交数量"
        )

        // The ids are passed in the order the cells are laid out, starting with order date and
        // security name.
        cellIdGroups = CombinationCellIdsParser.parseCellIds(
            arrayOf(
                "1", "0",
                "2", "5", "3", "4", "12",
                "7",
                "10", "11",
                "9", "8"
            )
        )


        // Titles are looked up in cellIdToTitleMap by the same grouped ids, with "/" given as the
        // separator.
        columnHeaders = ConvertorFactoryHelper.buildRowTitles(
            cellIdGroups,
            cellIdToTitleMap,
            "/"
        )
    }

    override fun getHeaderNames(): Array<String> {
        return columnHeaders
    }

    /**
     * Always 0, because colour is set per cell in getCellIds rather than per row.
     */
    override fun getRowColor(rowBean: CommissionQueryDetailRpc): Int {
        return 0
    }

    override fun convertRow(rowBean: CommissionQueryDetailRpc): RowData {
        // The keys must match those in cellIdToTitleMap so that each value lands under its own
        // title.
        val values = mutableMapOf(
            0 to rowBean.symbolName,
            1 to rowBean.insertDateTime,
            2 to rowBean.symbol,
            3 to rowBean.price,
            4 to rowBean.quantity,
            5 to rowBean.actionDescription,
            6 to rowBean.businessType,
            7 to rowBean.orderStatus,
            8 to rowBean.contractNumber,
            9 to rowBean.counterpartySeat,
            10 to rowBean.contactName,
            11 to rowBean.contactPhone,
            12 to rowBean.tradeAmount
        )

        return RowData(
            ConvertorFactoryHelper.buildCellValues(cellIdGroups, values),
            emptyArray<Any>()
        )
    }

    /**
     * No per-id colours are given, so rowBean.colorRes, red for buys and blue otherwise, is passed
     * as the only default for every cell group.
     */
    override fun getCellIds(rowBean: CommissionQueryDetailRpc): Array<IntArray> {
        val uniformColors = emptyMap<Int, Int>()
        val defaultColor = rowBean.colorRes
        return ConvertorFactoryHelper.buildCellColors(cellIdGroups, uniformColors, defaultColor)
    }
}
