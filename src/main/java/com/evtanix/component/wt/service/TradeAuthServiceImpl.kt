/*
 * Exposes trade-account login, logout, account switching and account-data queries by forwarding
 * each call to a WtLoginUseCase obtained lazily from the application's Hilt component. Most
 * state-changing calls run in GlobalScope coroutines and report their LoginResult through an
 * optional callback. Stored-account lookups block the caller with runBlocking until a GlobalScope
 * async finishes, while other queries read the use case directly. At construction the class takes
 * IMobileAuthService from the Router, wires its kicked and auth callbacks to logOutWt, and
 * registers a login-status listener that cancels WtLoginSettingManager's keep work.
 */
package com.evtanix.component.wt.service

import android.util.Log
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.LoginState
import com.evtanix.component.wt.data.model.PersonalInfoResult
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.domain.WtLoginUseCase
import com.evtanix.component.wt.fingerprint.FingerprintBindParam
import com.evtanix.component.wt.fingerprint.FingerprintLoginParam
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wt.work.WtLoginSettingManager
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.Utils
import com.evtanix.router.Router
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import stock.StockLogin
import stock.tag.StockEnum

class TradeAuthServiceImpl : ITradeAuthService {

    /**
     * Resolved once, on first access, from the application-level component via Utils.getApp(). The
     * init block registers a status callback through it, so resolution already happens while the
     * object is being constructed.
     */
    private val wtLoginUseCaseEntryPoint: WtLoginUseCaseEntryPoint by lazy {
        EntryPointAccessors.fromApplication(
            Utils.getApp(),
            WtLoginUseCaseEntryPoint::class.java
        )
    }

    override suspend fun queryUserInfo(): PersonalInfoResult =
        wtLoginUseCaseEntryPoint.loginUseCase().getPersonalInfo()

    override fun currentCounterType(): StockEnum.CounterType =
        wtLoginUseCaseEntryPoint.loginUseCase().counterType

    /**
     * GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so callBack receives the
     * reLogin result on a background thread. If the use case throws, exceptionHandler only logs it
     * and callBack is never invoked.
     */
    override fun reLogin(reConnect: Boolean, callBack: ((LoginResult) -> Unit)?) {
        GlobalScope.launch(exceptionHandler) {
            val result = wtLoginUseCaseEntryPoint.loginUseCase().reLogin(reConnect)
            callBack?.invoke(result)
        }
    }

    /**
     * Fire-and-forget: nothing is reported back, and a failure is only logged by exceptionHandler.
     */
    override fun reLoginWithNotCheckState() {
        GlobalScope.launch(exceptionHandler) {
            wtLoginUseCaseEntryPoint.loginUseCase().reLoginWithNotCheckState()
        }
    }

    /**
     * Same threading and failure handling as reLogin; the result is also logged before callBack
     * runs.
     */
    override fun loginWt(loginParam: LoginParam, callBack: ((LoginResult) -> Unit)?) {
        GlobalScope.launch(exceptionHandler) {
            val result = wtLoginUseCaseEntryPoint.loginUseCase().loginWithParam(loginParam)
            Logger.print("ITradeAuthService loginWt :  $result")
            callBack?.invoke(result)
        }
    }

    /**
     * Asks the use case to log in again with its last account; the caller supplies no credentials
     * here.
     */
    override fun loginWtWithLastAccount(callBack: ((LoginResult) -> Unit)?) {
        GlobalScope.launch(exceptionHandler) {
            val result = wtLoginUseCaseEntryPoint.loginUseCase().loginWtWithLastAccount()
            Logger.print("ITradeAuthService loginWtWithLastAccount :  $result")
            callBack?.invoke(result)
        }
    }

    override fun loginFingerprint(
        loginParam: FingerprintLoginParam,
        callBack: ((LoginResult) -> Unit)?
    ) {
        // Unlike the other login calls, this launch has no exceptionHandler. A throw from
        // loginWithFingerprint therefore bypasses that logging path, and callBack is not called.
        GlobalScope.launch {
            val result = wtLoginUseCaseEntryPoint.loginUseCase().loginWithFingerprint(loginParam)
            callBack?.invoke(result)
        }
    }

    override fun bindFingerprint(loginParam: FingerprintBindParam, callBack: ((LoginResult) -> Unit)?) {
        GlobalScope.launch {
            val result = wtLoginUseCaseEntryPoint.loginUseCase().bindWithFingerprint(loginParam)
            callBack?.invoke(result)
        }
    }

    /**
     * The nature is logged before the coroutine starts, so the log entry exists even if the logout
     * fails.
     */
    override fun logOutWt(accountNature: Int, callBack: ((LoginResult) -> Unit)?) {
        Logger.tag("AuthService").log("AuthService  logOutWt  accountNature $accountNature ")
        GlobalScope.launch(exceptionHandler) {
            // accountNature 0 selects logoutAllAccount. Any other value, for example 2, is passed
            // unchanged to logout(2).
            val result = if (accountNature == 0) {
                wtLoginUseCaseEntryPoint.loginUseCase().logoutAllAccount()
            } else {
                wtLoginUseCaseEntryPoint.loginUseCase().logout(accountNature)
            }
            callBack?.invoke(result)
        }
    }


