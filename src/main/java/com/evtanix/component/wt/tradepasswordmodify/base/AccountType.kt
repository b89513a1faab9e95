package com.evtanix.component.wt.tradepasswordmodify.base

/**
 * The account whose password is changed: ordinary, margin (each also on the UFT counter) or
 * stock options.
 */
enum class AccountType {
    PT,
    PT_UFT,
    RZRQ,
    RZRQ_UFT,
    STOCK_OPTIONS
}
