package com.evtanix.component.wt.neeq.base.data.business

/**
 * Both cases carry only a message, and callers tell them apart by subtype.
 */
sealed class TradeResult {
    data class Success(private val msg: String) : TradeResult() {
        fun getMessage() = msg
    }

    data class Confirm(private val msg: String) : TradeResult() {
        fun getMessage() = msg
    }

}
