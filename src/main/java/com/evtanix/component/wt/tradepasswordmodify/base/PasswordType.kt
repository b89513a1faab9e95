package com.evtanix.component.wt.tradepasswordmodify.base

/**
 * Which password a modify page changes.
 */
enum class PasswordType {
    TRADE,
    CAPITAL,
    COMMUNICATION,
    FORCE_COMMUNICATION
}
