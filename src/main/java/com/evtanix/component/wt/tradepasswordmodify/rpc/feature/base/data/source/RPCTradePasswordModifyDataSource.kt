/*
 * Changes a fund or trade password through an RPC gateway and returns the outcome as a
 * RequestResult. modifyCapitalPassword and modifyTradePassword both go through requestModify,
 * which picks a service and method by account type, looks up the online fund account, and builds a
 * ModifyPasswordReq. requestModify then suspends in requestSync until the gateway replies.
 * parseReply turns the reply into a RequestResult, and createResponse builds the user-facing
 * ResponseResult from string resources. The communication-password methods return an error result
 * without sending anything.
 */
package com.evtanix.component.wt.tradepasswordmodify.rpc.feature.base.data.source

import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Message
import com.evtanix.component.wt.tradepasswordmodify.base.AccountType
import com.evtanix.component.wt.tradepasswordmodify.base.data.RequestResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.ITradePasswordModifyDataSource
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.bean.ResponseResult
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import stock.standard.StockStandard
import stock.tag.StockEnum

class RPCTradePasswordModifyDataSource @Inject constructor(
        private val connectionService: IConnectionService,
        private var authService: IWtAuthService
) : ITradePasswordModifyDataSource {
    /**
     * This getter calls getConnectionManager(5) on every read, so requestModify fetches the
     * manager twice: once to send the request and once for getUserId.
     */
    private val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    override suspend fun modifyForceCommunicationPassword(
        accountType: AccountType,
        originPwdStr: String,
        newPwdStr: String,
        newPwdConfirmStr: String,
    ): RequestResult<ResponseResult> = RequestResult.error(msg = "请求失败")

    override suspend fun modifyCapitalPassword(
        accountType: AccountType,
        originPwdStr: String,
        newPwdStr: String,
        newPwdConfirmStr: String,
    ): RequestResult<ResponseResult> {
        // Uses the same flow as modifyTradePassword; only the password type sent to the gateway
        // differs.
        return requestModify(accountType, StockEnum.PasswordType.PasswordType_Fund, originPwdStr, newPwdStr, newPwdConfirmStr)
    }

    override suspend fun modifyCommunicationPassword(
        accountType: AccountType,
        originPwdStr: String,
        newPwdStr: String,
        newPwdConfirmStr: String,
    ): RequestResult<ResponseResult> = RequestResult.error(msg = "请求失败")

    override suspend fun modifyTradePassword(
        accountType: AccountType,
        originPwdStr: String,
        newPwdStr: String,
        newPwdConfirmStr: String,
    ): RequestResult<ResponseResult> {
        return requestModify(accountType, StockEnum.PasswordType.PasswordType_Trade, originPwdStr, newPwdStr, newPwdConfirmStr)
    }

    private suspend fun requestModify(
        accountType: AccountType,
        passwordType: StockEnum.PasswordType,
        originPwdStr: String,
        newPwdStr: String,
        newPwdConfirmStr: String
    ): RequestResult<ResponseResult> {
        val serviceName: String
        val methodName: String
        // RZRQ and RZRQ_UFT share one service. STOCK_OPTIONS has its own service and method name.
        // Every other account type goes to the pt service with the common method.
        when(accountType){
            AccountType.RZRQ, AccountType.RZRQ_UFT -> {
                serviceName = rzrqServiceName
                methodName = modifyPasswordMethod
            }
            AccountType.STOCK_OPTIONS -> {
                serviceName = optionsServiceName
                methodName = optModifyPasswordMethod
            }
            else -> {
                serviceName = ptServiceName
                methodName = modifyPasswordMethod
            }
        }

        val fundValue = authService.queryOnlineFundAccount()
        // Without an online fund account, no request is sent and the result is error 20001.
        if (fundValue == null) {
            return RequestResult.error(20001, "未查询到相关资金帐号")
        }

        // The request carries the user id from the connection manager, plus the investor id and
        // fund account from the fund lookup. Only the original and new passwords are set on it.
        val reply = connectionManager.requestSync(
                1,
                1,
                serviceName,
                methodName,
                StockStandard.ModifyPasswordReq.newBuilder().setUserId(connectionManager.getUserId()).setInvestorId(fundValue.investorId).setFundAccount(fundValue.fund_account).setPassword(originPwdStr).setNewPassword(newPwdStr).setPasswordType(passwordType).build()
        )
        return reply.parseReply {
            // Success here only means the body parsed as ModifyPasswordRsp; the parsed message's
            // fields are never read. Any exception is caught here, so a body that fails to parse
            // gives a success RequestResult holding a failed ResponseResult, not parseReply's
            // 10001 error.
            createResponse(try {
                StockStandard.ModifyPasswordRsp.parseFrom(it)
                true
            } catch (e: Exception) {
                false
            })
        }
    }

    /**
     * For example, isSucceed false gives code 0, the system-info title, the failure text and
     * false.
     */
    private fun createResponse(isSucceed: Boolean): ResponseResult {
        return ResponseResult(
                0,
                Utils.getContext().getString(R.string.hx_wt_tradepasswordmodify_system_info),
                if (isSucceed) {
                    Utils.getContext().getString(R.string.hx_wt_tradepasswordmodify_password_modify_success)
                } else {
                    Utils.getContext().getString(R.string.hx_wt_tradepasswordmodify_password_modify_failed)
                },
                isSucceed,
        )
    }

    companion object {
        /**
         * These names are read from resources when the companion object is first initialized, so
         * Utils.getContext() must already work at that point.
         */
        val ptServiceName: String = Utils.getContext().getString(R.string.service_pt)
        val rzrqServiceName: String = Utils.getContext().getString(R.string.service_rzrq)
        const val optionsServiceName: String = "rpc.trade.options"
        const val modifyPasswordMethod: String = "modify_password"
        const val optModifyPasswordMethod: String = "opt_modify_password"

        // Turns a gateway reply into a result: parses the body on success, otherwise reports the reply's error.
        fun <T> GateWayReply.parseReply(method: (ByteArray) -> T): RequestResult<T> {
            // For example, codeValue 0 with an empty body takes the false branch. That returns an
            // error with code 0 and the reply's message, or the fallback text when the message is
            // null or empty.
            return when (codeValue == 0 && serializeBytes.isNotEmpty()) {
                true -> try {
                    RequestResult.success(method(serializeBytes))
                } catch (e: InvalidProtocolBufferException) {
                    // Only InvalidProtocolBufferException becomes error 10001; any other exception
                    // thrown by method propagates to the caller.
                    RequestResult.error(10001, "数据解析失败")
                }
                false -> RequestResult.error(
                        codeValue,
                        if (!messageValue.isNullOrEmpty()) messageValue else "请求失败"
                )
            }
        }

        // Sends a gRPC request and suspends until the gateway reply arrives.
        private suspend fun IConnectionManager.requestSync(
            requestFn: Int,
            replyType: Int,
            service: String,
            method: String,
            message: Message
        ): GateWayReply = suspendCoroutine { continuation ->
            val fullName = message.descriptorForType.fullName
            val bytes = message.toByteArray()
            request(GRPCRequest(requestFn, replyType, service, method, fullName, bytes, object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    // suspendCoroutine lets the continuation resume only once, so onResponse must
                    // not be called a second time for the same request.
                    continuation.resume(reply)
                }
            }))
        }
    }
}
