package com.evtanix.component.wt.tradepasswordmodify.feature.base.style

/**
 * Check messages of a password modify page, one style per password kind.
 */
sealed class TipStyle(
    val originPwdEmptyTip: String,
    val newPwdEmptyTip: String,
    val newPwdConfirmEmptyTip: String,
    val newPwdConfirmNotEqualsTip: String
) {
    object TradePasswordStyle : TipStyle("原交易密码不能为空", "新交易密码不能为空", "确认交易密码不能为空", "两次输入的新交易密码不一致")

    object CapitalPasswordStyle : TipStyle("原资金密码不能为空", "新资金密码不能为空", "确认资金密码不能为空", "两次输入的新资金密码不一致")

    object CommunicationPasswordStyle : TipStyle("原通讯密码不能为空", "新通讯密码不能为空", "确认通讯密码不能为空", "两次输入的新通讯密码不一致")
}
