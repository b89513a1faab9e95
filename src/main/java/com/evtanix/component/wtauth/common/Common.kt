/*
 * Converts between the service's WtResponse and wtauth's WtFundAccount; the fourth WtFundAccount
 * argument is always set to 0, and the reverse conversion does not pass it on.
 */
package com.evtanix.component.wtauth.common

/** 服务返回的数据结构转为wtauth数据结构*/
fun WtResponse.transformWtFundAccount(): WtFundAccount {
    return WtFundAccount(
        this.client_name,
        this.investorId,
        this.fund_account,
        0,
        this.type,
        this.business
    )
}

/** wtauth数据结构转为服务返回的数据结构*/
fun WtFundAccount.transformWtResponse(): WtResponse {
    return WtResponse(
        this.client_name,
        this.fund_account,
        this.investorId,
        this.type,
        this.business
    )
}
