/*
 * Turns an AbsVoteBulletinBean into one table row. Companion data names seven column ids 0–6,
 * cellIdConfig picks which of them are shown, and each instance parses that selection once.
 * Headers and per-row cell styles come from the parsed combinations. convertRow maps the bean's
 * seven fields onto the ids before ConvertorFactoryHelper builds the cell values.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.provider.impl.DefaultCombinationCellIdsProvider
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

/**
 * @Description: 港股通-投票公告
 */
class AbsVoteBulletinBeanTableConvertorFactory(
    provider: DefaultCombinationCellIdsProvider = DefaultCombinationCellIdsProvider()
) : AbsTableConvertorFactory<AbsVoteBulletinBean>() {

    /**
     * cellIdConfig lists six of the seven ids in columnNameMap. Id 1 (可投票数量) is left out, so the
     * header row built from it has six names.
     */
    companion object {

        // 表头列名ID到名称映射 - 集中管理
        private val columnNameMap = mapOf(
            0 to "议案编号",
            1 to "可投票数量",
            2 to "证券代码",
            3 to "公告编号",
            4 to "备注",
            5 to "交易市场",
            6 to "市场代码"
        )

        // 解析列ID配置
        private val cellIdConfig = arrayOf("0", "2", "3", "4", "5", "6")

        private const val headerCellSeparator = "\n"

    }

    private val cellIdCombinations = CombinationCellIdsParser.parseCellIds(cellIdConfig)

    private val columnNames: Array<String> =
        ConvertorFactoryHelper.buildRowTitles(cellIdCombinations, columnNameMap, headerCellSeparator)

    override fun getHeaderNames(): Array<String> = columnNames

    override fun getRowColor(rowBean: AbsVoteBulletinBean): Int = 0

    /**
     * Styles never depend on the bean: every call passes an empty override map.
     */
    override fun getCellIds(rowBean: AbsVoteBulletinBean): Array<IntArray> {
        val styleMap = emptyMap<Int, Int>()
        return ConvertorFactoryHelper.buildCellColors(cellIdCombinations,styleMap, null)
    }




    /**
     * All seven fields go into the map, including votableCount under id 1. Which of them reach the
     * cells is decided by cellIdCombinations, not by this map.
     */
    override fun convertRow(rowBean: AbsVoteBulletinBean): RowData {
        // 收集所有值到Map中，使用统一的构建方法生成表格值
        val values = buildMap(13) {
            with(rowBean) {
                put(0, proposalNo)
                put(1, votableCount)
                put(2, stockCode)
                put(3, noticeNo)
                put(4, remark)
                put(5, marketName)
                put(6, marketId4)
            }
        }
        val rowTexts = buildMap(13) {
            with(rowBean) {
                put(0, proposalNo)
                put(1, votableCount)
                put(2, stockCode)
                put(3, noticeNo)
                put(4, remark)
                put(5, marketName)
                put(6, marketId4)
            }
        }

        val cellValues = ConvertorFactoryHelper.buildCellValues(cellIdCombinations, values)

        // 收集排序列的值（不需要排序）
        val sortColumnValues = arrayOf<Any>()

        return RowData(
            cellValues,
            sortColumnValues
        )
    }
}
