package com.evtanix.component.wt.tradepasswordmodify.feature.base.style

/**
 * Input hints of a password modify page, one style per password kind.
 */
sealed class UIStyle(
    val originPwdHint: String,
    val newPwdEmptyHint: String,
    val newPwdConfirmHint: String
) {
    object TradePasswordStyle : UIStyle("请输入原交易密码", "请输入新交易密码", "请再次输入新交易密码")

    object CapitalPasswordStyle : UIStyle("请输入原资金密码", "请输入新资金密码", "请再次输入新资金密码")

    object CommunicationPasswordStyle : UIStyle("请输入原通讯密码", "请输入新通讯密码", "请再次输入新通讯密码")
}
