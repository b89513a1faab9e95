/*
 * Holds the account list, the switch outcome and the last failed account for the account change
 * dialog, all backed by the trade auth service from Router. queryAccounts fills the list
 * synchronously. changeAccount picks an account by index from that list and publishes the service
 * callback's result with postValue.
 */
package com.evtanix.component.wtauth.dialog.change

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.router.Router

class AccountChangeViewModel : BaseViewModel() {

    //切换状态
    private val _switchState = MutableLiveData<Boolean>()
    val switchState: LiveData<Boolean> = _switchState

    private val _accounts = MutableLiveData<List<WtAccount>>()
    val accounts: LiveData<List<WtAccount>> = _accounts

    private val _failAccount = MutableLiveData<WtAccount>()
    val failAccount: LiveData<WtAccount> = _failAccount

    /**
     * The !! makes construction throw if Router has no ITradeAuthService registered.
     */
    private var authService = Router.getService(ITradeAuthService::class.java)!!

    fun changeAccount(index: Int) {
        // An unset list or an out-of-range index returns without doing anything; for example,
        // index 3 in a list of three accounts.
        val account = _accounts.value?.getOrNull(index) ?: return
        authService.switchFundAccount(account.accountNature, account.fundAccount) {
            // Only LogInSuccess and ReConnectLoginSuccess count as success; postValue is used
            // because it can be called from any thread.
            if (it is LoginResult.LogInSuccess || it is LoginResult.ReConnectLoginSuccess) {
                _switchState.postValue(true)
            } else {
                _switchState.postValue(false)
                // failAccount is posted after the false state, and the page navigates on this
                // value.
                _failAccount.postValue(account)
            }
        }
    }

    fun getCurrAccount(): String {
        // Returns an empty string when no account is online, so only a row whose fundAccount is
        // empty could be marked as selected.
        return authService.queryOnlineFundAccount()?.fundAccount.orEmpty()
    }

    fun queryAccounts(account: WtAccount?) {
        // setValue requires the main thread; a null account queries with accountNature 0.
        _accounts.value = authService.queryFundAccounts(account?.accountNature ?: 0)
    }


}
