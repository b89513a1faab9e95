/*
 * Trade request outcome: a success message, or a message that needs confirmation.
 */
package com.evtanix.component.wt.tenderoffer.base

sealed class TradeResult {
    data class Success(val msg: String) : TradeResult()
    data class Confirm(val msg: String) : TradeResult()
}
