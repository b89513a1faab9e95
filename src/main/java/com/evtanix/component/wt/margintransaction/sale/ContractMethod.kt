package com.evtanix.component.wt.margintransaction.sale

/**
 * How a repayment picks its contracts: by the counter's default order or on chosen contracts.
 * ContractMethod_* are for repaying cash (卖券还款), ReturnCouponMethod_* for returning shares (买券还券).
 */
enum class ContractMethod(val text: String) {
    ContractMethod_DEFAULT("默认还款"),
    ContractMethod_DESIGNATED_CONTRACTS("指定合约还款"),
    ReturnCouponMethod_DEFAULT("默认还券"),
    ReturnCouponMethod_DESIGNATED_CONTRACTS("指定合约还券"),
}
