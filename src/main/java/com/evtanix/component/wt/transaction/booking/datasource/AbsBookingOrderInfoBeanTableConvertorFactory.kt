/*
 * Turns each AbsBookingOrderInfoBean into a table row. The init block fixes eleven numbered fields
 * (0 to 10), their header texts and how they are grouped. convertRow fills display strings under
 * the same numbers, and getCellIds and getRowColor read the bean's two style codes. One
 * cellIdGroups list drives header titles, cell values and cell colours, so its numbers must match
 * the keys used in convertRow and in headerMap.
 */
package com.evtanix.component.wt.transaction.booking.datasource

import com.evtanix.component.wt.transaction.holding.datasource.PositionValueFormatter
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.provider.impl.DefaultCombinationCellIdsProvider
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class AbsBookingOrderInfoBeanTableConvertorFactory(provider:DefaultCombinationCellIdsProvider = DefaultCombinationCellIdsProvider()):
    AbsTableConvertorFactory<AbsBookingOrderInfoBean>() {

    private val headers: Array<String>
    private val cellIdGroups: List<List<Int>>

    override fun getCellIds(rowBean: AbsBookingOrderInfoBean): Array<IntArray> {
        // An empty map is passed, so per row only the bean's typeCode changes the result; the
        // groups are the same for every row.
        val cellIds = ConvertorFactoryHelper.buildCellColors(cellIdGroups, emptyMap<Int, Int>(), rowBean.typeCode)
        return cellIds
    }

    override fun getRowColor(rowBean: AbsBookingOrderInfoBean): Int {
        return rowBean.rowStyleCode
    }

    /**
     * The display keys 0 to 10 here must stay in step with the headerMap ids in init.
     */
    override fun convertRow(rowBean: AbsBookingOrderInfoBean): RowData {
        val displayValues = mutableMapOf<Int, String>()
        val rawValues = mutableMapOf<Int, Any>()

        rawValues[0] = rowBean.name
        displayValues[0] = rowBean.name

        rawValues[1] = rowBean.date
        displayValues[1] = rowBean.date

        rawValues[2] = rowBean.price
        // Price and both volumes go through PositionValueFormatter; every other field is shown as
        // given.
        displayValues[2] = PositionValueFormatter.formatPrice(rowBean.price)

        rawValues[3] = rowBean.entrustVolume
        displayValues[3] = PositionValueFormatter.formatLongQuantity(rowBean.entrustVolume)

        rawValues[4] = rowBean.dealVolume
        displayValues[4] = PositionValueFormatter.formatLongQuantity(rowBean.dealVolume)

        rawValues[5] = rowBean.businessType
        displayValues[5] = rowBean.businessType

        rawValues[6] = rowBean.status
        displayValues[6] = rowBean.status

        rawValues[7] = rowBean.validDate2
        displayValues[7] = rowBean.validDate2

        rawValues[8] = rowBean.bookingType
        displayValues[8] = rowBean.bookingType

        rawValues[9] = rowBean.returnMessage
        displayValues[9] = rowBean.returnMessage

        rawValues[10] = rowBean.remark
        displayValues[10] = rowBean.remark


        // No sort values are supplied, so RowData receives an empty array.
        val sortValues = arrayOf<Any>()
        val cellValues = ConvertorFactoryHelper.buildCellValues(cellIdGroups, displayValues)

        return RowData(cellValues, sortValues)
    }


    override fun getHeaderNames(): Array<String> = headers

    init {
        val headerMap = LinkedHashMap<Int, String>()
        headerMap[0] = "名称"
        headerMap[1] = "日期"
        headerMap[2] = "委托价格"
        headerMap[3] = "委托"
        headerMap[4] = "成交数量"
        headerMap[5] = "业务"
        headerMap[6] = "状态"
        headerMap[7] = "有效日期"
        headerMap[8] = "预约委托类型"
        headerMap[9] = "返回信息"
        headerMap[10] = "备注"

        // Each string is one group and '/' separates ids placed together, so "3/4" pairs entrust
        // volume with deal volume; the eight strings cover ids 0 to 10 once each.
        val rawGroups = listOf("0/1","2","3/4", "5/6","7", "8","9","10")
        val cellGroups = CombinationCellIdsParser.parseCellIds(rawGroups.toTypedArray())

        // Header titles come from the parsed groups and headerMap, with the same '/' separator
        // that rawGroups uses.
        headers = ConvertorFactoryHelper.buildRowTitles(cellGroups, headerMap, "/")
        cellIdGroups = cellGroups
    }

}
