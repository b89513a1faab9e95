/*
 * Logs in to a trading account and reports the outcome through addAccount: the account string on
 * success, or null on failure. The account type comes from the isClient property, and the auth
 * type depends on whether a dynamic password was given. Failures also show a message through
 * setMessage. A failed login with code -99 opens the user_login page and posts nothing. Values are
 * sent with postValue, so the login callback may run on any thread.
 */
package com.evtanix.component.wtauth.dialog.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wtauth.loginWtWithParam
import com.evtanix.component.wtauth.properties.HxPropertyUtils
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.router.Router

import stock.tag.StockEnum.AccountType
import stock.tag.StockEnum.AuthType

class AccountAddViewModel : BaseViewModel() {

    /**
     * Resolved when the view model is constructed; the non-null assertion throws if the service is
     * missing.
     */
    private val authService: ITradeAuthService = Router.getService(ITradeAuthService::class.java)!!

    private val _addAccount = MutableLiveData<String?>()
    val addAccount: LiveData<String?> = _addAccount


    fun login(account: String, password: String, communicationPassword: String = "", dynamicPassword: String = "", smsCode: String = "", accountNature :Int= 1) {
        // Any non-empty dynamic password selects dynamic authentication, even when a trade
        // password is also given.
        val authType =
            if (dynamicPassword.isNotEmpty()) AuthType.AuthType_DYNAMIC else AuthType.AuthType_TRADE_PWD
        authService.loginWtWithParam(
            account,
            if (!HxPropertyUtils.wtAuthProperty.isClient) AccountType.AccountType_Fund else AccountType.AccountType_Client,
            authType,
            password,
            communicationPassword,
            dynamicPassword,
            smsCode,
            accountNature
        ) {

            run {
                when (it) {

                    is LoginResult.ReConnectLoginSuccess, is LoginResult.LogInSuccess -> {
                        // Both a fresh login and a reconnect login count as success, and observers
                        // receive the account that was entered.
                        _addAccount.postValue(account)
                    }

                    is LoginResult.LogInFailed -> {
                        // In this branch neither a message nor a value is posted, so observers of
                        // addAccount see nothing.
                        if (it.response.getCodeValue() == -99) {
                            //需要跳转登录页面
                            HXRouterHelper.newFrameRequest(ActivityUtils.getTopActivity())
                                .setPathNode(
                                    "user_login"
                                ).navigation()
                        } else {
                            // Blank server text is replaced with a fixed fallback message before
                            // it is shown, and null then signals failure.
                            setMessage(MessageInfo.Builder().apply { setContent(it.response.getMessageText().ifBlank { "登录失败" }) }.build())
                            _addAccount.postValue(null)
                        }
                    }
                    else -> {
                        // Any other result type counts as failure, and its string form is appended
                        // to the message.
                        setMessage(MessageInfo.Builder().apply { setContent("登录失败,$it") }.build())
                        _addAccount.postValue(null)
                    }
                }


            }
        }
    }


}
