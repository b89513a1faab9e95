/*
 * Logs a trading account in over an RPC connection by building a CheckTradePwdReq from the login
 * parameters, device details and the mobile user, then sending it to the gateway. The request goes
 * out at once, after a disconnect and reconnect, or after a GM pre-login step that can ask the
 * user about an invalid remote certificate. loginWt and loginFingerprint suspend on actualLoginWt,
 * which does all the work and reports one LoginResult through its callback. Reconnect logins share
 * state with RPCConnectStatusListener through its atomic pendingResponse slot. A ReLoginResponse
 * placed there sends the request from onRelogin, and the entry it replaces is cancelled.
 */
package com.evtanix.component.wt.datasource.rpc

import android.os.Build
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.gm.GMAccountInfo
import com.evtanix.component.gm.IGMService
import com.evtanix.component.gm.login.GMLoginManager
import com.evtanix.component.gm.login.GMLoginParam
import com.evtanix.component.property.AuthServicePropertyUtils
import com.evtanix.component.wt.account.IAccountManager
import com.evtanix.component.wt.data.model.FailResponse
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.LoginState
import com.evtanix.component.wt.data.model.SuccessResponse
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.datasource.oem.LoginSource
import com.evtanix.component.wt.fingerprint.FingerprintBindInfo
import com.evtanix.component.wt.fingerprint.FingerprintLoginParam
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wt.util.hasPermissions
import com.evtanix.component.wtauth.common.TokenHardware
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.serialization.ExperimentalSerializationApi
import stock.StockLogin
import stock.tag.StockEnum

/**
 * connectionService is always asked for manager 5. wtLoginStatusHelper owns the pendingResponse
 * slot. rpcLoginResponseHandler gets every parsed successful reply. accountManager's current
 * account is cleared on every attempt that gets past the mobile-user check in actualLoginWt.
 */
