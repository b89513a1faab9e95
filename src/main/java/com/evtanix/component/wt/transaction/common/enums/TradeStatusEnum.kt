package com.evtanix.component.wt.transaction.common.enums

/**
 * Stage of an order on the trading page: empty form, input, submitting, and its outcome.
 */
enum class TradeStatus {
    INIT,
    INPUT,
    START,
    SUCCESS,
    FAILURE,
    CANCEL,
}
