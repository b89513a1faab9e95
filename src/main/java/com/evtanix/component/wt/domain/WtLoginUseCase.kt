/*
 * Coordinates account login, fingerprint login and binding, margin and option second-level logins,
 * and logout over LoginRepository, DataRequestRepository and IAccountManager. The AtomicBoolean
 * isLogging lets one login or bind run at a time. The login, bind and reLogin entry points claim
 * it with compareAndSet(false, true) and answer Reason.IsLogging when it is already taken, and the
 * flows release it on each result they handle. Results reach observers through notifyCallbacks,
 * and successful logins end in accountManager.resetAccount with the account marked LogIn.
 */
package com.evtanix.component.wt.domain

import com.evtanix.component.wt.account.IAccountManager
import com.evtanix.component.wt.data.model.FailResponse
import com.evtanix.component.wt.data.model.From
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.LoginState
import com.evtanix.component.wt.data.model.PersonalInfoResult
import com.evtanix.component.wt.data.model.Reason
import com.evtanix.component.wt.data.model.SuccessResponse
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.data.model.YYBInfo
import com.evtanix.component.wt.datasource.rpc.PRCLoginResponseHandler
import com.evtanix.component.wt.fingerprint.FingerprintBindParam
import com.evtanix.component.wt.fingerprint.FingerprintLoginParam
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wt.param.MarginSecondLoginParam
import com.evtanix.component.wt.param.OptionSecondLoginParam
import com.evtanix.component.wt.repository.DataRequestRepository
import com.evtanix.component.wt.repository.LoginRepository
import com.evtanix.component.wt.util.envFlag
import com.evtanix.component.wt.util.toMarginSecondAccount
import com.evtanix.component.wt.util.toOptionSecondAccount
import com.evtanix.component.wt.util.toWtAccount
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import stock.StockLogin
import stock.tag.StockEnum

/**
 * Top-level, so every WtLoginUseCase instance shares one list. CopyOnWriteArrayList lets
 * notifyCallbacks iterate a snapshot while listeners are added or removed, even from inside a
 * callback.
 */
val loginListeners = CopyOnWriteArrayList<(LoginResult) -> Unit>()

