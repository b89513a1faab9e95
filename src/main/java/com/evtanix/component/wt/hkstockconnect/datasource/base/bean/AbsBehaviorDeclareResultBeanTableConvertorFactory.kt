/*
 * Turns behavior-declare result rows into table rows with a fixed set of columns. The init block
 * builds the header map and the column list once. getHeaderNames, getCellIds and convertRow all
 * read that same cellIdGroups, so headers, colors and cell texts line up column by column.
 * convertRow keys each row field by the same id as its header, from 0 to 14.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.provider.impl.DefaultCombinationCellIdsProvider
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class AbsBehaviorDeclareResultBeanTableConvertorFactory (
  provider: DefaultCombinationCellIdsProvider = DefaultCombinationCellIdsProvider(),
) : AbsTableConvertorFactory<AbsBehaviorDeclareResultBean>() {
  /**
   * Column groups parsed in init and shared by the titles, the cell colors and the cell values.
   */
  private val cellIdGroups: List<List<Int>>
  private val titles: Array<String>

  /**
   * Every row gets color 0, and the row bean is not read.
   */
  override fun getRowColor(rowBean: AbsBehaviorDeclareResultBean): Int {
    return 0
  }

  override fun getCellIds(rowBean: AbsBehaviorDeclareResultBean): Array<IntArray> {
    // Empty, so no cell id is given a special color.
    val specialCellIds = mapOf<Int, Int>()
    return ConvertorFactoryHelper.buildCellColors(cellIdGroups, specialCellIds, null)
  }

  override fun convertRow(rowBean: AbsBehaviorDeclareResultBean): RowData {
    // The ids here must match the headerTextMap ids in init, or a cell would show under the wrong
    // header.
    val cellIdTexts = mutableMapOf<Int, String>()
    val cellIdValues = mutableMapOf<Int, Any?>()
    cellIdTexts[0] = rowBean.entrustDate
    cellIdValues[0] = rowBean.entrustDate
    cellIdTexts[1] = rowBean.entrustTime
    cellIdValues[1] = rowBean.entrustTime
    cellIdTexts[2] = rowBean.dealDate
    cellIdValues[2] = rowBean.dealDate
    cellIdTexts[3] = rowBean.dealTime
    cellIdValues[3] = rowBean.dealTime
    cellIdTexts[4] = rowBean.tradeMarket
    cellIdValues[4] = rowBean.tradeMarket
    cellIdTexts[5] = rowBean.stockCode
    cellIdValues[5] = rowBean.stockCode
    cellIdTexts[6] = rowBean.currency
    cellIdValues[6] = rowBean.currency
    cellIdTexts[7] = rowBean.seatNo
    cellIdValues[7] = rowBean.seatNo
    cellIdTexts[8] = rowBean.entrustCount
    cellIdValues[8] = rowBean.entrustCount
    cellIdTexts[9] = rowBean.conductCode
    cellIdValues[9] = rowBean.conductCode
    cellIdTexts[10] = rowBean.businessType
    cellIdValues[10] = rowBean.businessType
    cellIdTexts[11] = rowBean.entrustNo
    cellIdValues[11] = rowBean.entrustNo
    cellIdTexts[12] = rowBean.dealNo
    cellIdValues[12] = rowBean.dealNo
    cellIdTexts[13] = rowBean.operationType
    cellIdValues[13] = rowBean.operationType
    cellIdTexts[14] = rowBean.fundAccount
    cellIdValues[14] = rowBean.fundAccount
    return RowData(ConvertorFactoryHelper.buildCellValues(cellIdGroups, cellIdTexts), arrayOf())
  }

  /**
   * Returns the array built once in init, not a copy.
   */
  override fun getHeaderNames(): Array<String> = titles

  init {
    // A linked map keeps the ids in insertion order.
    val headerTextMap = linkedMapOf<Int, String>()
    headerTextMap[0] = "委托日期"
    headerTextMap[1] = "委托时间"
    headerTextMap[2] = "成交日期"
    headerTextMap[3] = "成交时间"
    headerTextMap[4] = "交易市场"
    headerTextMap[5] = "证券代码"
    headerTextMap[6] = "币种"
    headerTextMap[7] = "席位号"
    headerTextMap[8] = "委托数量"
    headerTextMap[9] = "公司行为代码"
    headerTextMap[10] = "业务类别"
    headerTextMap[11] = "委托编号"
    headerTextMap[12] = "成交编号"
    headerTextMap[13] = "操作类别"
    headerTextMap[14] = "资金账号"

    // The string order fixes the column order: entrust date, stock code, entrust number, entrust
    // count, operation type, business type, fund account, trade market.
    val fixedHeadlerCellIds =
      CombinationCellIdsParser.parseCellIds(arrayOf("0", "5", "11", "8", "13", "10", "14", "4"))

    //表头分组
    titles =
      ConvertorFactoryHelper.buildRowTitles(fixedHeadlerCellIds, headerTextMap, "\n")
    //表格中文字列分组
    cellIdGroups = fixedHeadlerCellIds
  }
}
