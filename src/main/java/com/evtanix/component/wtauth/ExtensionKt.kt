/*
 * Builds login requests for ITradeAuthService and supplies small helpers for reading input and
 * checking accounts. Both login helpers fill an identical LoginParam: the second positional
 * argument is fixed at 0 and the branch info is always defaultYybInfo. loginWtWithParam sends that
 * param straight to loginWt. bindFingerprintLogin wraps it with a blank WtAccount and sends it to
 * bindFingerprint. isOnlineFundAccount asks GMLoginManager first and only then looks up the
 * service through Router.
 */
package com.evtanix.component.wtauth

import android.widget.EditText
import com.evtanix.component.gm.login.GMLoginManager
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.data.model.YYBInfo
import com.evtanix.component.wt.fingerprint.FingerprintBindParam
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.router.Router
import stock.tag.StockEnum
import stock.tag.StockEnum.AccountType

/**
 * A single shared instance with index 0 and empty text fields, passed as yYBInfo by both login
 * builders below.
 */
val defaultYybInfo =
    YYBInfo(
        index = 0,
        name = "",
        type = "",
        code = "",
        qsid = "",
    )

fun EditText.getEditTextString(): String {
    // A null text yields "", so callers always receive a non-null string.
    return this.text?.toString() ?: ""
}

fun WtAccount.isOnlineFundAccount(): Boolean {
    // When GMLoginManager reports login as unavailable for this investorId, the answer is false
    // and the trade service is never queried.
    if (GMLoginManager.isLoginUnavailable(this.investorId)) {
        return false
    }
    val onlineWtAccount = Router.getService(ITradeAuthService::class.java)?.queryOnlineFundAccount()
    // If no ITradeAuthService is registered, or no account is online, the left side is null and
    // the result is false, because this is non-null; otherwise the result rests on WtAccount's
    // equals.
    return onlineWtAccount == this
}

fun ITradeAuthService.loginWtWithParam(
    investorId: String,
    type: AccountType = AccountType.AccountType_Fund,
    authType: StockEnum.AuthType = StockEnum.AuthType.AuthType_TRADE_PWD,
    tradePwd: String,
    commPwd: String = "",
    dynamicPwd: String = "",
    smsCode: String = "",
    accountNature: Int = 1,
    callBack: ((LoginResult) -> Unit)? = null
) {
    // Positional arguments in order: accountNature (default 1), a fixed 0, then the account type's
    // protobuf number.
    loginWt(
        LoginParam(
            accountNature,
            0,
            type.number,
            communicationPwd = commPwd,
            dynamicCode = dynamicPwd,
            account = investorId,
            password = tradePwd,
            authCode = smsCode,
            yYBInfo = defaultYybInfo,
            authType = authType
        ),
        callBack
    )
}

fun ITradeAuthService.bindFingerprintLogin(
    investorId: String,
    type: AccountType = AccountType.AccountType_Fund,
    authType: StockEnum.AuthType = StockEnum.AuthType.AuthType_TRADE_PWD,
    tradePwd: String,
    commPwd: String = "",
    dynamicPwd: String = "",
    smsCode: String = "",
    accountNature: Int = 1,
    callBack: ((LoginResult) -> Unit)? = null
) {
    val loginParam = LoginParam(
        accountNature,
        0,
        type.number,
        communicationPwd = commPwd,
        dynamicCode = dynamicPwd,
        account = investorId,
        password = tradePwd,
        authCode = smsCode,
        yYBInfo = defaultYybInfo,
        authType = authType
    )
    // wtAccount is a freshly constructed default WtAccount, so only loginParam carries the
    // account's identity.
    bindFingerprint(
        loginParam = FingerprintBindParam(
            wtAccount = WtAccount(),
            loginParam = loginParam
        ),
        callBack = callBack
    )
}
