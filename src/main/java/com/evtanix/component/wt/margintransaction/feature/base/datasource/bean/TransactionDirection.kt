package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

/**
 * Direction of a margin order.
 */
enum class TransactionDirection {
    BUY,
    SELL,
}
