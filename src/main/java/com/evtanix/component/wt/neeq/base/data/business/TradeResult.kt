/*
 * Trade outcomes, Success or Confirm, each exposing its private message through a read-only
 * message property.
 */
package com.evtanix.component.wt.neeq.base.data.business

sealed class TradeResult {
    data class Success(private val msg: String) : TradeResult() {
        val message: String
            get() = msg
    }

    data class Confirm(private val msg: String) : TradeResult() {
        val message: String
            get() = msg
    }

}
