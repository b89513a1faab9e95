/*
 * Connects SDK callers to the trade authorization service that the Router looks up, and turns its
 * LoginResult values into SDK callbacks. login builds a LoginParam from a string map, maps the
 * reply through transResult to a Result, and reports success or failure on the caller's callback.
 * The status-listener methods map each pushed LoginResult through transWtResponse and choose a
 * callback by result type. logoutWT reports to the shared wtLogoutListener, so that listener must
 * be set before the call for the outcome to reach anyone. The query methods read the service's
 * online accounts and fall back to null, empty or NULL values when nothing is available.
 */
package com.evtanix.sdksupport.bussiness

import android.content.Context
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.data.model.YYBInfo
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.component.wtauth.common.WtResponse
import com.evtanix.lib.log.Logger
import com.evtanix.logaly.Logaly
import com.evtanix.router.Router
import stock.tag.StockEnum.AccountType
import stock.tag.StockEnum.AuthType

/**
 * 交易登录的相关业务
 */
object WtLoginBusiness {
    /**
     * Looked up once on first use and may stay null; every method then does nothing or returns its
     * fallback, and a login callback is never invoked.
     */
    private val wtTradeAuthService: ITradeAuthService? by lazy { Router.getService(ITradeAuthService::class.java) }

    /**
     * 交易登出回调监听
     */
    var wtLogoutListener: ISdkWtLogoutCallBack? = null

    /**
     * 业务类型的转换 [Business]
     *
     * @param accountNature
     * @return
     */
    private fun transBusiness(accountNature: Int): Business {
        // Inverse of the mapping in login (STOCK sends 1, anything else sends 2): only 1 gives
        // STOCK, while 2, 0 or any other value gives MARGIN.
        return if (accountNature == 1) Business.STOCK else Business.MARGIN
    }

    /**
     * 格式化 交易登录的返回结果为 [WtResponse]
     *
     * @receiver [LoginResult]
     * @return [WtResponse]
     */
    internal fun LoginResult.transWtResponse(): WtResponse {
        // The three success variants fill the response from the returned account, and every other
        // variant can fill only account, type and business from its LoginParam.
        return when (this) {
            is LoginResult.LogInSuccess -> {
                WtResponse(
                    client_name = this.response.getAccountValue().TransformRPC().getClientName(),
                    fund_account = this.response.getAccountValue().fundAccount,
                    investorId = this.response.getAccountValue().investorId,
                    type = AccountType.forNumber(this.response.getAccountValue().accountTypeIndex),
                    business = transBusiness(this.response.getAccountValue().accountNature),
                    message = this.response.getMessageValue()
                )
            }
            is LoginResult.ReConnectLoginSuccess -> {
                WtResponse(
                    client_name = this.response.getAccountValue().TransformRPC().getClientName(),
                    fund_account = this.response.getAccountValue().fundAccount,
                    investorId = this.response.getAccountValue().investorId,
                    type = AccountType.forNumber(this.response.getAccountValue().accountTypeIndex),
                    business = transBusiness(this.response.getAccountValue().accountNature),
                    message = this.response.getMessageValue()
                )
            }
            is LoginResult.FingerprintBindSuccess -> {
                // A fingerprint bind carries the bound account itself rather than a response, and
                // has no message, so the message is left empty.
                WtResponse(
                    client_name = this.bindAccount.TransformRPC().getClientName(),
                    fund_account = this.bindAccount.fundAccount,
                    investorId = this.bindAccount.investorId,
                    type = AccountType.forNumber(this.bindAccount.accountTypeIndex),
                    business = transBusiness(this.bindAccount.accountNature),
                    message = ""
                )
            }
            else -> {
                // Copied into a local val so the null check below smart-casts it; a property from
                // another class cannot be smart-cast that way.
                val loginParam = this.loginParam
                if (loginParam != null) {
                    // Client name, fund account and message keep WtResponse's defaults here, so
                    // failure and logout results carry no server message through this path.
                    WtResponse(
                        investorId = loginParam.account,
                        type = AccountType.forNumber(loginParam.accountTypeIndex),
                        business = transBusiness(loginParam.accountNature)
                    )
                } else {
                    WtResponse()
                }
            }
        }
    }

