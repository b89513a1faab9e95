/*
 * Builds the IPO winning-history table. The init block fixes which cell ids make up each column,
 * plus each column's header text, sort id and width. convertRow then turns each
 * AbsHistoryWinningData into cell text and sort values using those same groups. The column layout
 * comes from the provider when it returns a non-empty list, and from a built-in default otherwise.
 * cellIdGroups and sortIds never change after construction, and every later call reads them, so
 * their column counts must match: sortIds is sized from cellIdGroups for that reason.
 */
package com.evtanix.component.wt.ipo.rpc.data

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class AbsHistoryWinningDataTableConvertorFactory(provider: HistoryWinningProvider = HistoryWinningProvider()) :
  AbsTableConvertorFactory<AbsHistoryWinningData>() {


  /**
   * One title per column, built by buildRowTitles with the names of a combined column joined by a
   * newline.
   */
  private val headerText: Array<String>
  /**
   * Outer list holds the columns in display order; each inner list holds the cell ids shown in
   * that column, keyed the same way as cellNames and convertRow's maps.
   */
  private val cellIdGroups: List<List<Int>>

  // 排序的端id
  private val sortIds: IntArray

  // 列宽
  private val columnWidths: Array<Float?>

  override fun getRowColor(rowBean: AbsHistoryWinningData): Int {
    return 0
  }

  init {

    // 所有可用的cell名称映射表
    val cellNames: MutableMap<Int, String> = LinkedHashMap()
    cellNames[0] = "中签日期"
    cellNames[1] = "证券名称"
    cellNames[2] = "证券代码"
    cellNames[3] = "股东账户"
    cellNames[4] = "合同编号"
    cellNames[5] = "中签数量"
    cellNames[6] = "申购价格"
    cellNames[7] = "中签金额"
    cellNames[8] = "交易市场"

    // 默认端id
    val defaultColumnNames = arrayOf("0", "1", "2", "3", "5", "6", "7")

    // 从provider取到需要显示的端id列表
    var combinationIds = provider.getColumnNames()
    // An empty array from the provider is treated like null, so a blank config falls back to the
    // default layout.
    if (combinationIds == null || combinationIds.isEmpty()) {
      // The default leaves out cell ids 4 and 8, so those two appear only when the provider's
      // config names them.
      combinationIds = defaultColumnNames
    }
    // 转换成端二维数组
    val columnNames = CombinationCellIdsParser.parseCellIds(combinationIds)

    // 解析端id名字
    for (group in columnNames) {
      for (cellId in group) {
        // Only ids that appear in some column are looked up. A null name keeps the built-in text,
        // and a non-null name replaces it.
        val cellName = provider.getCellText(cellId)
        if (cellName != null) {
          cellNames[cellId] = cellName
        }
      }
    }
    // 计算表头列名
    headerText = ConvertorFactoryHelper.buildRowTitles(columnNames, cellNames, "\n")
    // 组合端ID二维数据
    cellIdGroups = columnNames
    // 每列排序的端id，未配置时为Int.MIN_VALUE
    sortIds = IntArray(cellIdGroups.size) { column ->
      provider.getColumnColor(column) ?: Int.MIN_VALUE
    }
    // 计算列宽度
    columnWidths = ConvertorFactoryHelper.computeCombinedWeights(cellIdGroups, provider)
  }

  /**
   * The answer depends only on this column's entry in sortIds and on cellIdGroups, both fixed in
   * init.
   */
  override fun isColumnHidden(columnIndex: Int): Boolean {
    return ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, sortIds, cellIdGroups)
  }

  /**
   * 找出排序[端id] 在sortIds中的位置索引
   */
  fun findSortIndex(sortCellId: Int): Int {
    // Returns -1 when no column has this sort id. Passing Int.MIN_VALUE matches the first column
    // with no configured sort id.
    return sortIds.indexOf(sortCellId)
  }

  fun getSortCellId(columnIndex: Int): Int? {
    // Int.MIN_VALUE is the same value init stores for a column without a sort id.
    return with(ArrayUtils) { sortIds.getOrDefault(columnIndex, Int.MIN_VALUE) }
  }


  override fun getCellIds(rowBean: AbsHistoryWinningData): Array<IntArray> {
    // 动态颜色ids，当前为空
    val mapping = emptyMap<Int, Int>()

    // With an empty mapping and null, the result depends on cellIdGroups alone, so every row gets
    // the same ids.
    return ConvertorFactoryHelper.buildCellColors(
      cellIdGroups, mapping, null
    )
  }

  override fun getColumnWeight(columnIndex: Int): Float? {
    // Null is the fallback passed for an index outside columnWidths.
    return ConvertorFactoryHelper.getOrDefault(columnWidths, columnIndex, null)
  }

  override fun convertRow(rowBean: AbsHistoryWinningData): RowData {

    // rowBean 的属性
    val beanValueStrMap: MutableMap<Int, String?> = LinkedHashMap()

    // 表格cell文本
    val cellTextMap: MutableMap<Int, String> = LinkedHashMap()

    // All ids 0 to 8 are filled whichever columns are shown, because buildCellValues picks texts
    // by group. beanValueStrMap holds the same strings and serves only as the source of sort
    // values.
    cellTextMap[0] = rowBean.getTradeDate()
    beanValueStrMap[0] = rowBean.getTradeDate()
    cellTextMap[1] = rowBean.getSymbolName()
    beanValueStrMap[1] = rowBean.getSymbolName()
    cellTextMap[2] = rowBean.getSymbol()
    beanValueStrMap[2] = rowBean.getSymbol()
    cellTextMap[3] = rowBean.getStockHolder()
    beanValueStrMap[3] = rowBean.getStockHolder()
    cellTextMap[4] = rowBean.getOrderNo()
    beanValueStrMap[4] = rowBean.getOrderNo()
    cellTextMap[5] = rowBean.getQuantity()
    beanValueStrMap[5] = rowBean.getQuantity()
    cellTextMap[6] = rowBean.getPrice()
    beanValueStrMap[6] = rowBean.getPrice()
    cellTextMap[7] = rowBean.getTradeAmount()
    beanValueStrMap[7] = rowBean.getTradeAmount()
    cellTextMap[8] = rowBean.getExchangeId()
    beanValueStrMap[8] = rowBean.getExchangeId()

    val sortValues = arrayOfNulls<Any>(sortIds.size)
    for (i in sortValues.indices) {
      // 排序ids中的某列排序，去原始值中取得相关排序值
      sortValues[i] =
        if (i >= 0 && i < sortIds.size && ConvertorFactoryHelper.isCellInRow(
            sortIds[i], i, cellIdGroups
          )
        ) beanValueStrMap[sortIds[i]] else null
    }

    // 按端id分组生成每个cell的文本
    val cellValues = ConvertorFactoryHelper.buildCellValues(cellIdGroups, cellTextMap)
    // 构建行数据
    return RowData(cellValues, sortValues as Array<Any>)
  }

  override fun getHeaderNames(): Array<String> {

    // Returns the array built in init rather than a copy, so any change made by a caller is seen
    // by later calls.
    return headerText
  }
}