internal class RPCLoginSource @Inject constructor(
    val connectionService: IConnectionService,
    val mobileAuthService: IMobileAuthService,
    val wtLoginStatusHelper: RPCConnectStatusListener,
    val rpcLoginResponseHandler: PRCLoginResponseHandler,
    val accountManager: IAccountManager
) : LoginSource {

    companion object {

        /**
         * Written into specailServiceName only when the login's accountNature is 4.
         */
        private const val SPECIAL_SERVICE_NAME = "rpc.trade.stock.speed"

        const val TRADE_AUTH_LOG_TAG = "tradeAuthRPC"

        /**
         * Of these texts, this class itself builds FailResponse messages only from CONNECT_FAILED
         * and REQUEST_TIMEOUT.
         */
        const val SWITCH_ACCOUNT_ONLINE_EMPTY = "切换帐号，在线账户为空"
        const val PASSWORD_EMPTY = "密码为空"
        const val ACCOUNT_OFFLINE = "当前账户不在线"
        const val ACCOUNT_ONLINE = "当前账户在线"
        const val CLEAR_SUCCESS = "清除成功"
        const val DELETE_ACCOUNT_SUCCESS = "删除账户成功"
        const val DELETE_ACCOUNT_FAILED = "删除账户失败"
        const val SET_BRANCH_ERROR = "设置当前营业部错误"
        const val BRANCH_NOT_FOUND = "未查到当前营业部"
        const val REQUEST_TIMEOUT = "请求超时"
        const val CONNECT_FAILED = "连接失败"
        const val ACCOUNT_TYPE_ERROR = "账户类型错误"
        const val LAST_LOGIN_UNHANDLED = "上一次登录未被处理"
        const val ONLINE_ACCOUNT_NOT_EXIST = "当前在线账户不存在"
        const val FUND_ACCOUNT_MISMATCH = "资金账户不匹配"
        const val FUND_ACCOUNT_NOT_EXIST = "资金账户不存在"
        const val HOLDER_ACCOUNT_NOT_EXIST = "股东账户不存在"
        const val STOCK_STRATEGY_NOT_EXIST = "股票特征码及相应的市价委托策略不存在"
        const val SWITCH_ACCOUNT_FAILED = "切换帐号失败"

        fun getSpecialServiceName() = SPECIAL_SERVICE_NAME

        /**
         * These resource lookups read from the application's resources through Utils.e() again on
         * each call, so the values are not cached here.
         */
        fun getLoginMethod(): String =
            Utils.e().resources.getString(R.string.service_method_login)

        fun getLogoutMethod(): String =
            Utils.e().resources.getString(R.string.service_method_login_out)

        fun getSpecialService() = getSpecialServiceName()

        fun getPtService(): String =
            Utils.e().resources.getString(R.string.service_pt)

        /**
         * sendLoginRequest picks this service when business is 2 and getPtService for any other
         * value.
         */
        fun getRzrqService(): String =
            Utils.e().resources.getString(R.string.service_rzrq)

        @ExperimentalSerializationApi
        private fun dispatchLogin(
            manager: IConnectionManager,
            param: LoginParam,
            source: RPCLoginSource,
            builder: StockLogin.CheckTradePwdReq.Builder,
            response: RPCConnectStatusListener.WtLoginResponse
        ) {
            // The reconnect branch stops timed reconnection and stores a ReLoginResponse in the
            // shared slot before disconnecting, so the wrapper is already in place when the
            // connection comes back and onRelogin fires. Whatever the slot held before is
            // cancelled.
            if (param.reConnect) {
                manager.stopTimingReconnection()
                source.wtLoginStatusHelper.pendingResponse.getAndSet(
                    source.ReLoginResponse(
                        param.accountNature,
                        builder,
                        response
                    )
                )?.cancel()
                manager.disconnect(false)
                manager.reconnect()
            } else {
                // The non-reconnect branch empties the slot, then sends on the current connection
                // at once.
                val pendingResponse =
                    source.wtLoginStatusHelper.pendingResponse
                pendingResponse.getAndSet(null)
                source.sendLoginRequest(
                    manager,
                    param.accountNature,
                    builder,
                    response
                )
            }
        }

        /**
         * Picks the path after GM pre-login. With isByPass true it clears param.enabled, so a
         * later actualLoginWt with this same LoginParam object skips the GM branch, and then it
         * goes through dispatchLogin. Otherwise it empties the slot, still holding the
         * WtEmptyLoginResponse placeholder, and sends on the existing connection without
         * reconnecting.
         */
        @ExperimentalSerializationApi
        private fun continueLogin(
            param: LoginParam,
            source: RPCLoginSource,
            manager: IConnectionManager,
            builder: StockLogin.CheckTradePwdReq.Builder,
            response: RPCConnectStatusListener.WtLoginResponse,
            isByPass: Boolean
        ) {
            if (isByPass) {
                param.enabled = false
                dispatchLogin(
                    manager,
                    param,
                    source,
                    builder,
                    response
                )
            } else {
                source.wtLoginStatusHelper.pendingResponse.getAndSet(null)
                source.sendLoginRequest(
                    manager,
                    param.accountNature,
                    builder,
                    response
                )
            }
        }

        private fun getConnectionService(source: RPCLoginSource) =
            source.connectionService

        private fun getResponseHandler(source: RPCLoginSource) =
            source.rpcLoginResponseHandler

        /**
         * Entry point after GMLoginManager.login retries with a new PIN; the retry's bypass flag
         * decides the path in continueLogin.
         */
        @ExperimentalSerializationApi
        private fun resumeLogin(
            loginParam: LoginParam,
            source: RPCLoginSource,
            manager: IConnectionManager,
            builder: StockLogin.CheckTradePwdReq.Builder,
            response: RPCConnectStatusListener.WtLoginResponse,
            code: Int,
            isByPass: Boolean
        ) {
            continueLogin(
                loginParam,
                source,
                manager,
                builder,
                response,
                isByPass
            )
        }

        @ExperimentalSerializationApi
        private fun handleGmPreLogin(
            loginParam: LoginParam,
            gmLoginParam: GMLoginParam,
            gmService: IGMService,
            function: ((LoginResult) -> Unit)?,
            source: RPCLoginSource,
            manager: IConnectionManager,
            builder: StockLogin.CheckTradePwdReq.Builder,
            response: RPCConnectStatusListener.WtLoginResponse,
            code: Int,
            isByPass: Boolean
        ) {
            Logger.b(TRADE_AUTH_LOG_TAG).b("code:  $code   isByPass $isByPass")
            // -5: the remote certificate is no longer valid, ask the user how to proceed
            if (code == -5) {
                gmService.showRemoteCertificationInvalid2(
                    GMAccountInfo.Builder()
                        .withAccount(loginParam.account)
                        .withAccountNatureType(
                            if (loginParam.accountNature == 2) {
                                2
                            } else {
                                0
                            }
                        )
                        .withPinCode(gmLoginParam.password)
                        .withPassword(loginParam.password)
                        .build()
                ) { action, info ->
                    Logger.b(TRADE_AUTH_LOG_TAG).b("action Type:  ${action?.type}")
                    // Action 3 saves the PIN the user entered, removes the bypass-login entry and
                    // retries GM login with it. Action 1 reports LogInCancel and sends nothing.
                    // Any other type, including a null action, continues the login.
                    when (action?.type) {
                        3 -> {
                            // With a null info, no retry runs and this branch delivers no
                            // LoginResult.
                            info?.let {
                                gmService.addPinCode(it.account, it.pinCode)
                                gmService.removeByPassLoginAccount(it.account)
                                gmLoginParam.password = it.pinCode
                                GMLoginManager.login(gmLoginParam) { code, isByPass ->
                                    resumeLogin(
                                        loginParam,
                                        source,
                                        manager,
                                        builder,
                                        response,
                                        code,
                                        isByPass
                                    )
                                }
                            }
                        }
                        1 -> {
                            function?.invoke(LoginResult.LogInCancel())
                        }
                        else -> {
                            continueLogin(
                                loginParam,
                                source,
                                manager,
                                builder,
                                response,
                                isByPass
                            )
                        }
                    }
                }
            } else {
                continueLogin(
                    loginParam,
                    source,
                    manager,
                    builder,
                    response,
                    isByPass
                )
            }
        }
    }

    /**
     * Suspends until actualLoginWt invokes its callback. A continuation may be resumed only once,
     * so a second callback invocation would throw IllegalStateException.
     */
    suspend fun loginWt(loginParam: LoginParam) = suspendCoroutine<LoginResult> { continuation ->
        actualLoginWt(loginParam) {
            continuation.resume(it)
        }
    }


    override fun checkStuffResource(struct: StuffResourceStruct): Boolean {
        return super.checkStuffResource(struct)
    }

    /**
     * Replays the LoginParam stored on the bound account, with the bound token decoded as UTF-8,
     * or empty if absent. convertToken is true, so a successful reply carries a fresh
     * FingerprintBindInfo. An account without a stored LoginParam resumes at once with a plain
     * LogInFailed.
     */
    suspend fun loginFingerprint(
        loginParam: FingerprintLoginParam
    ) = suspendCoroutine<LoginResult> { continuation ->
        loginParam.wtAccount.loginParam?.let {
            actualLoginWt(
                it,
                loginParam.wtAccount.fingerprintBindInfo?.encryptedToken?.let { String(it, Charsets.UTF_8) } ?: "",
                true
            ) { result ->
                continuation.resume(result)
            }
        } ?: continuation.resume(LoginResult.LogInFailed())
    }

    /**
     * Synchronized on this instance so two callers cannot interleave the request setup and slot
     * handling below. The LoginResult is reported through callBack, which may be null, in which
     * case the outcome is dropped.
     */
    @Synchronized
    fun actualLoginWt(
        loginParam: LoginParam,
        token: String = "",
        convertToken: Boolean = false,
        callBack: ((LoginResult) -> Unit)? = null
    ) {
        // accountTypeIndex is mapped to the protobuf enum by number; type.number is reused when
        // the WtAccount is built.
        val type = StockEnum.AccountType.forNumber(loginParam.accountTypeIndex)
        val connectionManager = connectionService.getConnectionManager(5)
        Logger.b("AuthService").c(
            "actualLoginWt sessionId = " + connectionManager.userId + ",investorId" +
                    " = " + loginParam.account + ",accountNature = " + loginParam.accountNature
        )
        // The IMEI is read only with READ_PHONE_STATE granted, otherwise it is empty. The same
        // value also fills uuid below.
        val imeiString = if (hasPermissions("android.permission.READ_PHONE_STATE")) {
            TokenHardware.IMEIString
        } else ""
        val macString = (TokenHardware.MACString)
        val localIpAddressContainIpv6 = (TokenHardware.localIpAddressContainIpv6)
        val localIpAddressIpv6 = (TokenHardware.localIpAddressIpv6)
        val appInfo = (TokenHardware.appInfo())
        // phoneNum wins when present. Otherwise a temporary mobile-auth session fails with code
        // -99 and returns before the account is cleared or anything is sent, and a non-temporary
        // one uses the mobile auth account.
        val mobileuser = loginParam.phoneNum ?: run {
            if (mobileAuthService.isTemporary()) {
                callBack?.invoke(
                    LoginResult.LogInFailed(FailResponse("行情账号不存在", code = -99))
                )
                return
            }
            mobileAuthService.getMobileAuthInfo().account
        }

        val builder = StockLogin.CheckTradePwdReq.newBuilder()
            .apply {
                accountType = type
                investorId = loginParam.account
                authType = loginParam.authType
                imei = imeiString
                clientType = loginParam.clientType
                macinfo = macString.orEmpty()
                appName = appInfo.second
                clientVersion = appInfo.first.toString()
                clientIp = (localIpAddressContainIpv6)
                clientIpV6 = localIpAddressIpv6
                osName = "Android"
                uuid = imeiString
                osVersion = Build.VERSION.RELEASE
                this.mobileuser = mobileuser
                // realMobileuser is set only for non-blank extraInfo; null or whitespace leaves
                // the field unset.
                loginParam.extraInfo?.let {
                    if (it.isNotBlank()) {
                        realMobileuser = it
                    }
                }
                // Only the trade-password auth type carries the password and only the token auth
                // type carries the token; any other auth type sends neither.
                when (loginParam.authType) {
                    StockEnum.AuthType.AuthType_TRADE_PWD -> {
                        tradePassword = loginParam.password
                    }
                    StockEnum.AuthType.AuthType_TOKEN -> {
                        this.token = token
                    }
                    else -> {
                    }
                }
                if (loginParam.accountNature == 4) {
                    specailServiceName = SPECIAL_SERVICE_NAME
                }
            }

        // This single response object serves the direct send and, wrapped by ReLoginResponse, the
        // reconnect path.
        val response = object : RPCConnectStatusListener.WtLoginResponse {

            override fun onRelogin() {}

            override fun onFailure() {
                callBack?.invoke(
                    if (loginParam.reConnect) LoginResult.LogInFailed(
                        FailResponse(CONNECT_FAILED)
                    ) else LoginResult.ReConnectLoginFailed(FailResponse(CONNECT_FAILED))
                )
            }

            override fun cancel() {
                callBack?.invoke(
                    LoginResult.LogInFailed(FailResponse(CONNECT_FAILED))
                )
            }

            override fun onResponse(reply: GateWayReply) {
                // A reply counts as success only with code 0 and a non-empty payload. A code 0
                // with empty bytes falls to the failure branch.
                if (reply.codeValue == 0 && reply.serializeBytes.isNotEmpty()) {
                    val rsp =
                        StockLogin.CheckTradePwdRsp.parseFrom(reply.serializeBytes)

                    val fundAccount = WtAccount(
                        rsp.clientName,
                        loginParam.account,
                        rsp.fundAccount,
                        rsp.userId,
                        type.number,
                        loginParam.accountNature,
                        if (convertToken) {
                            // The bind info pairs the system unique ID, the current epoch
                            // milliseconds as text and the token's bytes. String.toByteArray
                            // defaults to UTF-8, matching the decoding in loginFingerprint.
                            FingerprintBindInfo(
                                TokenHardware.uniqueIDFromSystem,
                                System.currentTimeMillis().toString(),
                                token.toByteArray()
                            )
                        } else {
                            null
                        },
                        rsp.prompt,
                        rsp.jjRiskLevel,
                        rsp.yjsgSupport,
                        rsp.currentCounterType,
                        (rsp.organFlag),
                        rsp.holderListList
                            .map {
                                WtShareHolderAccount(
                                    it.clientId,
                                    it.stockHolder,
                                    it.isMainAccount,
                                    it.currency,
                                    it.exchangeName,
                                    it.exchangeId,
                                    it.seatNo,
                                    it.holderType,
                                    it.holderStatus
                                )
                            }
                            .toMutableList()
                    )
                    // The account is marked logged in before the handler and the callback see it.
                    fundAccount.loginState = LoginState.LogIn

                    // The response handler gets the raw reply before the caller's callback runs.
                    getResponseHandler(this@RPCLoginSource).parseTradePwdRsp(
                        rsp
                    )
                    Logger.b("AuthService").c(
                        "onResponse sessionId = " + connectionManager.userId + ",investorId = "
                                + loginParam.account + ",business = " + loginParam.accountNature +
                                ",fundAccount.investorId = " + fundAccount.investorId + ",fundAccount" +
                                ".fund_account = " + fundAccount.fundAccount +
                                ",rsp.clientName = " + rsp.clientName
                    )
                    if (rsp.holderListList.isNullOrEmpty()) {
                        Logger.b("AuthService").c("rsp.holderListList.isNullOrEmpty")
                    }
                    // Logs each share-holder entry copied from the reply, one line per entry; an
                    // empty list logs nothing here.
                    for (wtShareHolderAccount in fundAccount.holderList) {
                        Logger.b("AuthService").c(
                            "WtShareHolderAccount : client_id = " + wtShareHolderAccount.client_id +
                                    " ,is_main_account =  " + wtShareHolderAccount.is_main_account +
                                    ",stock_holder =  " + wtShareHolderAccount.stock_holder +
                                    ",exchange_name =  " + wtShareHolderAccount.exchange_name +
                                    ",exchange_id =  " + wtShareHolderAccount.exchange_id.name
                        )
                    }

                    callBack?.invoke(
                        if (loginParam.reConnect) LoginResult.LogInSuccess(
                            SuccessResponse(account = fundAccount)
                        ) else LoginResult.ReConnectLoginSuccess(SuccessResponse(account = fundAccount))
                    )
                } else {
                    callBack?.invoke(
                        if (loginParam.reConnect) LoginResult.LogInFailed(
                            FailResponse(if (reply.messageValue.isNullOrEmpty().not()) {
                                // Failure text is the gateway's message when it is non-empty and
                                // REQUEST_TIMEOUT otherwise, both here and in the branch below.
                                reply.messageValue!!
                            } else {
                                REQUEST_TIMEOUT
                            })
                        ) else LoginResult.ReConnectLoginFailed(
                            FailResponse(if (reply.messageValue.isNullOrEmpty().not()) {
                                reply.messageValue!!
                            } else {
                                REQUEST_TIMEOUT
                            })
                        )
                    )
                }
            }
        }

        Logger.b("AuthService")
            .b("login  clearruntimeData")
        // Runs before any of the three send paths, whatever the login's outcome turns out to be.
        accountManager.clearCurrentAccount()

        // Non-reconnect logins skip both reconnection and GM pre-login and send straight away.
        if (loginParam.reConnect) {
            connectionManager.stopTimingReconnection()
            // GM pre-login needs both the global auth property and this LoginParam's own enabled
            // flag; clearing either one goes straight to dispatchLogin.
            if (AuthServicePropertyUtils.getInstance().enabled && loginParam.enabled) {
                val param = GMLoginParam().apply {
                    account = loginParam.account
                    // Uses the PIN already stored for this account; the certificate dialog in
                    // handleGmPreLogin can replace it.
                    password = GMLoginManager.getPinCode(loginParam.account)
                }
                // A placeholder takes the slot during GM pre-login and the previous pending
                // response is cancelled. continueLogin or dispatchLogin later replaces or empties
                // it.
                wtLoginStatusHelper.pendingResponse
                    .getAndSet(RPCConnectStatusListener.WtEmptyLoginResponse())
                    ?.cancel()
                // The non-null assertion throws if no IGMService is registered with the Router.
                val gmService = Router.getService(IGMService::class.java)!!
                gmService.preLogin(param) { code, isByPass ->
                    handleGmPreLogin(
                        loginParam,
                        param,
                        gmService,
                        callBack,
                        this@RPCLoginSource,
                        connectionManager,
                        builder,
                        response,
                        code,
                        isByPass
                    )
                }
            } else {
                dispatchLogin(
                    connectionManager,
                    loginParam,
                    this,
                    builder,
                    response
                )
            }
        } else {
            sendLoginRequest(
                connectionManager,
                loginParam.accountNature,
                builder,
                response
            )
        }
    }

    @ExperimentalSerializationApi
    fun sendLoginRequest(
        manager: IConnectionManager,
        business: Int,
        builder: StockLogin.CheckTradePwdReq.Builder,
        response: RPCConnectStatusListener.WtLoginResponse
    ) {
        builder.userId = manager.userId
        val pt = if (business == 2) {
            getRzrqService()
        } else {
            getPtService()
        }

        manager.request(
            GRPCRequest(
                2,
                1,
                pt,
                getLoginMethod(),
                builder.descriptorForType.fullName,
                builder.build().toByteArray(),
                response
            )
        )

    }

    @ExperimentalSerializationApi
    inner class ReLoginResponse(
        val businessType: Int,
        val builder: StockLogin.CheckTradePwdReq.Builder,
        val response: RPCConnectStatusListener.WtLoginResponse
    ) : RPCConnectStatusListener.WtLoginResponse {

        // Sends the login request once the connection has been re-established
        override fun onRelogin() {
            // The manager is fetched again instead of kept, and sendLoginRequest stamps its
            // current userId onto the reused builder.
            val connectionManager =
                getConnectionService(this@RPCLoginSource).getConnectionManager(5)
            sendLoginRequest(
                connectionManager,
                businessType,
                builder,
                this
            )
        }

        override fun onFailure() {
            response.onFailure()
        }

        override fun cancel() {
            response.cancel()
        }

        override fun onResponse(reply: GateWayReply) {
            response.onResponse(reply)
        }
    }
}
