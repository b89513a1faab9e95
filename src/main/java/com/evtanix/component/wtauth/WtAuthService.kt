/*
 * Adapts a router-provided trade authentication service to the IWtAuthService interface,
 * converting Business values to account-nature numbers and account models in both directions.
 * Queries, logins, logouts and account switches are forwarded to that service, and its raw results
 * are turned into Result or WtResponse values for callers. Login status events from the service
 * reach notifyWtLoginStatus through one forwarding callback, registered at construction and again
 * after clearWtLoginStatusCallbacks. They are mapped to a LoginStatus and fanned out to every
 * listener in mWtLoginStatusCallbacks.
 */
package com.evtanix.component.wtauth

import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.component.wtauth.common.LoginStatus
import com.evtanix.component.wtauth.common.Result
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.component.wtauth.common.WtResponse
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.router.Router
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.ExperimentalSerializationApi
import stock.StockLogin
import stock.tag.StockEnum

@ExperimentalSerializationApi
class WtAuthService : IWtAuthService {
    /**
     * Resolved once at construction; the !! makes construction throw if the router has no
     * ITradeAuthService registered.
     */
    private val wtAuthService: ITradeAuthService =
        Router.getService(ITradeAuthService::class.java)!!

    /**
     * Copy-on-write lets notifyWtLoginStatus iterate while listeners register or unregister from
     * other threads; each iteration sees a snapshot.
     */
    private val mWtLoginStatusCallbacks =
        CopyOnWriteArrayList<(LoginStatus, WtResponse) -> Unit>()

    /**
     * Returns true unconditionally, whatever the underlying call did.
     */
    override fun clearOnlineFundAccount(): Boolean {
        wtAuthService.clearOnlineFundAccount()
        return true
    }


    /**
     * Clears callbacks held by the underlying service, then registers this adapter's forwarding
     * callback again; listeners in mWtLoginStatusCallbacks remain registered.
     */
    override fun clearWtLoginStatusCallbacks() {
        wtAuthService.clearWtLoginStatusCallbacks()
        // Without this re-registration the underlying service would stop reaching
        // notifyWtLoginStatus, and none of the local listeners would hear status changes.
        wtAuthService.registerWtLoginStatusCallbacks {
            notifyWtLoginStatus(it)
        }
    }

    /**
     * Runs after the property initializers above it, so wtAuthService and the listener list
     * already exist when the forwarding callback is registered.
     */
    init {
        //监听业务登录状态通知
        wtAuthService.registerWtLoginStatusCallbacks {
            notifyWtLoginStatus(it)
        }
    }

    override fun currentCounterType(): StockEnum.CounterType {
        return wtAuthService.currentCounterType()
    }

    override fun deleteFundAccount(fundAccount: WtFundAccount): Boolean {
        return wtAuthService.deleteFundAccount(fundAccount.toWtAccount())
    }

    override fun getLastFundAccount(business: Business): WtFundAccount? {
        return wtAuthService.getLastFundAccount(business.toAccountNature())
            ?.toWtFundAccount()
    }

    override fun getMainShareHolderAccount(
        fundAccount: String,
        marketType: StockEnum.MarketType?
    ): WtShareHolderAccount? {
        // Picks the main account, else the first one. Only for the BJS market, when nothing was
        // found, it retries the same rule on SBA. Example: an empty BJS list and an SBA list [a,
        // b(main)] return b. A null market never falls back.
        val list = queryShareHolderAccount(fundAccount, marketType)
        var account = list.find {
            it.is_main_account
        }
        if (account == null) {
            account = list.firstOrNull()
        }
        if (account == null && marketType == StockEnum.MarketType.MarketType_BJS) {
            val lstSb = queryShareHolderAccount(fundAccount, StockEnum.MarketType.MarketType_SBA)
            account = lstSb.find {
                it.is_main_account
            }
            if(account == null){
                account = lstSb.firstOrNull()
            }
        }
        return account
    }

    override fun getSpecifiedFundAccount(account: WtFundAccount): WtFundAccount? {
        // Searches only accounts of the same business and matches on fund_account alone; returns
        // null when none matches.
        return wtAuthService.queryFundAccounts(account.business.toAccountNature())
            .firstOrNull { account.fund_account == it.fundAccount }?.toWtFundAccount()
    }

    override fun isCurrentFundOnline(): Boolean {
        return wtAuthService.isCurrentFundOnline()
    }

    override fun logOutWt(
        investorId: String?,
        fund_account: String?,
        type: StockEnum.AccountType?,
        business: Business?,
        callBack: ((Result<String>) -> Unit)?
    ) {
        // Only LogOutSuccess counts as success; every other result reports "fail".
        val doResult: (LoginResult) -> Unit = { loginResult: LoginResult ->
            callBack?.invoke(
                if (loginResult is LoginResult.LogOutSuccess) {
                    Result.success("success")
                } else {
                    Result.error("fail")
                }
            )
        }
        // Without an investor id, logout is by business nature, or by nature 0 when business is
        // null.
        if (investorId.isNullOrEmpty()) {
            if (business ==null){
                wtAuthService.logOutWt(0, doResult)
            }else (
                wtAuthService.logOutWt(business.toAccountNature(), doResult)
                )
        } else {
            // Any missing identifying field also falls back to logging out with nature 0.
            if (fund_account == null || investorId.isNullOrEmpty() || type == null || business == null) {
                wtAuthService.logOutWt(0, doResult)
            } else {
                // Builds a lookup key with an empty first field and 0. If the service finds no
                // matching account, no logout happens and callBack is not invoked.
                wtAuthService.getSpecifiedFundAccount(
                        WtFundAccount("",investorId,fund_account,0, type,business).toWtAccount()
                )?.let {
                    wtAuthService.logOutWt(
                        it,doResult
                    )
                }
            }
        }
    }

