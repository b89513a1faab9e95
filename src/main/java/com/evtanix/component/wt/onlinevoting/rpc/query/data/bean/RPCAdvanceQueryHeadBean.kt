/*
 * Supplies the column layout for the advance payment table: eight header titles, one field code
 * per title, and no width list.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryHeadBean

class RPCAdvanceQueryHeadBean : AdvancePaymentQueryHeadBean() {

    override fun getHeaders(): MutableList<String> {
        val list = ArrayList<String>()
        list.add("交易日期")
        list.add("证券账户")
        list.add("证券代码")
        list.add("证券名称")
        list.add("赔付金额")
        list.add("交易市场")
        list.add("申报结果")
        list.add("状态说明")
        return list
    }

    /**
     * Codes 1 to 8 line up by index with the titles in getHeaders, so adding or moving a column
     * means editing both lists together.
     */
    override fun getFieldCodes(): List<Int> {
        val list = ArrayList<Int>()
        list.add(1)
        list.add(2)
        list.add(3)
        list.add(4)
        list.add(5)
        list.add(6)
        list.add(7)
        list.add(8)
        return list
    }

    override fun getColumnWidths(): List<Int> {
        return emptyList()
    }
}