    /**
     * LogOutSuccess counts as success alongside the login variants. For failures that carry a
     * response, a blank server text falls back to the variant name, e.g. LogInFailed with text "
     * " gives error("LogInFailed", code).
     */
    fun LoginResult.transResult(): com.evtanix.component.wtauth.common.Result<WtResponse> =
        when (this) {
            is LoginResult.LogInSuccess,
            is LoginResult.ReConnectLoginSuccess,
            is LoginResult.FingerprintBindSuccess,
            is LoginResult.LogOutSuccess -> com.evtanix.component.wtauth.common.Result.success(
                transWtResponse()
            )
            is LoginResult.LogInException -> com.evtanix.component.wtauth.common.Result.error("")
            is LoginResult.FingerprintBindFailed -> com.evtanix.component.wtauth.common.Result.error(
                this.response.getMessageText().takeIf { it.isNotBlank() } ?: "FingerprintBindFailed",
                this.response.getCodeValue()
            )
            // Matched by equality rather than with is, so LOGGING is a single object value and not
            // a subtype.
            LoginResult.LOGGING -> com.evtanix.component.wtauth.common.Result.error("LOGGING")
            is LoginResult.LogInEmpty -> com.evtanix.component.wtauth.common.Result.error("LogInEmpty")
            is LoginResult.LogInFailed -> com.evtanix.component.wtauth.common.Result.error(
                this.response.getMessageText().takeIf { it.isNotBlank() } ?: "LogInFailed",
                this.response.getCodeValue()
            )
            is LoginResult.LogInTimeOut -> com.evtanix.component.wtauth.common.Result.error("LogInTimeOut")
            is LoginResult.ReConnectLoginFailed -> com.evtanix.component.wtauth.common.Result.error(
                this.response.getMessageText().takeIf { it.isNotBlank() } ?: "ReConnectLoginFailed",
                this.response.getCodeValue()
            )
            else -> com.evtanix.component.wtauth.common.Result.error("")
        }


    /**
     * 交易的登录功能
     * @param context Context
     * @param loginInfo Map<String, String>
     * @param business Business 业务类型
     * @param callBack ISdkWtLoginCallBack?
     */
    fun login(
        context: Context,
        loginInfo: Map<String, String>,
        business: Business,
        callBack: ISdkWtLoginCallBack?
    ) {
        // Missing keys become empty strings, so the service receives the request and rejects empty
        // credentials itself rather than this method.
        val account = loginInfo["account"] ?: ""
        val password = loginInfo["password"] ?: ""
        val dynamicPwd = loginInfo["dynamic_pwd"] ?: ""
        val commonPwd = loginInfo["common_pwd"] ?: ""
        // Defaults to "1" when absent, which makes isMargin false; only the exact string "0" turns
        // it on.
        val useGm = loginInfo["use_gm"] ?: "1"
        val isMargin = useGm == "0"
        val realPhone = loginInfo["real_phone"] ?: ""
        // Unlike the other fields this keeps null when the key is missing, and the null is passed
        // as phoneNum.
        val mobilePhone = loginInfo["mobile_phone"]
        wtTradeAuthService?.loginWt(
            LoginParam(
                accountNature = if (business == Business.STOCK) 1 else 2,
                accountTypeIndex = if (business == Business.STOCK) AccountType.AccountType_Client.number else AccountType.AccountType_Fund.number,
                account = account,
                password = password,
                authCode = commonPwd,
                dynamicCode = dynamicPwd,
                phoneNum = mobilePhone,
                yYBInfo = YYBInfo(0, "", "", "", accountTypeWithoutIndexList = ArrayList()),
                authType = AuthType.AuthType_TRADE_PWD
            ).apply {
                // Set through apply after construction because the constructor call does not take
                // these two values.
                enabled = isMargin
                extraInfo = realPhone
            }
        ) {
            val rsl = it.transResult()
            Logaly.i(
                "wtLoginBusiness",
                "class: ${it::class.simpleName} message:${rsl.msg} code: ${rsl.code} data: ${rsl.data}"
            )
            // Only code 1 is reported as success; every other code goes to onLoginFail with the
            // Result message, e.g. "LogInTimeOut".
            if (rsl.code == 1) {
                callBack?.onLoginSuccessful()
            } else {
                callBack?.onLoginFail(rsl.msg)
            }
        }
    }


