/*
 * Turns the callback-based IWtAuthService calls into suspend functions. Each one suspends inside
 * suspendCoroutine, calls the callback overload with the same arguments, and resumes with whatever
 * Result the callback delivers.
 */
package com.evtanix.component.wtauth

import com.evtanix.component.wtauth.common.Business
import com.evtanix.component.wtauth.common.Result
import com.evtanix.component.wtauth.common.WtResponse
import stock.tag.StockEnum
import stock.tag.StockEnum.AccountType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun IWtAuthService.loginWt(
    investorId: String,
    type: AccountType = AccountType.AccountType_Fund,
    authType: StockEnum.AuthType = StockEnum.AuthType.AuthType_TRADE_PWD,
    tradePwd: String,
    commPwd: String = "",
    dynamicPwd: String = "",
    smsCode: String = "",
    business: Business = Business.STOCK
): Result<WtResponse> =
    suspendCoroutine { cont ->
        loginWt(
            investorId = investorId,
            type = type,
            authType = authType,
            tradePwd = tradePwd,
            commPwd = commPwd,
            dynamicPwd = dynamicPwd,
            smsCode = smsCode,
            business = business,
        ) {
            // If the callback never fires, the coroutine stays suspended for good, because
            // suspendCoroutine cannot be cancelled. If the callback fires twice, the second resume
            // throws IllegalStateException.
            cont.resume(it)
        }
    }

/**
 * fund_account defaults to investorId, matching the default in the interface.
 */
suspend fun IWtAuthService.logOutWt(
    investorId: String? = null,
    fund_account: String? = investorId,
    type: AccountType? = null,
    business: Business? = null,
): Result<String> =
    suspendCoroutine { cont ->
        logOutWt(investorId, fund_account, type, business) {
            cont.resume(it)
        }
    }

/**
 * Unlike the interface, fundAccount has no default here, so callers must pass it, even if only
 * null.
 */
suspend fun IWtAuthService.switchFundAccount(
    business: Business = Business.STOCK,
    fundAccount: String?,
): Result<WtResponse> =
    suspendCoroutine { cont ->
        switchFundAccount(business, fundAccount) {
            cont.resume(it)
        }
    }
