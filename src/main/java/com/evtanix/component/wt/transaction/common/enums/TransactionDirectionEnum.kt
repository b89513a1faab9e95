package com.evtanix.component.wt.transaction.common.enums

/**
 * Direction of an order; desc is the label shown for it.
 */
enum class TransactionDirection(val desc: String) {
    UNDEFINED(""),
    BUY("买入"),
    SELL("卖出");
}
