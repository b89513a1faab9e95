/*
 * Holds one block-trade order row as twelve strings and, through QueryData, turns it into a
 * MarketDataBean by passing every field across unchanged, with no parsing or checks.
 */
package com.evtanix.component.wt.blocktrade.oem.data

import com.evtanix.component.wt.blocktrade.data.MarketDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData

data class MarketDataBeanOem(
    val name: String,
    val time: String,
    val stockCode: String,
    val commissionPrice: String, // 委托价格
    val commissionQuantity: String, // 委托数量
    val operate: String, // 买入卖出
    val business: String,
    val convertionNumber: String, // 转托单号
    val opposingSeat: String,// 对方席位
    val linkman: String,
    val contactWay: String,
    val tradeType: String

) : QueryData<MarketDataBean> {


    /**
     * Builds a new MarketDataBean on each call. The values go by position with no parameter names,
     * so their order here must match MarketDataBean's constructor.
     */
    override fun getData(): MarketDataBean {
        return MarketDataBean(
            name,
            time,
            stockCode,
            commissionPrice,
            commissionQuantity,
            operate,
            business,
            convertionNumber,
            opposingSeat,
            linkman,
            contactWay,
            tradeType
        )
    }
}