    /**
     * 交易登出的方法
     * @param type String 登出的类型 [SdkLoginType]
     */
    fun logoutWT(type: String) {
        // toInt throws NumberFormatException for a non-numeric type before the service is called,
        // and no listener is notified in that case.
        wtTradeAuthService?.logOutWt(type.toInt()) {
            if (it is LoginResult.LogOutSuccess) {
                wtLogoutListener?.onLogoutSuccessful()
                Logger.c("sdk logout wt success")
            } else {
                // Any result other than LogOutSuccess, whatever its cause, reports the fixed text
                // "fail".
                wtLogoutListener?.onLogoutFail("fail")
                Logger.c("sdk logout wt fail")
            }
        }
    }

    /**
     * 查询所有的 交易登录 的用户信息
     * @param type Int
     * @return List<WtAccount>?
     */
    fun queryAllFundAccounts(type: Int): List<WtAccount>? {
        // Null when the service is unavailable, which callers must tell apart from an empty list.
        return wtTradeAuthService?.queryOnlineFundAccounts(type)
    }

    /**
     * 获取交易登录的类型
     * @return
     */
    fun getLoginType(): SdkLoginType {
        // An online account with nature 1 is NORMAL and any other nature is MARGIN; no service or
        // no online account gives NULL.
        return wtTradeAuthService?.queryOnlineFundAccount()
            ?.let { if (it.accountNature == 1) SdkLoginType.NORMAL else SdkLoginType.MARGIN }
            ?: SdkLoginType.NULL
    }

    /**
     * 注册交易登录的监听器
     * @param sdkLoginCallBack ISdkWtLoginCallBack 回调监听
     */
    fun registerLoginListener(sdkLoginCallBack: ISdkWtLoginCallBack) {
        // Each call hands a new callback to the service. ReConnectLoginSuccess is reported
        // through onLoginSuccessful.
        wtTradeAuthService?.registerWtLoginStatusCallbacks {
            // The mapped response is built for every event, but only the failure branch reads it,
            // and there its message is WtResponse's default because transWtResponse sets a message
            // only for the success variants.
            it.transWtResponse().also { rsl ->
                Logaly.i("THSSDKManager", rsl.toString())
                // 返回结果的种类的判断
                when (it) {
                    is LoginResult.LogInSuccess, is LoginResult.ReConnectLoginSuccess, is LoginResult.FingerprintBindSuccess -> {
                        sdkLoginCallBack.onLoginSuccessful()
                    }
                    is LoginResult.LogOutSuccess -> {
                        // The logout type comes from the result's value: 1 means NORMAL, and every
                        // other value means MARGIN.
                        sdkLoginCallBack.onLogoutSuccess(if (it.value == 1) SdkLoginType.NORMAL else SdkLoginType.MARGIN)
                    }
                    is LoginResult.LOGGING -> {
                        sdkLoginCallBack.onLogging()
                    }
                    else -> {
                        sdkLoginCallBack.onLoginFail(rsl.message)
                    }
                }
            }
        }
    }

    /**
     * 获取用户的账号的名称
     * @return
     */
    fun getAccount(): String {
        // Returns an empty string, never null, when there is no service or no online account.
        return wtTradeAuthService?.queryOnlineFundAccount()?.fundAccount ?: ""
    }

    /**
     * 反注册交易登录的监听器
     * @param sdkLoginCallBack ISdkWtLoginCallBack 回调监听
     */
    fun unRegisterLoginListener(sdkLoginCallBack: ISdkWtLoginCallBack) {
        wtTradeAuthService?.registerWtLoginStatusCallbacks {
            it.transWtResponse().also { rsl ->
                when (it) {
                    is LoginResult.LogInSuccess, is LoginResult.ReConnectLoginSuccess, is LoginResult.FingerprintBindSuccess -> {
                        sdkLoginCallBack.onLoginSuccessful()
                    }
                    is LoginResult.LogOutSuccess -> {
                        // Here the logout type comes from the business that transWtResponse
                        // derived from the result's LoginParam. With no LoginParam, it comes from
                        // WtResponse's default business.
                        sdkLoginCallBack.onLogoutSuccess(if (rsl.business == Business.STOCK) SdkLoginType.NORMAL else SdkLoginType.MARGIN)
                    }
                    is LoginResult.LOGGING -> {
                        sdkLoginCallBack.onLogging()
                    }
                    else -> {
                        sdkLoginCallBack.onLoginFail(rsl.message)
                    }
                }
            }
        }
    }

}
