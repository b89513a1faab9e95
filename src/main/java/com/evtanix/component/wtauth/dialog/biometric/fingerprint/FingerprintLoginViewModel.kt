/*
 * Runs a fingerprint login for a trade account through ITradeAuthService and exposes the outcome
 * as boolean LiveData. Any result other than LogInSuccess also makes the service unbind that
 * account's fingerprint.
 */
package com.evtanix.component.wtauth.dialog.biometric.fingerprint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.fingerprint.FingerprintLoginParam
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.router.Router

class FingerprintLoginViewModel : BaseViewModel() {

    /**
     * Fetched when the view model is constructed; the !! throws if the router has no
     * ITradeAuthService.
     */
    private val authService = Router.getService(ITradeAuthService::class.java)!!

    private val _loginState = MutableLiveData<Boolean>()
    /**
     * Exposed as read-only LiveData, so only login can change the value.
     */
    val loginState: LiveData<Boolean> = _loginState
    fun login(wtAccount: WtAccount) {
        authService.loginFingerprint(FingerprintLoginParam(wtAccount)) { applyResult ->
            if (applyResult is LoginResult.LogInSuccess) {
                // postValue lets the service callback run on any thread; observers see true only
                // for LogInSuccess.
                _loginState.postValue(true)
            } else {
                _loginState.postValue(false)
                authService.unbindFingerprint(wtAccount)
            }
        }
    }
}
