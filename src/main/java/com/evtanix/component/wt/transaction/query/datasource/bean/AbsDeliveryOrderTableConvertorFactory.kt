/*
 * Turns each AbsDeliveryOrder into a table row for the table convertor framework. The init block
 * sets the layout once per instance: cell-id groups from the provider or a seven-column default,
 * header texts, one sort cell id per column and the column weights. convertRow then fills cell ids
 * 0 to 21 with raw and formatted values, and ConvertorFactoryHelper picks from them by column, so
 * cellIds and sortCellIds share column indexes.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.holding.datasource.PositionValueFormatter
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class AbsDeliveryOrderTableConvertorFactory(
    provider: DeliveryOrderCellIdProvider = DeliveryOrderCellIdProvider(),
) : AbsTableConvertorFactory<AbsDeliveryOrder>() {

    private val headers: Array<String>
    private val cellIds: List<List<Int>>
    private val sortCellIds: IntArray
    private val columnWidths: Array<Float?>

    init {
        // Default labels per cell id. Ids 2 and 14 share one label, as do 0 and 21, though
        // convertRow fills them from different fields.
        val cellTextMap = mapOf(
            0 to "成交日期",
            1 to "成交时间",
            2 to "业务",
            3 to "成交价",
            4 to "成交量",
            5 to "成交额",
            6 to "发生数量",
            7 to "发生金额",
            8 to "过户费",
            9 to "印花税",
            10 to "其他杂费",
            11 to "佣金",
            12 to "合同编号",
            13 to "股东账户",
            14 to "业务",
            15 to "证管费",
            16 to "经手费",
            17 to "代码",
            18 to "名称",
            19 to "净佣金",
            20 to "费用合计",
            21 to "成交日期",
        ).toMutableMap()

        // A null or empty provider spec falls back to seven columns, and each string lists cell
        // ids joined by '/'.
        cellIds = CombinationCellIdsParser.parseCellIds(
            provider.getColumnNames().let { columnNames ->
                if (!columnNames.isNullOrEmpty()) {
                    columnNames
                } else {
                    arrayOf(
                        "0/1",
                        "14/3",
                        "4/5",
                        "6/7",
                        "8/9",
                        "10/11",
                        "12/13"
                    )
                }
            }
        )
        // Only ids present in the layout are asked for, and a null text keeps the default label.
        cellIds.forEach {
            it.forEach { cellId ->
                val cellText = provider.getCellText(cellId)
                if (cellText != null) {
                    cellTextMap[cellId] = cellText
                }
            }
        }
        // Built after the overrides so that provider texts appear in the headers, with "\n" passed
        // as the separator argument.
        headers = ConvertorFactoryHelper.buildRowTitles(cellIds, cellTextMap, "\n")
        // One entry per column index: the provider's value, or the Int.MIN_VALUE sentinel when it
        // returns null.
        sortCellIds = cellIds.indices.map {
            provider.getColumnColor(it) ?: Int.MIN_VALUE
        }.toIntArray()

        columnWidths = ConvertorFactoryHelper.computeCombinedWeights(cellIds, provider)
    }

    /**
     * Every id from 0 to 21 is filled on each call whether or not the layout shows it.
     * cellValueMap keeps raw values for sorting, and cellTextMap holds the PositionValueFormatter
     * strings.
     */
    override fun convertRow(rowBean: AbsDeliveryOrder): RowData {
        val cellValueMap = mutableMapOf<Int, Any>()
        val cellTextMap = mutableMapOf<Int, String>()

        cellValueMap[0] = rowBean.tradeDate
        cellTextMap[0] = rowBean.tradeDate

        cellValueMap[1] = rowBean.tradeTime
        cellTextMap[1] = rowBean.tradeTime

        cellValueMap[2] = rowBean.businessName
        cellTextMap[2] = rowBean.businessName

        cellValueMap[3] = rowBean.tradePrice
        cellTextMap[3] = PositionValueFormatter.formatPrice(rowBean.tradePrice)

        cellValueMap[4] = rowBean.tradeVolume
        cellTextMap[4] = PositionValueFormatter.formatLongQuantity(rowBean.tradeVolume)

        cellValueMap[5] = rowBean.tradeAmount
        cellTextMap[5] = PositionValueFormatter.formatPrice(rowBean.tradeAmount)

        cellValueMap[6] = rowBean.occurredVolume
        cellTextMap[6] = PositionValueFormatter.formatLongQuantity(rowBean.occurredVolume)

        cellValueMap[7] = rowBean.occurredAmount
        cellTextMap[7] = PositionValueFormatter.formatPrice(rowBean.occurredAmount)

        cellValueMap[8] = rowBean.transferFee
        cellTextMap[8] = PositionValueFormatter.formatPrice(rowBean.transferFee)

        cellValueMap[9] = rowBean.stampDuty
        cellTextMap[9] = PositionValueFormatter.formatPrice(rowBean.stampDuty)

        cellValueMap[10] = rowBean.otherFee
        cellTextMap[10] = PositionValueFormatter.formatPrice(rowBean.otherFee)

        cellValueMap[11] = rowBean.commission
        cellTextMap[11] = PositionValueFormatter.formatPrice(rowBean.commission)

        cellValueMap[12] = rowBean.contractNo
        cellTextMap[12] = rowBean.contractNo

        cellValueMap[13] = rowBean.shareholderAccount
        cellTextMap[13] = rowBean.shareholderAccount

        cellValueMap[14] = rowBean.businessType
        cellTextMap[14] = rowBean.businessType

        cellValueMap[15] = rowBean.regulatoryFee
        cellTextMap[15] = PositionValueFormatter.formatPrice(rowBean.regulatoryFee)


        cellValueMap[16] = rowBean.handlingFee
        cellTextMap[16] = PositionValueFormatter.formatPrice(rowBean.handlingFee)

        cellValueMap[17] = rowBean.stockCode
        cellTextMap[17] = rowBean.stockCode

        cellValueMap[18] = rowBean.stockName
        cellTextMap[18] = rowBean.stockName

        cellValueMap[19] = rowBean.netCommission
        cellTextMap[19] = PositionValueFormatter.formatPrice(rowBean.netCommission)

        cellValueMap[20] = rowBean.totalFee
        cellTextMap[20] = PositionValueFormatter.formatPrice(rowBean.totalFee)

        cellValueMap[21] = rowBean.tradeDateText
        cellTextMap[21] = rowBean.tradeDateText

        // Column i gets the raw value of its sort cell id only when isCellInRow accepts it, and
        // null otherwise. For example, sort id 5 on column 2 of the default layout ("4/5") yields
        // tradeAmount.
        val sortCellValues = Array<Any?>(sortCellIds.size) { i ->
            val sortCellId = sortCellIds.getOrNull(i)
            if (sortCellId != null && ConvertorFactoryHelper.isCellInRow(sortCellId, i, cellIds)) {
                cellValueMap[sortCellIds[i]]
            } else {
                null
            }
        }
        // The shown text comes from the formatted map, so a cell's text and its sort key can
        // differ in form.
        val rowTitles = ConvertorFactoryHelper.buildCellValues(cellIds, cellTextMap)

        return RowData(rowTitles, @Suppress("UNCHECKED_CAST") (sortCellValues as Array<Any>))
    }

    override fun getRowColor(rowBean: AbsDeliveryOrder): Int {
        return 0
    }

    override fun getHeaderNames(): Array<String> {
        return headers
    }

    /**
     * An empty color map and a null color are passed, so no per-row color is supplied.
     */
    override fun getCellIds(rowBean: AbsDeliveryOrder): Array<IntArray> {
        val commonColors = mapOf<Int, Int>()

        // 以cellId的元素个数构建数组
        return ConvertorFactoryHelper.buildCellColors(cellIds, commonColors, null)
    }

    /**
     * null is passed as the default for indexes outside columnWidths.
     */
    override fun getColumnWeight(columnIndex: Int): Float? {
        return ConvertorFactoryHelper.getOrDefault(columnWidths, columnIndex, null)
    }

    override fun isColumnHidden(columnIndex: Int): Boolean {
        return ConvertorFactoryHelper.isSortColumnInCombination(
            columnIndex,
            sortCellIds,
            cellIds
        )
    }

    /**
     * Returns the first matching column index, or -1 when no column has this sort id.
     */
    fun indexOfSortCellId(sortCellId: Int): Int {
        return sortCellIds.indexOf(sortCellId)
    }

    /**
     * Int.MIN_VALUE is the default for indexes outside sortCellIds, the same sentinel init uses
     * for columns without a sort id.
     */
    fun getSortCellId(columnIndex: Int): Int? {
        return with(ArrayUtils) { sortCellIds.getOrDefault(columnIndex, Int.MIN_VALUE) }
    }
}
