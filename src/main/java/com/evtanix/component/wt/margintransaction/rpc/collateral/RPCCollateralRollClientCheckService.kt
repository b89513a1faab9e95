/*
 * Checks a trade password for a fund account against the trading gateway and accepts the returned
 * account only if it belongs to the same client as the online fund account. loginWt calls
 * loginWtRPC, which sends the request through the sendRequest extension and converts the reply
 * with convertWtFundAccount. A matching result is stored in account and then saved by clearSession
 * into a JSON string file keyed by the online fund account number. getAccountName reads that same
 * file. Any login status callback resets account to null.
 */
package com.evtanix.component.wt.margintransaction.rpc.collateral

import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.android.view.HXToast
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.collateral.interfaces.ICollateralRollService
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.component.wtauth.common.LoginStatus
import com.evtanix.component.wtauth.common.Result
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.component.wtauth.common.WtResponse
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.input.IHXInputManager
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.FileUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import javax.inject.Inject
import org.json.JSONObject
import stock.StockLogin
import stock.tag.StockEnum

class RPCCollateralRollClientCheckService @Inject constructor(
    private val authService: IWtAuthService,
    private val connectionService: IConnectionService
) : ICollateralRollService<WtFundAccount>, (LoginStatus, WtResponse) -> Unit {

    /**
     * Verified account, set by loginWt only after a match and cleared to null by invoke.
     */
    override var account: WtFundAccount? = null

    /**
     * Resolved on first use; the !! throws if the router has no IHXInputManager.
     */
    override val inputManager: IHXInputManager by lazy {
        Router.getService(IHXInputManager::class.java)!!
    }

    /**
     * The instance registers itself, since it implements the callback function type, so invoke
     * runs on each later login status change.
     */
    init {
        authService.registerWtLoginStatusCallbacks(this)
    }

    override fun isTradeLoggedIn(): Boolean {
        // True when there is no online account or its business is anything other than MARGIN;
        // false only for an online MARGIN account.
        return authService.queryOnlineFundAccount()?.business != Business.MARGIN
    }

    override fun getAccountName(): String {
        var accountName = ""
        authService.queryOnlineFundAccount()?.let {
            // The online fund account number is the key into the map that clearSession writes;
            // without it the result stays an empty string.
            val key = it.fund_account ?: return@let
            val accountStr = FileUtils.readString("hx_wt_margin_transaction_fund_account_match")
            // A missing file gives an empty JSON object, so the lookup falls through to the
            // fallback.
            val json = if (accountStr != null) JSONObject(accountStr) else JSONObject(emptyMap<String, Any>())
            // 没有记录时，按配置退回到在线账户首个股东账户的客户号
            accountName = json.optString(key).takeIf { it.isNullOrEmpty().not() } ?: run {
                // Returning from let leaves accountName empty. For example, a stored map
                // {"A1":"B7"} with online account A1 gives "B7", while no entry with the flag off
                // gives "".
                if (!MarginTransactionPropertyUtils.getInstance().useClientIdAsAccountName) {
                    return@let
                }
                authService.queryOnlineFundAccount()?.holder_list?.firstOrNull()?.client_id
                    ?: return@let
            }
        }
        return accountName
    }

    fun currentFundAccount(): WtFundAccount? {
        return account
    }

    /**
     * Both parameters are ignored, so any status change drops the verified account and the next
     * loginWt uses the caller's investorId and password.
     */
    override fun invoke(p1: LoginStatus, p2: WtResponse) {
        account = null
    }

    // 记录在线资金账户与已校验资金账户的对应关系
    override fun clearSession() {
        authService.queryOnlineFundAccount()?.let {
            val key = it.fund_account ?: return@let
            // Nothing is written until an account has been verified; other keys in the file are
            // kept, and the same key is overwritten.
            val value = account?.fund_account ?: return@let
            val accountStr = FileUtils.readString("hx_wt_margin_transaction_fund_account_match")
            val json = (if (accountStr != null) JSONObject(accountStr) else JSONObject(emptyMap<String, Any>())).put(key, value)
            FileUtils.saveString("hx_wt_margin_transaction_fund_account_match", json.toString())
        }
    }

    override fun loginWt(
        investorId: String?,
        tradePwd: String?,
        commPwd: String,
        dynamicPwd: String,
        smsCode: String,
        onSucess: () -> Unit
    ) {
        // A verified account's fund_account and password take precedence over the caller's values,
        // with an empty string if both are null.
        val account = this.account
        loginWtRPC(
            account?.fund_account ?: investorId ?: "",
            StockEnum.AccountType.AccountType_Fund,
            StockEnum.AuthType.AuthType_TRADE_PWD,
            account?.password ?: tradePwd ?: "",
            commPwd,
            dynamicPwd,
            smsCode,
            Business.STOCK
        ) { result ->
            if (result.code == 1) {
                val data = result.data
                if (isMatchedAccount(data)) {
                    // account must be set before clearSession, which reads it to write the
                    // mapping; only then is the success callback run.
                    this@RPCCollateralRollClientCheckService.account = data
                    clearSession()
                    onSucess.invoke()
                } else {
                    // On a mismatch, account keeps its previous value and the user sees the
                    // not-matched tip.
                    HXToast.makeText(
                        ActivityUtils.getTopActivity(),
                        ActivityUtils.getTopActivity().resources.getString(getNotMatchTipRes()),
                        HXToast.DURATION_LONGEST
                    ).show()
                }
            } else {
                HXToast.makeText(
                    ActivityUtils.getTopActivity(),
                    "登录失败,${result.msg}",
                    HXToast.DURATION_LONGEST
                ).show()
            }
        }
    }

    // 比较两个账户首个股东账户的客户号
    override fun isMatchedAccount(wtPTFundAccount: WtFundAccount?): Boolean {
        val onlineAccount = authService.queryOnlineFundAccount()
        // An absent or offline online account gives false whatever account is passed in.
        return (onlineAccount?.isOnline ?: false).run {
            if (this) {
                when {
                    wtPTFundAccount?.holder_list?.firstOrNull()?.client_id == onlineAccount?.holder_list?.firstOrNull()?.client_id -> true
                    else -> false
                }
            } else {
                false
            }
        }
    }

    fun loginWtRPC(
        investorId: String,
        type: StockEnum.AccountType,
        authType: StockEnum.AuthType,
        tradePwd: String,
        commPwd: String,
        dynamicPwd: String,
        smsCode: String,
        business: Business,
        callBack: ((Result<WtFundAccount?>) -> Unit)?
    ) {
        val connection = connectionService.getConnectionManager(5)
        // The request carries the connection's user id, account type, investor id, auth type and
        // trade password.
        val requestBuilder = StockLogin.CheckTradePwdReq.newBuilder().apply {
            userId = connection.getUserId()
            accountType = type
            setInvestorId(investorId)
            setAuthType(authType)
            setTradePassword(tradePwd)
        }.build()
        connection.sendRequest(business, requestBuilder, object : IResponse {
            override fun onResponse(reply: GateWayReply) {
                // Success needs code 0 and a non-empty payload; code 0 with an empty body goes to
                // the error branch.
                if (reply.codeValue == 0 && reply.serializeBytes.isNotEmpty()) {
                    val rsp = try {
                        StockLogin.CheckTradePwdRsp.parseFrom(reply.serializeBytes)
                    } catch (e: InvalidProtocolBufferException) {
                        callBack?.invoke(Result.error("数据解析错误"))
                        return
                    }
                    val wtPtFundAccount =
                        rsp.convertWtFundAccount(type, investorId, business, tradePwd)
                    callBack?.invoke(Result.success(wtPtFundAccount))
                } else {
                    // The default "request timed out" text is used whenever the gateway supplies
                    // no message, including the empty-payload case.
                    var result = "请求超时"
                    if (reply.messageValue?.isNotEmpty() == true) {
                        result = reply.messageValue.orEmpty()
                    }
                    callBack?.invoke(Result.error(result))
                }

            }
        })
    }

    /**
     * The server and method names come from app string resources, and the payload is named by the
     * request descriptor's full type name.
     */
    fun IConnectionManager.sendRequest(
        business: Business,
        builder: StockLogin.CheckTradePwdReq,
        callback: IResponse
    ) {

        val serverName = Utils.getApp().resources.getString(R.string.service_pt)
        val methodName = Utils.getApp().resources.getString(R.string.service_method_login)
        request(
            GRPCRequest(
                2,
                1,
                serverName,
                methodName,
                builder.descriptorForType.fullName,
                builder.toByteArray(),
                callback
            )
        )
    }

    /**
     * Investor id, account type and business come from the request side, not from the response.
     */
    fun StockLogin.CheckTradePwdRsp.convertWtFundAccount(
        type: StockEnum.AccountType,
        investorId: String,
        business: Business,
        tradePwd: String? = null,
        convertToken: Boolean = false
    ): WtFundAccount {
        val clientName = clientName
        val fundAccount = fundAccount
        val userId = userId
        // convertToken defaults to false and loginWtRPC does not pass it, so the token is empty on
        // that path.
        val token = if (convertToken) {
            token
        } else {
            ""
        }
        // A non-null caller password wins over the response's tradePassword; loginWtRPC always
        // passes a non-null string.
        val tradePwd = tradePwd ?: tradePassword
        val prompt = prompt
        val jjRiskLevel = jjRiskLevel
        val yjsgSupport = yjsgSupport
        val currentCounterType = currentCounterType
        val organFlag = organFlag
        val fundAccount1 =
            WtFundAccount(
                clientName,
                investorId,
                fundAccount,
                userId,
                type,
                business,
                token,
                tradePwd,
                prompt,
                jjRiskLevel,
                yjsgSupport,
                currentCounterType,
                organFlag
            )
        (fundAccount1.holder_list as MutableList<WtShareHolderAccount>).addAll(holderListList.map { my ->
            WtShareHolderAccount(
                my.clientId,
                my.stockHolder,
                my.isMainAccount,
                my.currency,
                my.exchangeName,
                my.exchangeId,
                my.seatNo,
                my.holderType,
                my.holderStatus
            )
        })

        return fundAccount1
    }
}