class WtLoginUseCase @Inject constructor(
    val loginRepository: LoginRepository,
    val dataRequestRepository: DataRequestRepository,
    private val accountManager: IAccountManager,
    private val rpcLoginResponseHandler: PRCLoginResponseHandler
) {

    val currentAccount: WtAccount?
        get() = accountManager.getCurrentAccount()

    fun addCallback(callBack: ((LoginResult) -> Unit)) {
        // The duplicate check uses equals on the function object, so adding the same instance
        // twice registers it only once.
        if (callBack !in loginListeners) {
            loginListeners.add(callBack)
        }
    }

    fun notifyCallbacks(loginResult: LoginResult) {
        loginListeners.forEach {
            it.invoke(loginResult)
        }
    }

    suspend fun getPersonalInfo(): PersonalInfoResult {
        return loginRepository.queryUserInfo()
    }

    // Precondition: the caller already holds isLogging, as loginWithFingerprint does. This
    // overload clears the flag on every path but never calls notifyCallbacks.
    suspend fun doLogin(loginParam: FingerprintLoginParam): LoginResult {
        if (loginParam.wtAccount.fingerprintBindInfo == null) {
            isLogging.getAndSet(false)
            throw  RuntimeException("The fingerprintBindInfo is null!")
        }
        // Natures 1 and 3 both use the normal fingerprint login and nature 2 uses the margin one;
        // any other value clears the flag and throws.
        val loginResult = when (loginParam.wtAccount.accountNature) {
            1 -> loginRepository.loginNormalAccountWithFingerprint(
                loginParam
            )
            2 -> loginRepository.loginMarginAccountWithFingerprint(loginParam)
            3 -> loginRepository.loginNormalAccountWithFingerprint(
                loginParam
            )
            else -> {
                isLogging.getAndSet(false)
                throw IllegalArgumentException("Cannot recognize the param:$loginParam")
            }
        }

        when (loginResult) {
            is LoginResult.LogInSuccess -> {
                isLogging.getAndSet(false)
                setLoginAccount(loginParam)
            }
            is LoginResult.LogInFailed, is LoginResult.LogInTimeOut, is LoginResult.LogInException -> {
                isLogging.getAndSet(false)
            }
            else -> {
                isLogging.getAndSet(false)
                throw IllegalArgumentException("Unprocessable unexpected events :$loginResult")
            }
        }
        return loginResult
    }

    // Second step for accountNature 3. After the normal login succeeds, the same account and
    // password are sent as an option second-level login. This method clears isLogging itself. On
    // success it stores the account via setLoginAccount, then attaches the option second account
    // to whatever getCurrentAccount returns at that point.
    suspend fun handleOptionLogin(loginParam: LoginParam): LoginResult {
        val optionSecondLoginParam = OptionSecondLoginParam(
            account = loginParam.account,
            password = loginParam.password
        )
        val loginResult = loginRepository.loginOptionSecondAccount(optionSecondLoginParam)
        isLogging.getAndSet(false)
        if (loginResult is LoginResult.LogInSuccess) {
            setLoginAccount(loginParam)
            applyOptionSecondLoginParam(optionSecondLoginParam)
        }
        return loginResult
    }

    fun hasLoggedInAccount(): Boolean {
        return currentAccount?.isLoggedIn() == true
    }

    suspend fun logoutAllAccount(): LoginResult {
        val accountNature = currentAccount?.accountNature ?: 0
        val accounts = accountManager.loadAccounts().toTypedArray()
        return doLogout(accountNature, *accounts)
    }

    suspend fun loginWithFingerprint(loginParam: FingerprintLoginParam): LoginResult {
        if (isLogging.compareAndSet(false, true)) {
            val account = accountManager.getCurrentAccount()
            // When the current account is already logged in, dataRequestRepository.login is called
            // with its nature before the fingerprint login runs; doLogout starts with the same
            // call.
            if (account != null && account.loginState == LoginState.LogIn) {
                dataRequestRepository.login(account.accountNature)
            }
            return doLogin(loginParam)
        }
        // Another login or bind holds isLogging, so nothing is sent and the caller gets
        // Reason.IsLogging.
        return LoginResult.LogInFailed(
            loginParam = loginParam.wtAccount.loginParam,
            reason = Reason.IsLogging
        )
    }

    suspend fun bindWithFingerprint(loginParam: FingerprintBindParam): LoginResult {
        if (!isLogging.compareAndSet(false, true)) {
            return LoginResult.FingerprintBindFailed(
                response = FailResponse(),
                loginParam = loginParam.loginParam,
                reason = Reason.IsLogging
            )
        }
        val bindResult = loginRepository.bindFingerprint(loginParam)
        notifyCallbacks(bindResult)
        when (bindResult) {
            is LoginResult.FingerprintBindSuccess -> {
                val wtAccount = bindResult.bindAccount
                // The bound account is stored as logged in through resetAccount, the same way as
                // after a fingerprint login.
                wtAccount.loginState = LoginState.LogIn
                accountManager.resetAccount(wtAccount)
                isLogging.getAndSet(false)
            }
            is LoginResult.LogInFailed, is LoginResult.LogInTimeOut, is LoginResult.LogInException, is LoginResult.FingerprintBindFailed -> {
                isLogging.getAndSet(false)
            }
            else -> {
                isLogging.getAndSet(false)
                throw IllegalArgumentException("Unprocessable unexpected events :$bindResult")
            }
        }
        return bindResult
    }

    suspend fun logoutAccount(account: WtAccount): LoginResult {
        return doLogout(account.accountNature, account)
    }

    suspend fun deleteFundAccount(wtAccount: WtAccount): Boolean {
        // Only the current account is logged out. The return value is
        // accountManager.isAccountLoggedIn for this account after that step.
        if (wtAccount == accountManager.getCurrentAccount()) {
            doLogout(wtAccount.accountNature, wtAccount)
        }
        return accountManager.isAccountLoggedIn(wtAccount)
    }

    suspend fun clearAllFingerprintBindings() {
        // Delegates entirely to accountManager.refreshAccounts; no binding fields are touched
        // here.
        accountManager.refreshAccounts()
    }

    suspend fun clearFingerprintToken(accounts: Array<WtAccount>) {
        accounts.map {
            accountManager.updateAccount(it)
        }
    }

    suspend fun updateAccount(account: WtAccount): WtAccount? {
        return accountManager.verifyAccount(account)
    }

    suspend fun getLastFundAccount(accountNature: Int = 1): WtAccount? {
        val accounts = getAccounts(accountNature = accountNature)
        if (accounts.isEmpty()) return null
        return accounts[accounts.size - 1]
    }

    fun getAccountsByNature(accountNature: Int): List<WtAccount> {
        return accountManager.getAccounts(accountNature)
    }

    suspend fun queryFingerprintBindAccount(): List<WtAccount> = getAccounts()
        .filter {
            it.hasFingerprintBindInfo()
        }

    val activeAccount: WtAccount?
        get() = accountManager.getCurrentAccount()

    val isLogging = AtomicBoolean()

    val priceTypeNames: List<StockLogin.PriceTypeName>?
        get() = rpcLoginResponseHandler.holderSignature?.priceTypeListList

    val counterType: StockEnum.CounterType
        get() = rpcLoginResponseHandler.counterType ?: StockEnum.CounterType.UNRECOGNIZED

    fun getAllHolderSignature(): StockLogin.AllHolderSignature? {
        return rpcLoginResponseHandler.holderSignature
    }

    // A null marketType keeps every signature; otherwise only those whose exchangeId equals it are
    // kept. Returns null when the handler has no holderSignature, and otherwise a fresh ArrayList,
    // which may be empty.
    fun getHolderSignatures(marketType: StockEnum.MarketType?): List<StockLogin.HolderSignature>? =
        rpcLoginResponseHandler
            .holderSignature
            ?.signatureListList?.filter {
                if (marketType == null) {
                    true
                } else {
                    it.exchangeId == marketType
                }
            }?.toCollection(ArrayList())

    fun getShareHolderAccounts(
        fundAccount: String? = "",
        marketType: StockEnum.MarketType? = null
    ) = accountManager.queryShareHolderList(fundAccount, marketType)

    // Prefers an account flagged is_main_account, and otherwise takes the first in the list. If
    // that yields nothing and marketType is MarketType_BJS, the same search runs on
    // MarketType_SBA. Any other market, or no match there either, gives null.
    fun findMainShareHolderAccount(fundAccount: String, marketType: StockEnum.MarketType? = null) =
        getShareHolderAccounts(fundAccount, marketType).let {
            it.firstOrNull { account ->
                account.is_main_account
            } ?: it.firstOrNull()
        } ?: if (marketType == StockEnum.MarketType.MarketType_BJS) getShareHolderAccounts(
            fundAccount,
            StockEnum.MarketType.MarketType_SBA
        ).let {
            it.firstOrNull { account ->
                account.is_main_account
            } ?: it.firstOrNull()
        } else null

    suspend fun logout(accountNature: Int): LoginResult {
        val accounts = accountManager.loadAccounts()
            .filter { it.accountNature == accountNature }
            .toTypedArray()
        return doLogout(accountNature, *accounts)
    }

    suspend fun logOutWtOnlineFundAccount(): LoginResult {
        // With no current account there is nothing to log out, so success is returned without
        // calling the repository.
        val fundAccount = accountManager.getCurrentAccount() ?: return LoginResult.LogOutSuccess
        return doLogout(fundAccount.accountNature, fundAccount) ?: LoginResult.LogOutSuccess
    }

    // Precondition: the caller holds isLogging. This method never claims the flag but clears it on
    // every branch, through doLoginSuccess, handleOptionLogin or the else branch. Listeners get
    // LOGGING first.
    suspend fun doLogin(loginParam: LoginParam): LoginResult {
        notifyCallbacks(LoginResult.LOGGING)
        // Natures 1, 3 and 4 share the normal login and nature 2 uses the margin login. Nature 3
        // adds an option second-level step once the first login succeeds.
        var loginResult = when (loginParam.accountNature) {
            1, 3, 4 -> loginRepository.loginNormalAccount(
                loginParam
            )
            2 -> loginRepository.loginMarginAccount(loginParam)
            else -> {
                isLogging.getAndSet(false)
                throw IllegalArgumentException("Cannot recognize the param:${loginParam.accountNature}")
            }
        }
        loginResult.loginParam = loginParam

        when (loginResult) {
            is LoginResult.LogInSuccess -> {
                // 判断是否为期权二级账户登录
                if (loginParam.accountNature == 3) {
                    // The first LogInSuccess is replaced by the option step's result, which is
                    // notified and returned here, so listeners never see the first success for
                    // nature 3.
                    loginResult = handleOptionLogin(loginParam)
                    notifyCallbacks(loginResult)
                    return loginResult
                }
                doLoginSuccess(
                    loginResult,
                    loginResult.response.getAccountValue(),
                    loginParam
                )
            }
            is LoginResult.ReConnectLoginSuccess -> {
                // 判断是否为期权二级账户登录
                if (loginParam.accountNature == 3) {
                    // Unlike the branch above, this discards the option result, and listeners get
                    // the ReConnectLoginSuccess itself.
                    handleOptionLogin(loginParam)
                } else {
                    doLoginSuccess(
                        loginResult,
                        loginResult.response.getAccountValue(),
                        loginParam
                    )

                }
            }
            else -> {
                // Failures, timeouts and any other result only release the flag; they are still
                // notified below.
                isLogging.getAndSet(false)
            }
        }
        notifyCallbacks(loginResult)
        return loginResult
    }

    // Releases isLogging before storing the account. With envFlag set, it uses the account from
    // the server response and gives it the request's loginParam and yybInfo. Otherwise
    // setLoginAccount builds the account from the param and already calls resetAccount once, so
    // resetAccount runs twice.
    suspend fun doLoginSuccess(
        loginResult: LoginResult,
        account: WtAccount,
        loginParam: LoginParam,
    ) {
        isLogging.getAndSet(false)

        val loginWtAccount = if (envFlag) {
            account.apply {
                this.loginParam = loginParam
                this.yybInfo = loginParam.yYBInfo
            }
        } else {
            setLoginAccount(loginParam)
        }
        accountManager.resetAccount(loginWtAccount)
    }

    fun applyMarginSecondLoginParam(loginParam: MarginSecondLoginParam) {
        accountManager.getCurrentAccount()?.marginSecondAccount = loginParam.toMarginSecondAccount()
    }

    fun applyOptionSecondLoginParam(loginParam: OptionSecondLoginParam) {
        accountManager.getCurrentAccount()?.optionSecondAccount = loginParam.toOptionSecondAccount()
    }

    suspend fun loginWithAccount(account: WtAccount): LoginResult {
        // When the account is already logged in and is the current one, this returns LogInSuccess
        // with From.AlreadyLogin without contacting the server or touching isLogging.
        if (account.isLoggedIn() && accountManager.getCurrentAccount() == account) return LoginResult.LogInSuccess(
            response = SuccessResponse(account = account),
            loginParam = account.loginParam,
            from = From.AlreadyLogin
        )

        val loginParam = account.loginParam
        return if (loginParam != null) {
            loginWithParam(loginParam)
        } else {
            //缓存的登录参数为null
            LoginResult.LogInFailed(
                response = FailResponse(),
                loginParam = account.loginParam,
                reason = Reason.ParamError
            )
        }

    }

    suspend fun loginWithParam(loginParam: LoginParam): LoginResult {
        if (isLogging.compareAndSet(false, true)) {
            // Sets reConnect on the caller's own param object, so the flag stays true on it after
            // this call.
            loginParam.reConnect = true
            return doLogin(loginParam)
        }
        return LoginResult.LogInFailed(
            loginParam = loginParam,
            reason = Reason.IsLogging
        )
    }

    suspend fun loginWtWithLastAccount(): LoginResult {
        // Picks the account with the largest loginSuccessTime: sortedBy is ascending and last()
        // takes the end. sortedBy is stable, so among equal times the one stored later wins.
        val accounts = getAccountsByNature(0)
        if (accounts.isNotEmpty()) {
            //获取最近一次登录的账户
            val lastAccount = accounts.sortedBy {
                it.loginSuccessTime
            }.last()
            return loginWithAccount(lastAccount)
        }
        return LoginResult.LogInEmpty()
    }

    suspend fun setLoginAccount(
        loginParam: LoginParam
    ): WtAccount {
        val wtAccount = loginParam.toWtAccount()
        // If a matching stored account exists, its fingerprint binding and its margin and option
        // second accounts are copied onto the newly built account, so a password login does not
        // drop them.
        accountManager.verifyAccount(wtAccount)?.let {
            wtAccount.fingerprintBindInfo = it.fingerprintBindInfo
            wtAccount.marginSecondAccount = it.marginSecondAccount
            wtAccount.optionSecondAccount = it.optionSecondAccount
        }
        wtAccount.apply {
            loginState = LoginState.LogIn
            accountManager.resetAccount(this)
        }
        return wtAccount
    }

    suspend fun setLoginAccount(
        loginParam: FingerprintLoginParam
    ): WtAccount {
        // Unlike the LoginParam overload, this stores the param's WtAccount as it is, with no
        // lookup of a saved copy.
        val account = loginParam.wtAccount
        account.apply {
            loginState = LoginState.LogIn
            accountManager.resetAccount(this)
        }
        return account
    }

    // Neither second-level login touches isLogging or notifies listeners. On success the second
    // account is attached to the current account. Any result type other than success, failure,
    // timeout or exception throws.
    suspend fun marginSecondLogin(param: MarginSecondLoginParam): LoginResult {
        return when (val loginResult = loginRepository.loginMarginSecondAccount(param)) {
            is LoginResult.LogInSuccess -> {
                applyMarginSecondLoginParam(param)
                loginResult
            }

            is LoginResult.LogInFailed, is LoginResult.LogInTimeOut, is LoginResult.LogInException -> {
                loginResult
            }

            else -> {
                throw IllegalArgumentException("Unprocessable unexpected events :$loginResult")
            }
        }
    }

    suspend fun optionSecondLogin(param: OptionSecondLoginParam): LoginResult {
        return when (val loginResult = loginRepository.loginOptionSecondAccount(param)) {
            is LoginResult.LogInSuccess -> {
                applyOptionSecondLoginParam(param)
                loginResult
            }

            is LoginResult.LogInFailed, is LoginResult.LogInTimeOut, is LoginResult.LogInException -> {
                loginResult
            }

            else -> {
                throw IllegalArgumentException("Unprocessable unexpected events :$loginResult")
            }
        }
    }

    suspend fun doLogout(accountNature: Int, vararg account: WtAccount): LoginResult {
        if (account.isEmpty()) return LoginResult.LogOutSuccess
        // Only the first account's nature goes to the repository. When the result is
        // LogOutSuccess, its value is set to the accountNature argument; for example,
        // logoutAllAccount with no current account passes 0, so value becomes 0.
        val result = dataRequestRepository.login(account[0].accountNature)
            .apply {
                (this as? LoginResult.LogOutSuccess)
                    ?.value = accountNature
            }

        // Accounts are marked LogOut and lose their loginParam whatever the repository returned.
        // Only accounts that verifyAccount recognises are changed, and the changes go to the
        // instances it returns.
        account.map {
            accountManager.verifyAccount(it)
        }.filterNotNull()
            .map {
                it.apply {
                    loginState = LoginState.LogOut
                    loginParam = null
                }
                // Listeners hear of the logout only when the current account is among those logged
                // out, and the current account is cleared before they are notified.
                if (it == accountManager.getCurrentAccount()) {
                    accountManager.clearCurrentAccount()
                    notifyCallbacks(result)
                }
            }
        return result
    }


    // Removal matches by equals on the function object, so the same instance that was given to
    // addCallback must be passed here.
    fun removeCallback(callBack: (LoginResult) -> Unit) {
        loginListeners.remove(callBack)
    }

    fun clearCallbacks() {
        loginListeners.clear()
    }

    // Releases the repository, forces isLogging to false even while a login is running, and clears
    // the current account.
    fun reset() {
        loginRepository.release()
        isLogging.getAndSet(false)
        accountManager.clearCurrentAccount()
    }

    suspend fun getAccounts(
        yybInfo: YYBInfo? = null,
        accountTypeIndex: Int? = null,
        accountNature: Int = 0
    ): List<WtAccount> {
        // With all defaults, every account is returned. A nonzero nature on its own filters by
        // nature. yybInfo and accountTypeIndex together filter by both and ignore nature. Any
        // other mix, such as yybInfo alone, returns every account unfiltered.
        if (yybInfo == null && accountTypeIndex == null && accountNature == 0) return accountManager.loadAccounts()
        return if (accountNature != 0 && yybInfo == null && accountTypeIndex == null) {
            accountManager.loadAccounts().filter {
                it.accountNature == accountNature
            }
        } else if (yybInfo != null && accountTypeIndex != null) {
            accountManager.loadAccounts().filter {
                (it.yybInfo == yybInfo) && it.accountTypeIndex == accountTypeIndex
            }
        } else accountManager.loadAccounts()
    }

    suspend fun reLogin(reConnect: Boolean = true): LoginResult {
        if (!isLogging.compareAndSet(false, true)) return LoginResult.LogInFailed(
            reason = Reason.IsLogging
        )
        val account = currentAccount
        val loginParam = account?.loginParam
        // Logs in again only when the current account is LogIn and still holds its loginParam;
        // otherwise the flag is released and LogInEmpty is returned.
        return if (account != null && account.loginState == LoginState.LogIn && loginParam != null) {
            loginParam.reConnect = reConnect
            doLogin(loginParam)
        } else {
            isLogging.getAndSet(false)
            LoginResult.LogInEmpty()
        }
    }

    /**
     * 在不检查登录状态的情况下重新登录
     */
    suspend fun reLoginWithNotCheckState(): LoginResult {
        if (!isLogging.compareAndSet(false, true)) return LoginResult.LogInFailed(
            reason = Reason.IsLogging
        )
        val account = currentAccount
        val loginParam = account?.loginParam
        // This attempt runs with reConnect false. Afterwards reConnect is set back to true on
        // whatever loginParam the account holds at that point.
        val loginResult = if (account != null && loginParam != null) {
            loginParam.reConnect = false
            doLogin(loginParam).also {
                account.loginParam?.reConnect = true
            }
        } else {
            isLogging.getAndSet(false)
            LoginResult.LogInEmpty()
        }
        return loginResult
    }

}
