/*
 * Supplies column ids and labels for vote bulletin results, and can leave out the votable-count
 * column.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean

import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteBulletinHeadBean
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils

class RPCVoteBulletinHeadBean : AbsVoteBulletinHeadBean() {
    override fun getFieldIds(): MutableList<Int> {
        val list = arrayListOf<Int>()
        list.add(2135)
        // When hideVotableCount is set, id 2136 is skipped. The same flag gates the label below,
        // so ids and names stay aligned by position.
        if (!HKStockConnectPropertyUtils.getInstance().hideVotableCount) {
            list.add(2136)
        }
        list.add(2102)
        list.add(2622)
        list.add(2105)
        list.add(2108)
        list.add(2167)
        return list
    }

    override fun getFieldNames(): MutableList<String> {
        val list = arrayListOf<String>()
        list.add("议案编号")
        // Must mirror the check in getFieldIds. With the flag off both lists hold seven entries;
        // with it on they hold six.
        if (!HKStockConnectPropertyUtils.getInstance().hideVotableCount) {
            list.add("可投票数量")
        }
        list.add("证券代码")
        list.add("公告编号")
        list.add("备注")
        list.add("交易市场")
        list.add("市场代码")
        return list
    }
}