    /**
     * callBack is invoked only when no account is online, and then with a success result; the
     * logout of an online account runs without it.
     */
    override fun logOutWtOnlineFundAccount(callBack: ((Result<String>) -> Unit)?) {
        wtAuthService.queryOnlineFundAccount()?.let {
            wtAuthService.logOutWt(
                it
            )
        }
            ?: run {
                callBack?.invoke(Result.success("no online account"))
            }
    }

    override fun queryAllHolderSignature(): StockLogin.AllHolderSignature {
        // A null answer is replaced by the protobuf default instance, so callers never receive
        // null.
        return wtAuthService.queryAllHolderSignature() ?: StockLogin.AllHolderSignature.getDefaultInstance()
    }

    override fun queryFundAccounts(business: Business?): List<WtFundAccount> {
        // A null business is sent as nature 0.
        return wtAuthService.queryFundAccounts(business?.toAccountNature()?:0).map { it.toWtFundAccount() }
    }

    override fun queryHolderSignature(marketType: StockEnum.MarketType): List<StockLogin.HolderSignature> {
        return wtAuthService.queryHolderSignature(marketType)
    }

    override fun queryOnlineFundAccount(): WtFundAccount? {
        return wtAuthService.queryOnlineFundAccount()?.toWtFundAccount()
    }

    override fun queryOnlineFundAccounts(business: Business): List<WtFundAccount> {
        // A null list from the service becomes an empty list.
        return wtAuthService.queryOnlineFundAccounts(business.toAccountNature()).orEmpty()
            .map { it.toWtFundAccount() }
    }

    override fun queryPriceType(): List<StockLogin.PriceTypeName> {
        return wtAuthService.queryPriceType()
    }

    override fun queryShareHolderAccount(
        fundAccount: String,
        marketType: StockEnum.MarketType?
    ): List<WtShareHolderAccount> {
        return wtAuthService.queryShareHolderAccount(
                fundAccount,
                marketType
        ).map { it.copy() }
    }

    override fun registerWtLoginStatusCallbacks(callBack: (LoginStatus, WtResponse) -> Unit) {
        // Skips a callback equal to one already held; unregistering needs that same instance,
        // since remove also matches by equality.
        if (!mWtLoginStatusCallbacks.contains(callBack)) {
            mWtLoginStatusCallbacks.add(callBack)
        }
    }

    override fun switchFundAccount(
        business: Business,
        fundAccount: String?,
        callBack: ((Result<WtResponse>) -> Unit)?
    ) {
        wtAuthService.switchFundAccount(
            business.toAccountNature(),
            fundAccount
        ) {
            callBack?.invoke(
                it.toResult()
            )
        }
    }

    override fun unregisterWtLoginStatusCallbacks(callBack: (LoginStatus, WtResponse) -> Unit) {
        mWtLoginStatusCallbacks.remove(callBack)
    }

    override fun loginWt(
        investorId: String,
        type: StockEnum.AccountType,
        authType: StockEnum.AuthType,
        tradePwd: String,
        commPwd: String,
        dynamicPwd: String,
        smsCode: String,
        business: Business,
        callBack: ((Result<WtResponse>) -> Unit)?
    ) {
        // Passes type as its numeric value and defaultYybInfo for the branch information. The
        // remaining positional slots are fixed as 0, "" or null.
        wtAuthService.loginWt(
            LoginParam(
                business.toAccountNature(),
                0,
                type.number,
                "",
                investorId,
                tradePwd,
                commPwd,
                dynamicPwd,
                null,
                null,
                smsCode,
                null,
                defaultYybInfo,
                authType
            )
        ) {
            callBack?.invoke(
                it.toResult()
            )
        }
    }

    override fun logOutWt(fundAccount: WtFundAccount, callBack: ((Result<String>) -> Unit)?) {
        // Delegates to the five-argument overload, so an account with an empty investorId is
        // logged out by its business alone.
        logOutWt(
            fundAccount.investorId,
            fundAccount.fund_account,
            fundAccount.type,
            fundAccount.business,
            callBack
        )
    }

    private fun notifyWtLoginStatus(loginResult: LoginResult) {
        // Every login failure variant, and any result not listed, collapses to LOGIN_FAIL.
        // Reconnect and fingerprint results keep their own statuses.
        val responseStatus =
            when (loginResult) {
                is LoginResult.LogInSuccess -> LoginStatus.LOGIN_SUCCESS
                is LoginResult.LogInFailed -> LoginStatus.LOGIN_FAIL
                is LoginResult.LogInTimeOut -> LoginStatus.LOGIN_FAIL
                is LoginResult.LogInException -> LoginStatus.LOGIN_FAIL
                is LoginResult.LogInEmpty -> LoginStatus.LOGIN_FAIL
                is LoginResult.LOGGING -> LoginStatus.LOGGING
                is LoginResult.LogOutSuccess -> LoginStatus.LOGOUT_SUCCESS
                is LoginResult.ReConnectLoginFailed -> LoginStatus.RECONNECTED_LOGIN_FAIL
                is LoginResult.ReConnectLoginSuccess -> LoginStatus.RECONNECTED_LOGIN_SUCCESS
                is LoginResult.FingerprintBindFailed -> LoginStatus.BIND_FAIL
                is LoginResult.FingerprintBindSuccess -> LoginStatus.BIND_SUCCESS
                else -> LoginStatus.LOGIN_FAIL
            }
        // Built once and shared by every listener in this dispatch.
        val body = loginResult.toWtResponse()
        // Iterates a snapshot, so a listener added during dispatch is first called on the next
        // event.
        mWtLoginStatusCallbacks.forEach {
            it.invoke(
                responseStatus,
                body
            )
        }
    }

}
