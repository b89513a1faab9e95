/*
 * Holds repayment figures as nullable Doubles, so any value may be absent rather than zero.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

data class DirectRepaymentInfo(
    val totalLiabilities: Double?,     //总负债
    val constractCosts: Double?,      //合约费用
    val amountAvailable: Double?,     //可用金额
    val contractInterest: Double?,   //合约利息
    val contractFee: Double?          //合约费用
)
