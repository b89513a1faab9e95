/*
 * Forwards trade-account login, logout, fingerprint binding and account queries to an
 * ITradeAuthService fetched from Router, and publishes the results through LiveData pairs.
 * Callback-style service calls post their results from inside the callback, so observers get them
 * on the main thread whatever thread the service answers on. queryFundAccounts calls the service
 * directly and posts the list it returns. queryFingerprintBindAccount hands its result straight
 * back to the caller. unbindFingerprint posts nothing.
 */
package com.evtanix.component.wtauth.floating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.fingerprint.FingerprintLoginParam
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wtauth.bindFingerprintLogin
import com.evtanix.component.wtauth.defaultYybInfo
import com.evtanix.component.wtauth.properties.HxPropertyUtils
import com.evtanix.router.Router
import stock.tag.StockEnum

class WtLoginViewModel : BaseViewModel() {

    /**
     * The `!!` makes construction throw NullPointerException when Router returns no
     * ITradeAuthService, so a missing registration fails when the ViewModel is created rather than
     * on the first call.
     */
    private var authService: ITradeAuthService = Router.getService(ITradeAuthService::class.java)!!

    /**
     * Each private MutableLiveData is written only inside this class, and the public LiveData next
     * to it is the read-only view that observers subscribe to.
     */
    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult

    private val _logoutResponse = MutableLiveData<LoginResult>()
    val logoutResponse: LiveData<LoginResult> = _logoutResponse

    private val _fundAccountList = MutableLiveData<List<WtAccount>>()
    val fundAccountList: LiveData<List<WtAccount>> = _fundAccountList

    private val _queryFingerprintBindAccountResponse = MutableLiveData<List<WtAccount>?>()
    val queryFingerprintBindAccountResponse: LiveData<List<WtAccount>?> =
        _queryFingerprintBindAccountResponse

    private val _bindFingerprintResponse = MutableLiveData<LoginResult?>()
    val bindFingerprintResponse: LiveData<LoginResult?> = _bindFingerprintResponse

    private val _unbindFingerprintResponse = MutableLiveData<LoginResult?>()
    val unbindFingerprintResponse: LiveData<LoginResult?> = _unbindFingerprintResponse

    private val _loginFingerprintResponse = MutableLiveData<LoginResult?>()
    val loginFingerprintResponse: LiveData<LoginResult?> = _loginFingerprintResponse

    fun bindFingerprint(
        investorId: String,
        type: StockEnum.AccountType,
        tradePwd: String,
        accountNature: Int,
        authType: StockEnum.AuthType = StockEnum.AuthType.AuthType_TRADE_PWD,
    ) {
        // The two "," strings and the empty string are passed to the bindFingerprintLogin
        // extension exactly as written, and the caller cannot change them.
        authService.bindFingerprintLogin(
            investorId,
            type,
            authType,
            tradePwd,
            ",",
            ",",
            "",
            accountNature
        ) {
            // postValue is safe from any thread. If several results are posted before the main
            // thread runs, observers receive only the last one.
            _bindFingerprintResponse.postValue(it)
        }
    }

    fun logOutWt() {
        authService.logOutWtOnlineFundAccount {
            _logoutResponse.postValue(it)
        }
    }

    fun loginFingerprint(account: WtAccount) {
        authService.loginFingerprint(FingerprintLoginParam(account)) {
            _loginFingerprintResponse.postValue(it)
        }
    }

    /**
     * When no type is passed, the default is worked out on every call from the wtauth property:
     * isClient true gives AccountType_Client, otherwise AccountType_Fund. accountNature defaults
     * to 1 and authType defaults to trade password.
     */
    fun loginWt(
        investorId: String,
        tradePwd: String,
        commPwd: String = "",
        dynamicPwd: String = "",
        smsCode: String = "",
        type: StockEnum.AccountType = if (HxPropertyUtils.getWtAuthProperty().isClient) {
            StockEnum.AccountType.AccountType_Client
        } else {
            StockEnum.AccountType.AccountType_Fund
        },
        authType: StockEnum.AuthType = StockEnum.AuthType.AuthType_TRADE_PWD,
        accountNature: Int = 1
    ) {
        // yYBIndex is fixed at 0 and yYBInfo comes from defaultYybInfo. accountTypeIndex takes the
        // enum's number.
        val params = LoginParam(
            accountNature = accountNature,
            yYBIndex = 0,
            accountTypeIndex = type.number,
            account = investorId,
            password = tradePwd,
            communicationPwd = commPwd,
            dynamicCode = dynamicPwd,
            authCode = smsCode,
            yYBInfo = defaultYybInfo,
            authType = authType
        )
        authService.loginWt(params) {
            _loginResult.postValue(it)
        }
    }

    /**
     * Runs on the caller's thread and returns the service's answer directly, so a blocking service
     * call blocks the caller.
     */
    fun queryFingerprintBindAccount(): List<WtAccount>? {
        return authService.queryFingerprintBindAccount()
    }

    fun queryFundAccounts() {
        // The service call runs on the caller's thread, and `let` only posts the returned list to
        // fundAccountList.
        authService.queryFundAccounts().let {
            _fundAccountList.postValue(it)
        }
    }

    fun unbindFingerprint(account: WtAccount) {
        // No result is published for unbinding, so callers cannot observe whether it succeeded.
        authService.unbindFingerprint(account)
    }
}
