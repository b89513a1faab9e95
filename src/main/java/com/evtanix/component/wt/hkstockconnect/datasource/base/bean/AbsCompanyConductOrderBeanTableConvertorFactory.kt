/*
 * Maps company-conduct order beans to table rows with fixed columns. The init block fills the
 * id-to-header map and parses the column list once. After that, cellIdGroups drives the header
 * titles, the cell colors and the cell texts alike. convertRow fills texts by the same ids, and
 * two of them come from the bean's market: its display name and its id.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.provider.impl.DefaultCombinationCellIdsProvider
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

/**
 * 公司行为表格适配器Factory
 */

class AbsCompanyConductOrderBeanTableConvertorFactory (
    provider: DefaultCombinationCellIdsProvider = DefaultCombinationCellIdsProvider(),
) : AbsTableConvertorFactory<AbsCompanyConductOrderBean>() {

    /**
     * Parsed column groups from init, and the single source of column order for every method.
     */
    private val cellIdGroups: List<List<Int>>
    private val titles: Array<String>

    /**
     * Returns 0 for every row, whatever the bean holds.
     */
    override fun getRowColor(rowBean: AbsCompanyConductOrderBean): Int {
        return 0
    }

    override fun getCellIds(rowBean: AbsCompanyConductOrderBean): Array<IntArray> {
        // No id gets a special color, so colors come only from the groups and the null argument.
        val specialCellIds = mapOf<Int, Int>()
        return ConvertorFactoryHelper.buildCellColors(cellIdGroups, specialCellIds, null)
    }

    override fun convertRow(rowBean: AbsCompanyConductOrderBean): RowData {
        val cellIdTexts = mutableMapOf<Int, String>()
        val cellIdValues = mutableMapOf<Int, Any?>()

        cellIdTexts[0] = rowBean.symbol8
        cellIdValues[0] = rowBean.symbol8
        // Id 1 takes the market's display name, while id 12 below takes its marketId, so the
        // market appears in two forms.
        cellIdTexts[1] = rowBean.market.displayName
        cellIdValues[1] = rowBean.market.displayName
        cellIdTexts[2] = rowBean.tradeTime3
        cellIdValues[2] = rowBean.tradeTime3
        cellIdTexts[3] = rowBean.insertTime4
        cellIdValues[3] = rowBean.insertTime4
        cellIdTexts[4] = rowBean.insertDate3
        cellIdValues[4] = rowBean.insertDate3
        cellIdTexts[5] = rowBean.conductNo2
        cellIdValues[5] = rowBean.conductNo2
        cellIdTexts[6] = rowBean.quantity
        cellIdValues[6] = rowBean.quantity
        cellIdTexts[7] = rowBean.businessTypeDesc
        cellIdValues[7] = rowBean.businessTypeDesc
        cellIdTexts[8] = rowBean.entrustTypeDesc
        cellIdValues[8] = rowBean.entrustTypeDesc
        cellIdTexts[9] = rowBean.tradeNo2
        cellIdValues[9] = rowBean.tradeNo2
        cellIdTexts[10] = rowBean.orderStatusDesc
        cellIdValues[10] = rowBean.orderStatusDesc
        cellIdTexts[11] = rowBean.orderNo3
        cellIdValues[11] = rowBean.orderNo3
        cellIdTexts[12] = rowBean.market.marketId
        cellIdValues[12] = rowBean.market.marketId

        return RowData(
            ConvertorFactoryHelper.buildCellValues(cellIdGroups, cellIdTexts),
            arrayOf()
        )
    }


    /**
     * Shared array built in init, so every caller gets the same instance.
     */
    override fun getHeaderNames(): Array<String> = titles

    init {
        val headerTextMap = linkedMapOf<Int, String>()
        headerTextMap[0] = "证券代码"
        headerTextMap[1] = "交易市场"
        headerTextMap[2] = "成交时间"
        headerTextMap[3] = "委托时间"
        headerTextMap[4] = "委托日期"
        headerTextMap[5] = "公司行为代码"
        headerTextMap[6] = "申报数量"
        headerTextMap[7] = "业务类型"
        headerTextMap[8] = "申报类型"
        headerTextMap[9] = "成交编号"
        headerTextMap[10] = "委托状态"
        headerTextMap[11] = "委托编号"
        headerTextMap[12] = "市场代码"


        // Column order: code, entrust date, entrust time, conduct code, quantity, declare type,
        // business type, entrust number, market, status, market code.
        val fixedHeadlerCellIds =
            CombinationCellIdsParser.parseCellIds(arrayOf("0", "4", "3", "5", "6", "8","7","11","1","10","12"))

        //表头分组
        titles =
            ConvertorFactoryHelper.buildRowTitles(fixedHeadlerCellIds, headerTextMap, "\n")
        //表格中文字列分组
        cellIdGroups = fixedHeadlerCellIds
    }

}
