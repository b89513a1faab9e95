/*
 * Runs the trade login for the login dialog. login chooses the fingerprint-bind call when the
 * account is already in the service's fingerprint-bound list, and plain login otherwise. Both
 * callbacks go to doResult, which turns the LoginResult into loginState or a message. Failure code
 * -99 instead opens the user_login page.
 */
package com.evtanix.component.wtauth.dialog.login

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.data.model.FailResponse
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wtauth.bindFingerprintLogin
import com.evtanix.component.wtauth.loginWtWithParam
import com.evtanix.component.wtauth.properties.HxPropertyUtils
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.router.Router
import javax.inject.Inject
import stock.tag.StockEnum.AccountType
import stock.tag.StockEnum.AuthType

class AccountLoginViewModel @Inject constructor() : HXBladeViewModel() {

    private var authService = Router.getService(ITradeAuthService::class.java)!!

    //登录状态
    private val _loginState = MutableLiveData<Boolean>()
    val loginState: LiveData<Boolean> = _loginState


    /**
     * The defaults let callers pass only the account and password; for example, with no
     * dynamicPassword, authType becomes TRADE_PWD and accountNature stays 1.
     */
    fun login(
        account: String,
        password: String,
        communicationPassword: String = "",
        dynamicPassword: String = "",
        smsCode: String = "",
        isRebindFlag: Boolean = false,
        accountNature: Int = 1 //是否是信用账户 1：普通  2：信用
        ) {//指纹登录
        val authType = if (dynamicPassword.isNotEmpty()) AuthType.AuthType_DYNAMIC else AuthType.AuthType_TRADE_PWD

        // The match is on fundAccount using TextUtils.equals, which compares null values without
        // throwing.
        val isFingerAccount = authService.queryFingerprintBindAccount().any { TextUtils.equals(it.fundAccount, account) }
        if (isFingerAccount){

            // isClient in the auth property decides whether the login id is treated as a client or
            // a fund account.
            val accountType = if (HxPropertyUtils.getWtAuthProperty().isClient) AccountType.AccountType_Client else AccountType.AccountType_Fund

            // This call always passes AuthType_TRADE_PWD, not the authType computed above, but
            // still forwards dynamicPassword and smsCode.
            authService.bindFingerprintLogin(
                account,
                accountType,
                AuthType.AuthType_TRADE_PWD,
                password,
                communicationPassword,
                dynamicPassword,
                smsCode,
                accountNature
            ) {
                doResult(it)
            }
        } else { //密码登录
            val accountType = if (HxPropertyUtils.getWtAuthProperty().isClient) AccountType.AccountType_Client else AccountType.AccountType_Fund
            authService.loginWtWithParam(
                account,
                accountType,
                authType,
                password,
                communicationPassword,
                dynamicPassword,
                smsCode,
                accountNature
            ) {
                doResult(it)
            }
        }
    }


    companion object {
        /**
         * Declared in the companion as extensions, so they can read the view model's private
         * _loginState.
         */
        private fun AccountLoginViewModel.doResult(result: LoginResult) {
            // Bind success and login success both give true, and both failure types go to
            // doFailResponse. Any other result posts a generic message containing the result's
            // toString and then false.
            if (result is LoginResult.FingerprintBindSuccess) {
                _loginState.postValue(true)
            } else if (result is LoginResult.FingerprintBindFailed) {
                doFailResponse(result.response)
            } else if (result is LoginResult.LogInSuccess || result is LoginResult.ReConnectLoginSuccess) {
                _loginState.postValue(true)
            } else if (result is LoginResult.LogInFailed) {
                doFailResponse(result.response)
            } else {
                setMessage(MessageInfo.Builder().setContent("登录失败,${result}").build())
                _loginState.postValue(false)
            }
        }

        private fun AccountLoginViewModel.doFailResponse(responseValue: FailResponse) {
            // The -99 code only navigates to user_login and posts no loginState, so observers
            // receive nothing for that case.
            if (responseValue.getCodeValue() == -99) {
                val activity = ActivityUtils.getTopActivity()
                HXRouterHelper.newFrameRequest(activity)
                    .setPathNode("user_login")
                    .navigation()
            } else {
                // A blank server message is replaced by the default failure text before false is
                // posted.
                setMessage(MessageInfo.Builder().setContent(responseValue.getMessageText()
                    .takeIf { it.isNotBlank() } ?: "登录失败").build())
                _loginState.postValue(false)
            }
        }
    }
}
