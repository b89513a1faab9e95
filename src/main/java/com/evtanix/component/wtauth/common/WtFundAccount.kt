package com.evtanix.component.wtauth.common

import stock.tag.StockEnum

/**
 * 资金账号
 * @param client_name String 客户名称
 * @param investorId String 投资者id
 * @param fund_account String 资金账号
 * @param user_id Int 用户id
 * @param type AccountType 账号类型
 * @param business Business 业务类型
 * @param token String 登陆token
 * @param password String 密码
 * @param prompt String 消息提示
 * @param jjRiskLevel String 基金风险等级
 * @param currentCounterType CounterType 交易主机类型
 * @param organFlag Boolean 机构标识
 * @param holder_list List<WtShareHolderAccount> 股东账号
 * @param isOnline Boolean 登陆状态
 */
data class WtFundAccount(
    val client_name:String,
    val investorId: String,
    val fund_account: String,
    val user_id: Int,
    val type: StockEnum.AccountType,
    val business: Business = Business.STOCK,
    var token: String = "",
    val password: String = "",
    val prompt: String = "",
    val jjRiskLevel: String = "",
    val yjsgSupport: String = "",
    val currentCounterType: StockEnum.CounterType = StockEnum.CounterType.UNRECOGNIZED,
    val organFlag: Boolean = false,
    val holder_list: List<WtShareHolderAccount> = mutableListOf(),
    var isOnline: Boolean = false
) {
    /**
     * investorId/fund_account/type/business 四个字段确定唯一
     */
    override fun equals(other: Any?): Boolean {
        // Only investorId, fund_account, type and business decide equality. Token, isOnline,
        // password, holder_list and the other fields are ignored, so a fresh login with a new
        // token still matches the same account.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WtFundAccount
        if (investorId != other.investorId) return false
        if (fund_account != other.fund_account) return false
        if (type != other.type) return false
        return business == other.business
    }

    /**
     * This hash uses exactly the four equality fields, so changing the var fields token or
     * isOnline never moves an account inside a HashSet or HashMap.
     */
    override fun hashCode(): Int {
        var result = investorId.hashCode()
        result = 31 * result + fund_account.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + business.hashCode()
        return result
    }
}
