/*
 * Feeds the biometric settings page three LiveData values, which updateFingerprint recomputes from
 * the device's fingerprint state and from the trade auth service's bound-account and fund-account
 * queries. Unbinding one account or all of them goes through the same service, and then
 * updateFingerprint is called to publish new values.
 */
package com.evtanix.component.wtauth.dialog.biometric

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.biometric.fingerprint.FingerprintUtil
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wtauth.dialog.biometric.fingerprint.FingerprintLoginHelper
import com.evtanix.router.Router

class BiometricSettingViewModel : BaseViewModel() {

    private var authService: ITradeAuthService

    private val _isSupportFingerprint = MutableLiveData<Boolean>()
    val isSupportFingerprint: LiveData<Boolean> = _isSupportFingerprint
    private val _hasFingerprint = MutableLiveData<Boolean>()
    val hasFingerprint: LiveData<Boolean> = _hasFingerprint
    private val _wtAccounts = MutableLiveData<List<WtAccount>>()
    val wtAccounts: LiveData<List<WtAccount>> = _wtAccounts

    init {
        // The service is resolved once at construction; the !! throws if the router returns no
        // ITradeAuthService.
        authService = Router.getService(ITradeAuthService::class.java)!!
    }

    fun checkFingerprint(): Boolean {
        return FingerprintLoginHelper.isFingerprintAvailable(context)
    }

    private fun getFingerprintAccounts(): List<WtAccount> {
        // 查询已绑定指纹的账号
        return authService.queryFingerprintBindAccount()
    }

    fun closeAllFingerprint() {
        val accountList = authService.queryFingerprintBindAccount()
        // Iterates over the list queried before the loop and refreshes the LiveData after each
        // unbind.
        for (account in accountList) {
            authService.unbindFingerprint(account)
            updateFingerprint()
        }
    }

    fun closeFingerprint(account: WtAccount) {
        authService.unbindFingerprint(account)
        updateFingerprint()
    }

    fun updateFingerprint() {
        val fingerprintUtil = FingerprintUtil.getInstance(context)
        // 判断设备是否支持指纹识别
        val isSupported = fingerprintUtil.isFingerprintSupported
        // Unsupported devices return here, so hasFingerprint and wtAccounts keep whatever values
        // they had.
        if (!isSupported) {
            _isSupportFingerprint.value = false
            return
        }
        _isSupportFingerprint.value = true
        val accounts = getFingerprintAccounts()
        // The non-short-circuit or evaluates all three checks, and the account query has already
        // run; any missing enrolled fingerprint, insecure keyguard or empty bound list publishes
        // false and skips the account list.
        if (!fingerprintUtil.isFingerprintEnrolled or
            !fingerprintUtil.isKeyguardSecure or
            accounts.isEmpty()
        ) {
            _hasFingerprint.value = false
            return
        }
        _hasFingerprint.value = true
        // The list shows every fund account, not only the bound ones; each row's switch reflects
        // that account's own binding.
        _wtAccounts.value = getWtAccounts()
    }

    private fun getWtAccounts(): List<WtAccount> {
        return authService.queryFundAccounts()
    }

}
