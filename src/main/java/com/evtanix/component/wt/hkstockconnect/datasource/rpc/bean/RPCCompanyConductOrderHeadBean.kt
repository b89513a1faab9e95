/*
 * Supplies the column layout for company-conduct order query results. getFieldIds gives the field
 * ids and getFieldNames gives the matching labels, and both build a new list on every call.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean

import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductOrderHeadBean

class RPCCompanyConductOrderHeadBean : AbsCompanyConductOrderHeadBean() {

    override fun getFieldIds(): MutableList<Int> {
        // Entries pair with getFieldNames by position, eleven each, so adding, dropping or
        // reordering an id here needs the same edit there.
        val list = arrayListOf<Int>()
        list.add(2102)
        list.add(2108)
        list.add(2001)
        list.add(2002)
        list.add(2137)
        list.add(2005)
        list.add(2719)
        list.add(2004)
        list.add(2135)
        list.add(2010)
        list.add(2167)
        return list
    }

    override fun getFieldNames(): MutableList<String> {
        val list = arrayListOf<String>()
        list.add("证券代码")
        list.add("交易市场")
        list.add("委托日期")
        list.add("委托时间")
        list.add("公司行为代码")
        list.add("申报数量")
        list.add("业务类型")
        list.add("申报类型")
        list.add("委托编号")
        list.add("委托状态")
        list.add("市场代码")
        return list
    }
}