    override fun logOutWtOnlineFundAccount(callBack: ((LoginResult) -> Unit)?) {
        Logger.tag("AuthService").log("AuthService  logOutWtOnlineFundAccount  ")
        GlobalScope.launch(exceptionHandler) {
            val result = wtLoginUseCaseEntryPoint.loginUseCase().logOutWtOnlineFundAccount()
            callBack?.invoke(result)
        }
    }

    /**
     * Overload keyed by a concrete WtAccount instead of a nature; only that account's
     * logoutAccount result is reported.
     */
    override fun logOutWt(fundAccount: WtAccount, callBack: ((LoginResult) -> Unit)?) {
        Logger.tag("AuthService").log("AuthService  fundAccount ${fundAccount.fundAccount} ")
        GlobalScope.launch(exceptionHandler) {
            val result = wtLoginUseCaseEntryPoint.loginUseCase().logoutAccount(fundAccount)
            callBack?.invoke(result)
        }
    }

    override fun switchFundAccount(
        accountNature: Int,
        fundAccount: String?,
        callBack: ((LoginResult) -> Unit)?
    ) {
        // Picks a target from the accounts of this nature and logs into it. Example: accounts [A
        // LogIn, B LogOut, C LogIn]. With fundAccount null, the last logged-in account C is
        // chosen; with "B", the first match B is chosen. An empty list, no logged-in account, or
        // no match yields LogInEmpty without any login attempt.
        GlobalScope.launch(exceptionHandler) {
            val result = wtLoginUseCaseEntryPoint.loginUseCase()
                .getAccounts(accountNature = accountNature).let { list ->
                    if (list.isEmpty()) {
                        null
                    } else {
                        if (fundAccount == null) {
                            list.lastOrNull { it.loginState == LoginState.LogIn }
                        } else {
                            list.firstOrNull { it.fundAccount == fundAccount }
                        }
                    }
                }?.let { targetAccount ->
                    wtLoginUseCaseEntryPoint.loginUseCase().loginWithAccount(targetAccount)
                } ?: LoginResult.LogInEmpty()
            Logger.print("ITradeAuthService switchFundAccount : $result")
            callBack?.invoke(result)
        }
    }


    /**
     * Not part of ITradeAuthService, so it is reachable only through this concrete type.
     */
    fun getCurrFundAccount(): WtAccount? {
        return wtLoginUseCaseEntryPoint.loginUseCase().currentAccount
    }

    override fun isCurrentFundOnline(): Boolean {
        return wtLoginUseCaseEntryPoint.loginUseCase().hasLoggedInAccount()
    }

    override fun queryOnlineFundAccount(): WtAccount? {
        return wtLoginUseCaseEntryPoint.loginUseCase().activeAccount
    }

    override fun queryOnlineFundAccounts(accountNature: Int): List<WtAccount> {
        // Keeps only accounts whose isLoggedIn() is true; an empty source gives an empty list.
        return wtLoginUseCaseEntryPoint.loginUseCase().getAccountsByNature(accountNature).filter { it.isLoggedIn() }
    }

    override fun clearOnlineFundAccount() {
        Logger.tag("AuthService").log("AuthService  clearOnlineFundAccount ")
        // Runs synchronously on the caller's thread, unlike the logout calls, which are launched.
        wtLoginUseCaseEntryPoint.loginUseCase().reset()
    }

    /**
     * Blocks the calling thread until the async on Dispatchers.Default finishes. An async
     * coroutine does not consult a CoroutineExceptionHandler, so an exception from getAccounts is
     * rethrown by await to the caller.
     */
    override fun queryFundAccounts(accountNature: Int): List<WtAccount> = runBlocking {
        GlobalScope.async(exceptionHandler) {
            wtLoginUseCaseEntryPoint.loginUseCase().getAccounts(accountNature = accountNature)

        }.await()
    }

    override fun getLastFundAccount(accountNature: Int): WtAccount? = runBlocking {
        GlobalScope.async(exceptionHandler) {
            wtLoginUseCaseEntryPoint.loginUseCase().getLastFundAccount(accountNature)
        }.await()
    }

    /**
     * A null account returns null without calling updateAccount; otherwise the use case's
     * refreshed account is returned.
     */
    override fun getSpecifiedFundAccount(account: WtAccount?): WtAccount? = runBlocking {
        GlobalScope.async(exceptionHandler) {
            account?.let { wtLoginUseCaseEntryPoint.loginUseCase().updateAccount(it) }
        }.await()
    }

    override fun deleteFundAccount(fundAccount: WtAccount): Boolean {
        // Throwable() is created only to capture the current call stack, so the log records which
        // code asked for the deletion.
        Logger.tag("AuthService")
            .log("AuthService  deleteFundAccount ${fundAccount.fundAccount}\n ${Log.getStackTraceString(Throwable())} ")
        return runBlocking {
            GlobalScope.async(exceptionHandler) {
                wtLoginUseCaseEntryPoint.loginUseCase().deleteFundAccount(fundAccount)
            }.await()
        }
    }

