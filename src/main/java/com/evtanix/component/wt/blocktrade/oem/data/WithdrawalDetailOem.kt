/*
 * Holds one withdrawal record's fields as plain strings and exposes them through QueryData by
 * building a new WithdrawalDataBean from them each time getData is called.
 */
package com.evtanix.component.wt.blocktrade.oem.data

import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.data.WithdrawalDataBean

data class WithdrawalDetailOem(
    val code: String,
    val name: String,
    val time: String,//委托时间
    val commissionPrice: String,//委托价格
    val transactionPrice: String,//成交均价
    val commissionQuantity: String,//委托数量
    val turnover: String,//成交数量
    val business: String,//委托状态
    val state: String,//委托类型
    val linkman: String,//联系人
    val contactWay: String,//联系方式
    val opposingSeat: String,//对手席位
    val convertionNumber: String,//合同转换号
    val contractNumber: String,//合同编号
) : QueryData<WithdrawalDataBean> {
    override fun getData(): WithdrawalDataBean {
        // Arguments are passed by position, so their order must match WithdrawalDataBean's
        // constructor; since every field is a String, a swapped pair would still compile and
        // silently move values between fields.
        return WithdrawalDataBean(
            code,
            name,
            time,
            commissionPrice,
            transactionPrice,
            commissionQuantity,
            turnover,
            business,
            state,
            linkman,
            contactWay,
            opposingSeat,
            convertionNumber,
            contractNumber,
        )
    }
}
