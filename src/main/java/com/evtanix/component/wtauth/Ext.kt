/*
 * Converts between the login layer's types and the wtauth module's types. A LoginResult becomes a
 * WtResponse, or a Result wrapping one, taking account fields from the success response when there
 * is one and otherwise from the attached login parameters. WtFundAccount and WtAccount convert
 * both ways, with account nature and Business linked through the 1/2 mapping below and the token
 * carried as UTF-8 bytes.
 */
package com.evtanix.component.wtauth

import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.LoginState
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.data.model.YYBInfo
import com.evtanix.component.wt.fingerprint.FingerprintBindInfo
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wtauth.common.Business
import com.evtanix.component.wtauth.common.Result
import com.evtanix.component.wtauth.common.TokenHardware
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.component.wtauth.common.WtResponse
import stock.tag.StockEnum

/**
 * Fallback 营业部 entry attached as the yYBInfo of every LoginParam built in toWtAccount, listing
 * 资金账号 as its only account type.
 */
val DEFAULT_YYB_INFO = YYBInfo(
    index = 0,
    name = "普通交易",
    type = "0",
    code = "0",
    accountTypeWithoutIndexList = arrayListOf<String>().apply {
        add("资金账号")
    }
)

/**
 * Both login-success cases read the same fields from response.getAccountValue(); fingerprint
 * binding reads the bound account directly and passes an empty message.
 */
fun LoginResult.toWtResponse(): WtResponse {
    if (this is LoginResult.LogInSuccess) {
        val response = this.response
        val accountId = response.getAccountValue().TransformRPC().getClientName()
        val fundAccount = response.getAccountValue().fundAccount
        val investorId = response.getAccountValue().investorId
        val accountType = StockEnum.AccountType.forNumber(response.getAccountValue().accountTypeIndex)
        val business = response.getAccountValue().accountNature.toBusiness()
        val message = response.getMessageValue()
        return WtResponse(accountId, fundAccount, investorId, accountType, business, message)
    }
    if (this is LoginResult.ReConnectLoginSuccess) {
        val response = this.response
        val accountId = response.getAccountValue().TransformRPC().getClientName()
        val fundAccount = response.getAccountValue().fundAccount
        val investorId = response.getAccountValue().investorId
        val accountType = StockEnum.AccountType.forNumber(response.getAccountValue().accountTypeIndex)
        val business = response.getAccountValue().accountNature.toBusiness()
        val message = response.getMessageValue()
        return WtResponse(accountId, fundAccount, investorId, accountType, business, message)
    }
    if (this is LoginResult.FingerprintBindSuccess) {
        val response = bindAccount
        val accountId = response.TransformRPC().getClientName()
        val fundAccount = response.fundAccount
        val investorId = response.investorId
        val accountType = StockEnum.AccountType.forNumber(response.accountTypeIndex)
        val business = response.accountNature.toBusiness()
        val message = ""
        return WtResponse(accountId, fundAccount, investorId, accountType, business, message)
    }
    // Any other result, including LogOutSuccess, falls back to loginParam and fills only
    // investorId, type and business; with no loginParam an empty WtResponse is returned.
    loginParam?.let {
        val investorId = it.account
        val accountType = StockEnum.AccountType.forNumber(it.accountTypeIndex)
        val business = it.accountNature.toBusiness()
        return WtResponse(investorId = investorId, type = accountType, business = business)
    }
    return WtResponse()
}

/**
 * Only the four success cases yield Result.success. Failures that carry a response use its
 * message, or the case name when that message is blank, and pass its code; the remaining failures
 * pass only the case name.
 */
fun LoginResult.toResult(): Result<WtResponse> {
    return when (this) {
        is LoginResult.LogInSuccess -> Result.success(toWtResponse())
        is LoginResult.ReConnectLoginSuccess -> Result.success(toWtResponse())
        is LoginResult.FingerprintBindSuccess -> Result.success(toWtResponse())
        is LoginResult.LogOutSuccess -> Result.success(toWtResponse())
        is LoginResult.LogInException -> Result.error("LogInException")
        is LoginResult.FingerprintBindFailed -> Result.error(
            response.getMessageText().takeIf { it.isNotBlank() } ?: "FingerprintBindFailed",
            response.getCodeValue(),
        )
        LoginResult.LOGGING -> Result.error("LOGGING")
        is LoginResult.LogInEmpty -> Result.error("LogInEmpty")
        is LoginResult.LogInFailed -> Result.error(
            response.getMessageText().takeIf { it.isNotBlank() } ?: "LogInFailed",
            response.getCodeValue(),
        )
        is LoginResult.LogInTimeOut -> Result.error("LogInTimeOut")
        is LoginResult.ReConnectLoginFailed -> Result.error(
            response.getMessageText().takeIf { it.isNotBlank() } ?: "ReConnectLoginFailed",
            response.getCodeValue(),
        )
        else -> Result.error("")
    }
}

