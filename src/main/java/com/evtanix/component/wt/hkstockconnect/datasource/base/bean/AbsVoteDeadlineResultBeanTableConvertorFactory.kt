/*
 * Turns an AbsVoteDeadlineResultBean into one table row. The companion names eleven column ids
 * with their headers, and cellIdConfig sets which ids are shown and in what order. Each instance
 * parses that once into cellIdCombinations. Header names and per-row cell styles are derived from
 * the combinations, while convertRow fills an id-keyed map from the bean for
 * ConvertorFactoryHelper to lay out. Rows have colour 0 and no sort keys.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.provider.impl.DefaultCombinationCellIdsProvider
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

/**
 * @Description: 港股通-截止结果查询
 */
class AbsVoteDeadlineResultBeanTableConvertorFactory(
    provider: DefaultCombinationCellIdsProvider = DefaultCombinationCellIdsProvider()
) : AbsTableConvertorFactory<AbsVoteDeadlineResultBean>() {

    /**
     * cellIdConfig uses all eleven ids, but not in numeric order. After 0–4 come the vote counts
     * 6, 7 and 8, then remark 5, market 10, and summary 9 last. So the sixth entry is 赞成数量 and 备注
     * moves to ninth, while each id still points at the same name.
     */
    companion object {

        // 表头列名ID到名称映射 - 集中管理
        private val columnNameMap = mapOf(
            0 to "委托日期",
            1 to "证券代码",
            2 to "证券简称",
            3 to "公告编号",
            4 to "议案编号",
            5 to "备注",
            6 to "赞成数量",
            7 to "反对数量",
            8 to "弃权数量",
            9 to "摘要信息",
            10 to "交易市场",
        )

        // 解析列ID配置
        private val cellIdConfig = arrayOf("0", "1", "2", "3", "4", "6", "7", "8", "5", "10", "9")

        private const val headerCellSeparator = "\n"

    }

    private val cellIdCombinations = CombinationCellIdsParser.parseCellIds(cellIdConfig)

    private val columnNames: Array<String> =
        ConvertorFactoryHelper.buildRowTitles(cellIdCombinations, columnNameMap, headerCellSeparator)

    override fun getHeaderNames(): Array<String> = columnNames

    override fun getRowColor(rowBean: AbsVoteDeadlineResultBean): Int = 0

    override fun getCellIds(rowBean: AbsVoteDeadlineResultBean): Array<IntArray> {

        val styleMap = emptyMap<Int, Int>()

        return ConvertorFactoryHelper.buildCellColors(cellIdCombinations, styleMap, null)

    }


    /**
     * Map keys are column ids, not display positions, so the reordering in cellIdConfig needs no
     * change here. Remark still goes under 5 and summary under 9.
     */
    override fun convertRow(rowBean: AbsVoteDeadlineResultBean): RowData {

        val values = buildMap(11) {
            with(rowBean) {
                put(0, entrustDate)
                put(1, stockCode)
                put(2, stockName)
                put(3, noticeNo)
                put(4, proposalNo)
                put(5, remark)
                put(6, approveCount)
                put(7, opposeCount)
                put(8, abstainCount)
                put(9, summary)
                put(10, marketName)
            }
        }
        val rowTexts = buildMap(11) {
            with(rowBean) {
                put(0, entrustDate)
                put(1, stockCode)
                put(2, stockName)
                put(3, noticeNo)
                put(4, proposalNo)
                put(5, remark)
                put(6, approveCount)
                put(7, opposeCount)
                put(8, abstainCount)
                put(9, summary)
                put(10, marketName)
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
