/*
 * Describes an advance payment table head as three lists read by column index: titles, field codes
 * into the bean data map, and width shares. A six-column default head is provided.
 */
package com.evtanix.component.wt.onlinevoting.query.data.bean

abstract class AdvancePaymentQueryHeadBean {

    /**
     * 表头展示数据
     */
    abstract fun getHeaders(): List<String>

    /**
     * 表头对应的列字段
     */
    abstract fun getFieldCodes(): List<Int>

    /**
     * 列表中的列宽占比，未填的列取0
     */
    abstract fun getColumnWidths():List<Int>

    companion object{

        val defaultHead = object :AdvancePaymentQueryHeadBean(){

            // An empty list gives every column the width 0 through the getOrElse fallback in
            // toQueryModel.
            override fun getColumnWidths(): List<Int> {
                return emptyList()
            }

            override fun getHeaders(): List<String> {
                return mutableListOf<String>().apply {
                    add("交易日期")
                    add("证券账户")
                    add("证券代码")
                    add("证券名称")
                    add("赔付金额")
                    add("交易市场")
                }
            }

            // Codes are inline literals. 2139, 2102, 2103 and 2108 match keys named in
            // AbsBaseQueryHeadBean.
            override fun getFieldCodes(): List<Int> {
                return mutableListOf<Int>().apply {
                    add(2139)
                    add(2106)
                    add(2102)
                    add(2103)
                    add(2127)
                    add(2108)
                }
            }
        }
    }
}
