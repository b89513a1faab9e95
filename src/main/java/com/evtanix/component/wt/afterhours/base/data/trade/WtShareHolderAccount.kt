/*
 * One shareholder account record whose defaults allow construction with no arguments.
 */
package com.evtanix.component.wt.afterhours.base.data.trade

/**
 * Equality and copy use only these constructor fields, not the alias properties below.
 */
data class WtShareHolderAccount(
    val clientId: String = "",           // 资金账号
    val stockHolder: String = "",        // 股东账号
    val isMainAccount: Boolean = false,  // 是否是主账户
    val currency: String = "",           // 币种
    val exchangeName: String = "",       // 交易所名称
    val exchangeId: String = "",         // 交易所id
    val seatNo: String = "",             // 席位号
    val holderType: String = "",         // 股东性质
    val holderStatus: String = "",       // 股东账号状态
) {
    /** 股东账号，界面与交易请求按此名称读取 */
    val stockHolderName: String
        get() = stockHolder

    /** 是否主股东账户 */
    val isPrimaryAccount: Boolean
        get() = isMainAccount

    /** 交易所名称 */
    val exchangeDisplayName: String
        get() = exchangeName
}
