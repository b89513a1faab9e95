/*
 * Supplies column ids and labels for notice query results. The thirteen ids are the same keys that
 * RPCNoticeBean stores in its field map.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean

import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsNoticeHeadBean

class RPCNoticeHeadBean : AbsNoticeHeadBean() {
    override fun getFieldIds(): MutableList<Int> {
        val list = arrayListOf<Int>()
        // Position i here pairs with position i in getFieldNames, so both lists must change
        // together.
        list.add(1001)
        list.add(2102)
        list.add(1004)
        list.add(1002)
        list.add(1003)
        list.add(1005)
        list.add(1006)
        list.add(1007)
        list.add(1008)
        list.add(1009)
        list.add(2108)
        list.add(2719)
        list.add(2167)
        return list
    }

    override fun getFieldNames(): MutableList<String> {
        val list = arrayListOf<String>()
        // Labels follow the id order above exactly.
        list.add("登记日期")
        list.add("证券代码")
        list.add("权益代码")
        list.add("到帐起始日期")
        list.add("到帐截止日期")
        list.add("权益登记类型")
        list.add("税前金额")
        list.add("分配比例")
        list.add("公司行为代码")
        list.add("备注")
        list.add("交易市场")
        list.add("业务类型")
        list.add("市场代码")
        return list
    }
}
