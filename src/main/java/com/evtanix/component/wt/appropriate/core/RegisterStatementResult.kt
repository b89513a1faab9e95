/*
 * Holds the outcome of registering one statement for a symbol and market.
 */
package com.evtanix.component.wt.appropriate.core

data class RegisterStatementResult(
    val tradeInfo: TradeInfo,
    val name: String = "", // 声明名称
    val userId: Int? = null, // 登记用户id
    val marketType: MarketType,
    // 标的标识
    val symbol: String = "",
    // 是否登记成功
    val success: Boolean = false,
    // 登记风测编号
    val orderNo: String = "",
    // 错误信息
    val errorMsg: String? = null
) {
    /**
     * These getters return name, success and orderNo unchanged; other fields are read directly.
     */
    val nameValue: String get() = name
    val successFlag: Boolean get() = success
    val orderNoValue: String get() = orderNo
}
