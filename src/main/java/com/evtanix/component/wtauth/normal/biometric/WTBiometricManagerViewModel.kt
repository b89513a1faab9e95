/*
 * Backs the fingerprint-login settings screen by delegating to WtLoginUseCase: it lists trading
 * accounts, reports whether any of them has a fingerprint binding, binds the selected account
 * using its password, and clears all bindings. Callers must set currAccount before bindAccount,
 * which otherwise does nothing. The bind outcome reaches the UI only through loginResult.
 */
package com.evtanix.component.wtauth.normal.biometric

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.domain.WtLoginUseCase
import com.evtanix.component.wt.fingerprint.FingerprintBindParam
import com.evtanix.component.wt.param.LoginParam
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class WTBiometricManagerViewModel @Inject constructor(
	private val wtLoginUseCase: WtLoginUseCase
) : HXBladeViewModel() {
	/**
	 * bindAccount reads this once, when it is called, so changing it later does not affect a bind
	 * that has already started.
	 */
	var currAccount: WtAccount? = null
	private val _loginResult = MutableLiveData<LoginResult>()
	val loginResult: LiveData<LoginResult> = _loginResult
	//清除所有指纹登录令牌
	fun clearAllFingerprintToken() {
		// Runs on the IO dispatcher and reports nothing back, so callers cannot tell when the
		// clearing finished or whether it succeeded.
		viewModelScope.launch(Dispatchers.IO) {
			wtLoginUseCase.clearAllFingerprintBindings()
		}
	}

	/**
	 * 交易是否开启指纹
	 */
	fun hasOpenFingerprint(accountNature: Int = 0): Boolean {
		val accountList = getAccountList(accountNature)
		// Returns at the first account that has binding info; an empty list gives false.
		accountList.forEach {
			if (it.hasFingerprintBindInfo()) return true
		}
		return false
	}

	/**
	 * 获取账号列表
	 */
	fun getAccountList(accountNature: Int = 0): List<WtAccount> {
		// Blocks the calling thread until the use case returns, so callers get the list directly
		// rather than through a callback. Nature 0 lists accounts of every nature.
		return runBlocking {
			wtLoginUseCase.getAccounts(accountNature = accountNature)
		}
	}

	/**
	 * 绑定账户，开启指纹免密登录
	 */
	fun bindAccount(password: String) {
		val tCurrAccount = currAccount ?: return
		viewModelScope.launch {
			val param = LoginParam(
				accountNature = tCurrAccount.accountNature,
				yYBIndex = tCurrAccount.yybInfo.index,
				accountTypeIndex = tCurrAccount.accountTypeIndex,
				account = tCurrAccount.fundAccount,
				password = password,
				authCode = tCurrAccount.loginParam?.authCode,
				svnCode = tCurrAccount.loginParam?.svnCode,
				yYBInfo = tCurrAccount.yybInfo
			)
			// postValue hands the result to observers on the main thread; if two binds finish
			// before it is delivered, observers see only the later one.
			_loginResult.postValue(wtLoginUseCase.bindWithFingerprint(
				FingerprintBindParam(tCurrAccount, param)
			))
		}
	}
}
