package com.evtanix.component.wt.nationaldebtreverserepurchase.bean

/**
 * With no arguments, this reports success with an empty order number and message.
 */
data class NdrrTradeBean(var orderNo: String = "", var isSuccess: Boolean = true, var msg: String = "") {
    // The name the trade pages read.
    val message: String get() = msg
}
