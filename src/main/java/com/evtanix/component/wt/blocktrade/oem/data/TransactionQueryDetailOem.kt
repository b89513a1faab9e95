/*
 * Holds one executed-trade row as nine strings and copies them unchanged into a
 * TransactionDataBean when QueryData.getData is called.
 */
package com.evtanix.component.wt.blocktrade.oem.data

import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.data.TransactionDataBean

data class TransactionQueryDetailOem(
    val name: String,
    val time: String,
    val stockCode: String,
    val transactionPrice: String, // 成交价格
    val turnover: String,// 成交数量
    val amount: String,// 成交金额
    val operate: String,
    val business: String,
    val state: String

) : QueryData<TransactionDataBean> {

    /**
     * The arguments go by position, so price, quantity and amount must stay in the order
     * TransactionDataBean expects.
     */
    override fun getData(): TransactionDataBean {
        return TransactionDataBean(
            name,
            time,
            stockCode,
            transactionPrice,
            turnover,
            amount,
            operate,
            business,
            state
        )
    }
}
