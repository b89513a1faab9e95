/*
 * Sends a fingerprint-binding request to ITradeAuthService and turns the result into state the
 * page can observe. bindFingerprintLogin uses the trade-password auth type. Success posts true to
 * bindState, which FingerprintOpenPage watches. Failure is shown through setMessage using the
 * response text, and any other result is dropped.
 */
package com.evtanix.component.wtauth.dialog.biometric.fingerprint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wtauth.bindFingerprintLogin
import com.evtanix.component.wtauth.properties.HxPropertyUtils
import com.evtanix.router.Router
import stock.tag.StockEnum

/**
 * 生物信息openViewModel
 */

class FingerprintOpenViewModel : BaseViewModel() {
    private val authService : ITradeAuthService = Router.getService(ITradeAuthService::class.java)
    private val _bindState = MutableLiveData<Boolean>()
    val bindState: LiveData<Boolean> = _bindState

    /**
     * 指纹绑定
     */
    fun bindFingerprint(
        account: String,
        password: String,
        communicationPassword: String = "",
        dynamicPassword: String = "",
        smsCode: String = "",
        accountNature: Int = 1
    ) {
        // The account type is Client when wtAuthProperty.isClient is true and Fund otherwise; the
        // optional passwords and SMS code default to empty strings.
        authService.bindFingerprintLogin(
            account,
            if (HxPropertyUtils.wtAuthProperty.isClient) StockEnum.AccountType.AccountType_Client else StockEnum.AccountType.AccountType_Fund,
            StockEnum.AuthType.AuthType_TRADE_PWD,
            password,
            communicationPassword,
            dynamicPassword,
            smsCode,
            accountNature
        ) {
            when (it) {
                is LoginResult.FingerprintBindSuccess -> {
                    // postValue lets this callback run on any thread, with the value delivered to
                    // observers on the main thread.
                    _bindState.postValue(true)
                }

                is LoginResult.FingerprintBindFailed -> {
                    // A failure leaves bindState untouched, so the page's observer does not
                    // navigate.
                    setMessage(MessageInfo.Builder().apply {
                        content = it.response.getMessageText()
                    }.build())
                }
                else -> {}
            }
        }
    }
}
