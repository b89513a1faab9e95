/*
 * Turns an AbsNoticeBean into one table row. The companion holds column ids 0–12 with their header
 * texts and the list of ids to show, and each instance parses that list once into
 * cellIdCombinations. Header names and per-row cell style arrays are both derived from those
 * combinations. convertRow fills a map keyed by the same ids from the bean's fields and passes it
 * to ConvertorFactoryHelper. Rows carry no colour and no sort keys.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.provider.impl.DefaultCombinationCellIdsProvider
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

/**
 * @Description: 港股通--公告
 */
class AbsNoticeBeanTableConvertorFactory(
    provider: DefaultCombinationCellIdsProvider = DefaultCombinationCellIdsProvider()
) : AbsTableConvertorFactory<AbsNoticeBean>() {

    /**
     * columnNameMap and cellIdConfig must agree: every id listed in cellIdConfig needs a name in
     * columnNameMap. Here all 13 ids 0–12 appear, in ascending order.
     */
    companion object {

        // 表头列名ID到名称映射 - 集中管理
        private val columnNameMap = mapOf(
            0 to "登记日期",
            1 to "证券代码",
            2 to "权益代码",
            3 to "到帐起始日期",
            4 to "到帐截止日期",
            5 to "权益登记类型",
            6 to "税前金额",
            7 to "分配比例",
            8 to "公司行为代码",
            9 to "备注",
            10 to "交易市场",
            11 to "业务类型",
            12 to "市场代码"
        )

        // 解析列ID配置
        private val cellIdConfig = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8","9","10","11","12")

        private const val headerCellSeparator = "\n"

    }

    /**
     * Parsed once per instance at construction. Headers, cell styles and cell values all read this
     * result, so changing cellIdConfig changes all three together.
     */
    private val cellIdCombinations = CombinationCellIdsParser.parseCellIds(cellIdConfig)

    private val columnNames: Array<String> =
        ConvertorFactoryHelper.buildRowTitles(cellIdCombinations, columnNameMap, headerCellSeparator)

    override fun getHeaderNames(): Array<String> = columnNames

    /**
     * Every row gets colour 0, whatever its content.
     */
    override fun getRowColor(rowBean: AbsNoticeBean): Int = 0

    override fun getCellIds(rowBean: AbsNoticeBean): Array<IntArray> {

        // No id has a style override, so every row passes an empty map and a null third argument
        // to buildCellColors.
        val styleMap = emptyMap<Int, Int>()

        return ConvertorFactoryHelper.buildCellColors(cellIdCombinations,styleMap, null)
    }

    /**
     * The map keys are the column ids of columnNameMap. A new bean field therefore needs a
     * matching id in columnNameMap and in cellIdConfig before it can reach the table.
     */
    override fun convertRow(rowBean: AbsNoticeBean): RowData {
        // 收集所有值到Map中，使用统一的构建方法生成表格值
        val values = buildMap(13) {
            with(rowBean) {
                put(0, registerDate)
                put(1, stockCode)
                put(2, rightsCode)
                put(3, arrivalStartDate)
                put(4, arrivalEndDate)
                put(5, rightsRegisterType)
                put(6, preTaxAmount)
                put(7, distributionRatio)
                put(8, corporateActionCode)
                put(9, remark)
                put(10, marketName)
                put(11, businessType)
                put(12, marketCode)
            }
        }
        val rowTexts = buildMap(13) {
            with(rowBean) {
                put(0, registerDate)
                put(1, stockCode)
                put(2, rightsCode)
                put(3, arrivalStartDate)
                put(4, arrivalEndDate)
                put(5, rightsRegisterType)
                put(6, preTaxAmount)
                put(7, distributionRatio)
                put(8, corporateActionCode)
                put(9, remark)
                put(10, marketName)
                put(11, businessType)
                put(12, marketCode)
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
