/*
 * Models a trade outcome as either a confirmation-dialog message or a success message, each
 * exposing its text.
 */
package com.evtanix.component.wt.bse.base.data.business

/**
 * 基础交易结果类
 */
sealed class TradeResult {
    /**
     * 业务结果确认弹框。提供确认弹框数据
     */
    data class Confirm(private val msg: String) : TradeResult() {
        fun getMsgText() = msg
    }

    /**
     * 业务结果成功弹框。提供成功信息。
     */
    data class Success(private val msg: String) : TradeResult() {
        fun getMsgText() = msg
    }
}