/**
 * STOCK maps to 1 and every other Business to 2; toBusiness reverses this, so a round trip gives
 * back STOCK or MARGIN, e.g. MARGIN -> 2 -> MARGIN.
 */
fun Business.toAccountNature(): Int {
    return when (this) {
        Business.STOCK -> 1
        else -> 2
    }
}

/**
 * Any value other than 1 is treated as MARGIN, including 0 or negative numbers.
 */
fun Int.toBusiness(): Business {
    return when (this) {
        1 -> Business.STOCK
        else -> Business.MARGIN
    }
}

fun WtFundAccount.toWtAccount(): WtAccount {
    val clientName = client_name
    val investorId = investorId
    val fundAccount = fund_account
    val userId = this.user_id
    val accountTypeIndex = this.type.number
    val accountNature = business.toAccountNature()
    // A new FingerprintBindInfo is made on each call, stamped with the current time in
    // milliseconds; the token is stored as UTF-8 bytes, which toWtFundAccount decodes with the
    // same charset.
    val fingerprintBindInfo = FingerprintBindInfo(
        TokenHardware.uniqueIDFromSystem,
        System.currentTimeMillis().toString(),
        token.toByteArray()
    )
    val prompt = this.prompt
    val jjRiskLevel = this.jjRiskLevel
    val yjsgSupport = yjsgSupport
    val currentCounterType = currentCounterType
    val organFlag = organFlag
    val holderList = holder_list.toMutableList()
    // The login parameters reuse investorId as the account and always attach DEFAULT_YYB_INFO.
    val loginParam = LoginParam(
        account = investorId,
        password = this.password,
        accountTypeIndex = this.type.number,
        yYBInfo = DEFAULT_YYB_INFO
    )
    // isOnline chooses only between LogIn and LogOut.
    val loginState = if (isOnline) LoginState.LogIn else LoginState.LogOut
    return WtAccount(
        clientName,
        investorId,
        fundAccount,
        userId,
        accountTypeIndex,
        accountNature,
        fingerprintBindInfo,
        prompt,
        jjRiskLevel,
        yjsgSupport,
        currentCounterType,
        organFlag,
        holderList,
        loginParam,
        loginState,
    )
}

fun WtAccount.toWtFundAccount(): WtFundAccount {
    // Display and holder fields come from the TransformRPC view, not from the account's own
    // properties.
    val rpcAccountInfo = TransformRPC()
    val accountId = rpcAccountInfo.getClientName()
    val investorId = this.investorId
    val fundAccount = this.fundAccount
    val userId = this.userId
    val accountType = StockEnum.AccountType.forNumber(this.accountTypeIndex)
    val business = accountNature.toBusiness()
    // With no fingerprint binding the token is empty, and with no loginParam the password is
    // empty.
    val token = fingerprintBindInfo?.encryptedToken?.let { String(it, Charsets.UTF_8) } ?: ""
    val password = loginParam?.password ?: ""
    val prompt = rpcAccountInfo.getPrompt()
    val jjRiskLevel = rpcAccountInfo.getJjRiskLevel()
    val yjsgSupport = rpcAccountInfo.getYjsgSupport()
    val currentCounterType = rpcAccountInfo.getCurrentCounterType()
    val organFlag = rpcAccountInfo.isOrganFlag()
    val holderList = rpcAccountInfo.getHolderList()
    // Online status is taken from isLoggedIn() at the moment of conversion.
    val isOnline = isLoggedIn()
    return WtFundAccount(
        accountId,
        investorId,
        fundAccount,
        userId,
        accountType,
        business,
        token,
        password,
        prompt,
        jjRiskLevel,
        yjsgSupport,
        currentCounterType,
        organFlag,
        holderList,
        isOnline,
    )
}
