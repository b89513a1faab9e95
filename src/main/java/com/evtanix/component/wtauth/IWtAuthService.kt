/*
 * Declares the trade-login contract: logging fund accounts in and out, switching the active
 * account, watching login status, and reading fund accounts, shareholder accounts, signatures and
 * price types. Login, logout and switching report back through optional callbacks carrying a
 * Result, while the queries return their values directly. IWtAuthServiceKt adds suspend wrappers
 * over the callback methods, and a caller that registers a status callback pairs it with
 * unregister or clear.
 */
package com.evtanix.component.wtauth

import com.evtanix.component.wtauth.common.Business
import com.evtanix.component.wtauth.common.LoginStatus
import com.evtanix.component.wtauth.common.Result
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.component.wtauth.common.WtResponse
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import stock.StockLogin
import stock.tag.StockEnum
import stock.tag.StockEnum.AccountType
import stock.tag.StockEnum.CounterType
import stock.tag.StockEnum.MarketType

interface IWtAuthService {
    /**
     * By default the login targets a fund account under Business.STOCK and authenticates with the
     * trade password, so only investorId and tradePwd are required and every other secret defaults
     * to "".
     */
    fun loginWt(
        investorId: String,
        type: AccountType = AccountType.AccountType_Fund,
        authType: StockEnum.AuthType = StockEnum.AuthType.AuthType_TRADE_PWD,
        tradePwd: String,
        commPwd: String = "",
        dynamicPwd: String = "",
        smsCode: String = "",
        business: Business = Business.STOCK,
        callBack: ((Result<WtResponse>) -> Unit)? = null
    )

    /**
     * 切换资金账户
     * @param business 政策指定业务单元
     * @param fundAccount 资金账号
     * */
    fun switchFundAccount(
        business: Business = Business.STOCK,
        fundAccount: String? = null,
        callBack: ((Result<WtResponse>) -> Unit)? = null
    )

    /**
     * 退出委托登录
     * @param investorId 资金账户唯一标识
     * @param type 账户类型
     * */
    fun logOutWt(
        investorId: String? = null,
        fund_account: String? = investorId,
        type: AccountType? = null,
        business: Business? = null,
        callBack: ((Result<String>) -> Unit)? = null
    )

    /**
     * This overload takes the whole WtFundAccount instead of separate identifiers, so the
     * implementation reads the account's own fields.
     */
    fun logOutWt(
        fundAccount: WtFundAccount,
        callBack: ((Result<String>) -> Unit)? = null
    )

    /**
     * Takes no account argument, so the implementation decides which account is logged out.
     */
    fun logOutWtOnlineFundAccount(
        callBack: ((Result<String>) -> Unit)? = null
    )

    /**
     * Each callback receives the new LoginStatus together with the WtResponse that caused it.
     */
    fun registerWtLoginStatusCallbacks(
        callBack: (LoginStatus, WtResponse) -> Unit
    )

    /**
     * Expects the same function reference that was registered.
     */
    fun unregisterWtLoginStatusCallbacks(
        callBack: (LoginStatus, WtResponse) -> Unit
    )

    fun clearWtLoginStatusCallbacks()

    /**
     * 查询指定资金账号和市场的股东账户
     * */
    fun queryShareHolderAccount(
        fundAccount: String = "",
        marketType: MarketType? = null
    ): List<WtShareHolderAccount>

    /**
     * 读取指定资金账号和市场的主股东账户
     * */
    fun getMainShareHolderAccount(
        fundAccount: String,
        marketType: MarketType? = null
    ): WtShareHolderAccount?

    fun queryAllHolderSignature(): StockLogin.AllHolderSignature

    /**
     * Unlike queryShareHolderAccount, the market here is required and cannot be null.
     */
    fun queryHolderSignature(marketType: MarketType): List<StockLogin.HolderSignature>

    /**
     * 读取所有的资金账户
     * */
    fun queryFundAccounts(business: Business? = null): List<WtFundAccount>

    /**
     * Returns null when the implementation has no online account to report.
     */
    fun queryOnlineFundAccount(): WtFundAccount?

    fun getSpecifiedFundAccount(
        account: WtFundAccount
    ): WtFundAccount?

    /**
     * 返回所有联网的WtFundAccount列表
     * @param business 联网的WtFundAccount列表需要传business
     * */
    fun queryOnlineFundAccounts(business: Business = Business.STOCK): List<WtFundAccount>

    /**
     * A yes/no answer about the current fund account's online state, for callers that don't need
     * the account object.
     */
    fun isCurrentFundOnline(): Boolean

    /**
     * Scoped by business, which defaults to STOCK like the other business-aware calls.
     */
    fun getLastFundAccount(business: Business = Business.STOCK): WtFundAccount?

    fun deleteFundAccount(fundAccount: WtFundAccount): Boolean

    /**
     * The Boolean reports whether the implementation cleared an online account.
     */
    fun clearOnlineFundAccount(): Boolean

    fun queryPriceType(): List<StockLogin.PriceTypeName>

    fun currentCounterType(): CounterType
}
