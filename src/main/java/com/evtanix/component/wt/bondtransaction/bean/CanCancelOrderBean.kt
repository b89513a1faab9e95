package com.evtanix.component.wt.bondtransaction.bean

/**
 * * Description: 可撤订单实体
 *
 */
data class CanCancelOrderBean(
    val row: Int = -1,
    val stockCode: String = "",
    val commissionPrice: String = "",
    val orderNumber: String = "",
    val commissionAttribute: String = "",
    val opponentTransactionType: String = "",
    val opponentTransactionTypeShow: String = ""
)
