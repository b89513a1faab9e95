/*
 * Loads the user's shareholder accounts with their REITs right over the gateway and exposes the
 * result as a Future. fetchUserHolderList wraps the work in CallbackToFutureAdapter, and
 * queryUserHolderRight reads the online fund account, builds a QueryUserHolderRightReq and sends
 * it through the connection manager. Only the completer finishes the future. It does so at once
 * when the account is missing, and otherwise from the response callback, which unpacks a
 * MultiReply into one UserHolderListModel per record.
 */
package com.evtanix.component.wt.reitsfund.rpc.data.source.firstpage

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.wt.reitsfund.data.bean.UserHolderListModel
import com.evtanix.component.wt.reitsfund.data.source.firstpage.IREITsFirstPageDataSource
import com.evtanix.component.wt.reitsfund.rpc.data.source.DataSourceConstants.NO_FUND_ACCOUNT_MESSAGE
import com.evtanix.component.wt.reitsfund.rpc.data.source.DataSourceConstants.PROMPT_MODULE
import com.evtanix.component.wt.reitsfund.rpc.data.source.DataSourceConstants.QUERY_USER_HOLDER_RIGHT_METHOD
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest

import java.util.concurrent.Future

import javax.inject.Inject

import stock.prompt.StockPrompt
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * Description:基金数据源，RPC
 */
class REITsFirstPageRPCDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : IREITsFirstPageDataSource {

    /**
     * This is a getter, not a stored field, so each use asks the connection service again; the
     * request builder and the send below each call it.
     */
    private val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    override fun fetchUserHolderList(): Future<Result<List<UserHolderListModel>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            queryUserHolderRight(completer)
        }
    }

    /**
     * 查询用户各股东账户的 REITs 权限
     * 返回值作为 future 的调试标签
     */
    private fun queryUserHolderRight(
        completer: CallbackToFutureAdapter.Completer<Result<List<UserHolderListModel>>>
    ): Any {
        val authAccount = authService.queryOnlineFundAccount()
        if (authAccount == null) {
            // With no account no request is sent, and the future fails at once with code -1. The
            // Boolean returned by set becomes the debug tag.
            return completer.set(Result.error(-1, NO_FUND_ACCOUNT_MESSAGE))
        }

        val request = StockPrompt.QueryUserHolderRightReq.newBuilder().apply {
            userId = connectionManager.getUserId()
            investorId = authAccount.investorId
            fundAccount = authAccount.fund_account
            tradePassword = authAccount.password
            // The request always asks for the REITs right, whatever the account holds.
            holderRight = StockEnum.HolderRightType.HolderRightType_REITs
        }.build()

        connectionManager.sendRequest(
            GRPCRequest(
                1,
                2,
                PROMPT_MODULE,
                QUERY_USER_HOLDER_RIGHT_METHOD,
                request.descriptorForType.fullName,
                request.toByteArray(),
                object : IResponse {
                    override fun onResponse(response: GateWayReply) {
                        // Success needs both gateway code 0 and a non-empty body. Any other reply
                        // fails the future with the gateway's own code and message.
                        if (response.codeValue == 0 && response.serializeBytes.isNotEmpty()) {
                            try {
                                val holderRightList = mutableListOf<StockPrompt.QueryUserHolderRightRsp>()
                                // The body is a MultiReply whose records each hold one serialized
                                // QueryUserHolderRightRsp. An empty record list still succeeds,
                                // with an empty list.
                                val multiReply = StockStandard.MultiReply.parseFrom(response.serializeBytes)
                                multiReply.recordList.forEach {
                                    holderRightList.add(StockPrompt.QueryUserHolderRightRsp.parseFrom(it))
                                }
                                val userHolderList = mutableListOf<UserHolderListModel>()
                                holderRightList.forEach {
                                    val exchangeType = it.exchangeId
                                    val holderNumber = it.stockHolder
                                    // This is true only when the record's right equals the REITs
                                    // type; any other right gives false.
                                    val hasReitsRight = it.holderRight == StockEnum.HolderRightType.HolderRightType_REITs
                                    userHolderList.add(UserHolderListModel(exchangeType, holderNumber, hasReitsRight))
                                }
                                // Success is reported with code 1 and an empty message, not with
                                // the gateway's code 0.
                                completer.set(Result.success( 1,"", userHolderList))
                            } catch (ex: InvalidProtocolBufferException) {
                            // A parse failure reports the gateway code, which is always 0 in this
                            // branch. Callers therefore see an error carrying code 0 and the
                            // gateway message.
                            completer.set(Result.error(response.codeValue, response.messageValue))
                            }
                        } else {
                            completer.set(Result.error(response.codeValue, response.messageValue))
                        }
                    }
                }
            )
        )
        // The resolver must return a tag object, and Unit serves once the request is handed off.
        // The future stays pending until onResponse runs.
        return Unit
    }
}
