/*
 * Row of a commission query as read from the OEM channel, holding every field as a String. Through
 * QueryData it hands callers a CommissionDataBean, so they work with that bean rather than this
 * OEM type.
 */
package com.evtanix.component.wt.blocktrade.oem.data

import com.evtanix.component.wt.blocktrade.data.CommissionDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData

data class CommissionQueryDetailOem(
    val name: String,
    val time: String,
    val stockCode: String,
    val commissionPrice: String,
    val commissionQuantity: String,
    val operate: String,
    val business: String,
    val state: String,
    val convertionNumber: String,
    val opposingSeat: String,
    val linkman: String,
    val contactWay: String,
) : QueryData<CommissionDataBean> {

    /**
     * Copies all twelve fields by name with no parsing or defaults, building a fresh bean on each
     * call. A field added to either class must be mapped here.
     */
    override fun getData(): CommissionDataBean {
        return CommissionDataBean(
            stockCode = stockCode,
            name = name,
            business = business,
            state = state,
            commissionQuantity = commissionQuantity,
            commissionPrice = commissionPrice,
            time = time,
            operate = operate,
            convertionNumber = convertionNumber,
            opposingSeat = opposingSeat,
            linkman = linkman,
            contactWay = contactWay,
        )
    }
}