    override fun queryHolderSignature(marketType: StockEnum.MarketType): List<StockLogin.HolderSignature> {
        // orEmpty turns a null result from the use case into an empty list, so callers never
        // receive null.
        return wtLoginUseCaseEntryPoint.loginUseCase().getHolderSignatures(marketType).orEmpty()

    }

    override fun queryAllHolderSignature(): StockLogin.AllHolderSignature? {
        return wtLoginUseCaseEntryPoint.loginUseCase().getAllHolderSignature()
    }

    override fun queryPriceType(): List<StockLogin.PriceTypeName> {
        return wtLoginUseCaseEntryPoint.loginUseCase().priceTypeNames.orEmpty()

    }

    override fun queryShareHolderAccount(
        fundAccount: String,
        marketType: StockEnum.MarketType?
    ): List<WtShareHolderAccount> {
        return wtLoginUseCaseEntryPoint.loginUseCase().getShareHolderAccounts(
            fundAccount,
            marketType
        ).let {
            // The list is returned unchanged. An empty result is only logged with the caller's
            // stack trace to help trace where it was requested.
            if (it.isEmpty()) {
                Logger.tag("AuthService").log(" queryShareHolderAccount  is empty \n ${Log.getStackTraceString(Throwable())}")
            }
            it
        }
    }

    override fun getMainShareHolderAccount(
        fundAccount: String,
        marketType: StockEnum.MarketType?
    ): WtShareHolderAccount? {
        return wtLoginUseCaseEntryPoint.loginUseCase()
            .findMainShareHolderAccount(fundAccount, marketType).let {
                // A missing main holder account is returned as null after logging the caller's
                // stack.
                if (it == null) {
                    Logger.tag("AuthService").log(" getMainShareHolderAccount  is empty  \n ${Log.getStackTraceString(Throwable())}")
                }
                it
            }
    }

    /**
     * Blocks like queryFundAccounts and likewise surfaces any exception from the use case at
     * await.
     */
    override fun queryFingerprintBindAccount(): List<WtAccount> = runBlocking {
        GlobalScope.async {
            wtLoginUseCaseEntryPoint.loginUseCase().queryFingerprintBindAccount()
        }.await()
    }

    override fun unbindFingerprint(vararg account: WtAccount) {
        GlobalScope.launch {
            // The vararg is spread into a new array; calling with no accounts passes an empty
            // array.
            wtLoginUseCaseEntryPoint.loginUseCase().clearFingerprintToken(arrayOf(*account))
        }
    }

    override fun registerWtLoginStatusCallbacks(callBack: ((LoginResult) -> Unit)?) {
        // A null callback is ignored. The same lambda instance must later be passed to unregister
        // for removeCallback to match it.
        callBack?.let { wtLoginUseCaseEntryPoint.loginUseCase().addCallback(it) }
    }

    override fun unregisterWtLoginStatusCallbacks(callBack: ((LoginResult) -> Unit)?) {
        callBack?.let { wtLoginUseCaseEntryPoint.loginUseCase().removeCallback(it) }
    }

    override fun clearWtLoginStatusCallbacks() {
        wtLoginUseCaseEntryPoint.loginUseCase().clearCallbacks()
    }

    /**
     * The type chosen last (1 pt, 2 rzrq, 3 stock options), kept for the next trade login.
     */
    @Volatile
    private var tradeAuthType: Int = 0

    override fun setTradeAuthType(authType: Int) {
        tradeAuthType = authType
    }

    /**
     * Built with CoroutineExceptionHandler's companion Key, so coroutine machinery finds it as the
     * exception handler of any launch it is passed to.
     */
    private class ExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only logs; the failed coroutine still ends and its callback is skipped.
            Logger.logException(exception, "ITradeAuthService")
        }
    }

    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler)


    /**
     * Lets this class obtain WtLoginUseCase from the Hilt graph through EntryPointAccessors
     * instead of constructor injection.
     */
    interface WtLoginUseCaseEntryPoint {
        fun loginUseCase(): WtLoginUseCase
    }


    /**
     * Property initializers run in declaration order before init, so this is set when init
     * registers callbacks. The !! makes construction throw if the Router has no
     * IMobileAuthService.
     */
    private val mobileAuthService: IMobileAuthService =
        Router.getService(IMobileAuthService::class.java)!!

    init {
        // Being kicked from the mobile auth session logs out trade accounts through logOutWt.
        mobileAuthService.registerKickedCallback {
            logOutWt()
        }
        mobileAuthService.registerAuthCallback {
            // 临时权限退出所有wt账户
            if (mobileAuthService.isTemporary()) {
                logOutWt()
            }
        }
        // Cancels WtLoginSettingManager's keep work after a login success, fingerprint bind
        // success, logout success or login failure; every other result is ignored.
        registerWtLoginStatusCallbacks {
            when (it) {
                is LoginResult.LogInSuccess,
                is LoginResult.FingerprintBindSuccess,
                is LoginResult.LogOutSuccess,
                is LoginResult.LogInFailed -> {
                    WtLoginSettingManager.cancelKeepWork()
                }
                else -> {}
            }
        }
    }
}
