/*
 * Carries one holding's figures, all as strings, and maps them one-to-one into a PositionsDataBean
 * through QueryData.getData. The numeric values are not parsed or checked.
 */
package com.evtanix.component.wt.blocktrade.oem.data

import com.evtanix.component.wt.blocktrade.data.PositionsDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData

data class PositionsDetailOem(
    val name: String,
    val code: String,
    val marketId: String,
    val marketValue: String,
    val gainOrLoss: String, //盈亏
    val gainOrLossRatio: String,//盈亏比例
    val costPrice: String,
    val presentPrice: String, // 现价
    val openInterest: String, // 持仓数量,
    val available: String,// 可用数量

    ) : QueryData<PositionsDataBean> {
    /**
     * Passes the fields by position, so their order must stay in line with PositionsDataBean's
     * constructor. A fresh bean is created on every call.
     */
    override fun getData(): PositionsDataBean {
        return PositionsDataBean(
            name,
            code,
            marketId,
            marketValue,
            gainOrLoss,
            gainOrLossRatio,
            costPrice,
            presentPrice,
            openInterest,
            available
        )
    }
}
