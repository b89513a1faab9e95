/*
 * Queries and submits password-service requests for online voting over the gateway connection,
 * exposing each as a Future built with CallbackToFutureAdapter. Each public method hands the
 * completer to a companion helper, which reads the online fund account, builds a StockVote
 * protobuf request, sends it through the connection manager and completes the Future later from
 * the IResponse callback. queryPwdServerCodes unpacks a multi-record reply into
 * VotingQueryPwdServerCodeModel items. verifyPwdServerCode also needs the main shareholder account
 * of the market. A failed account lookup completes the Future with an error before anything is
 * sent, and an InvalidProtocolBufferException in a callback becomes a Result.error instead of
 * escaping.
 */
package com.evtanix.component.wt.onlinevoting.rpc.pwdmanager

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.wt.onlinevoting.data.datasource.pwdmanager.IPwdManagerDataSource
import com.evtanix.component.wt.onlinevoting.model.VotingQueryPwdServerCodeModel
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import java.util.concurrent.Future
import javax.inject.Inject
import stock.standard.StockStandard
import stock.tag.StockEnum
import stock.vote.StockVote

class PwdManagerRPCDataSource @Inject constructor(
    val connectionService: IConnectionService,
    val authService: IWtAuthService,
) : IPwdManagerDataSource {

    /**
     * Evaluated on every access, so each helper asks connectionService for a manager twice: once
     * for the user id and once to send the request.
     */
    val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    /**
     * 按市场获取资金帐号下的主股东帐号
     */
    fun getMainShareHolderAccount(fundAccount: String, marketType: StockEnum.MarketType = StockEnum.MarketType.MarketType_Undefine): WtShareHolderAccount? {
        // Passes the default MarketType_Undefine through unchanged when no market is given.
        return authService.getMainShareHolderAccount(fundAccount, marketType)
    }

    /**
     * getFuture runs the lambda at once; the helper's return value only serves as the future's
     * debug tag, and the result arrives later through the completer.
     */
    override fun queryPwdServerCodes(marketId: String, curMarketCodeValue: String, gdzhValue: String): Future<Result<List<VotingQueryPwdServerCodeModel>>> {
        return CallbackToFutureAdapter.getFuture<Result<List<VotingQueryPwdServerCodeModel>>> { completer ->
            doRequestQueryPwdServerCode(this, marketId, completer)
        }
    }

    /**
     * On success the Future holds the fund account string echoed in the entrust response.
     */
    override fun verifyPwdServerCode(verifyCode: String, pwdServerType: String, exchangeId: String, symbol: String, gdzhValue: String): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture<Result<String>> { completer ->
            doRequestVotingPwdServerEntrust(this, exchangeId, symbol, verifyCode, pwdServerType, completer)
        }
    }

    companion object {
        /**
         * Returns the Boolean from completer.set on an early failure, otherwise Unit once the
         * request is handed off; either way the value is only a tag.
         */
        private fun doRequestQueryPwdServerCode(
            source: PwdManagerRPCDataSource,
            marketId: String,
            completer: CallbackToFutureAdapter.Completer<Result<List<VotingQueryPwdServerCodeModel>>>
        ): Any {
            val content: GeneratedMessageV3
            // Without an online fund account the Future fails at once with code -1, and no request
            // is built or sent.
            val fundAccountInfo = source.authService.queryOnlineFundAccount()
            if (fundAccountInfo == null) {
                return completer.set(Result.error(-1, "未查询到相关资金帐号"))
            }
            // marketId is parsed into a market-type value that the request carries as its exchange
            // id.
            val exchangeId = VotingUtils.parseMarketType(marketId)
            content = StockVote.VoteQueryPwdServerCodeReq.newBuilder()
                .setUserId(source.connectionManager.getUserId())
                .setInvestorId(fundAccountInfo.investorId)
                .setFundAccount(fundAccountInfo.fund_account)
                .setTradePassword(fundAccountInfo.password)
                .setExchangeId(exchangeId)
                .build()
            source.connectionManager.request(
                GRPCRequest(
                    1,
                    2,
                    "rpc.trade.stock.block",
                    "vote_query_pwd_server_code",
                    content.descriptorForType.fullName,
                    content.toByteArray(),
                    object : IResponse {
                        override fun onResponse(reply: GateWayReply) {
                            try {
                                // Success needs code 0 and a non-empty payload; code 0 with an
                                // empty payload falls to the else branch and becomes
                                // Result.error(0, message).
                                if (reply.code == 0 && reply.serializeData.size != 0) {
                                    val rspList = ArrayList<StockVote.VoteQueryPwdServerCodeRsp>()
                                    // The payload is a MultiReply, and each of its records is a
                                    // separately serialized VoteQueryPwdServerCodeRsp, so parsing
                                    // runs in two stages.
                                    val bsList = StockStandard.MultiReply.parseFrom(reply.serializeData).recordList
                                    for (bs in bsList) {
                                        rspList.add(StockVote.VoteQueryPwdServerCodeRsp.parseFrom(bs))
                                    }

                                    val models = ArrayList<VotingQueryPwdServerCodeModel>()
                                    for (rsp in rspList) {
                                        // Turns the enum exchange id back into the market-code
                                        // string used by the view model, matching the codes
                                        // RPCPwdManagerHandler builds.
                                        val marketId = VotingUtils.getExchangeIdByMarketType(rsp.exchangeId)
                                        // The last three constructor arguments are filled with
                                        // empty strings because the response carries no values for
                                        // them.
                                        models.add(VotingQueryPwdServerCodeModel(rsp.userId, rsp.investorId, rsp.fundAccount, rsp.stockHolder, marketId, rsp.symbol, rsp.symbolName, rsp.activePwdFlag, rsp.rstPwdFlag, rsp.logoutPwdFlag, rsp.activePwdEditFlag, rsp.rstPwdEditFlag, rsp.logoutPwdEditFlag, "", "", ""))
                                    }
                                    // Models keep reply order; for example, three records yield
                                    // three models, and the Result uses code 1 with an empty
                                    // message.
                                    completer.set(Result.success(1, "", models))
                                } else {
                                    if (reply.code == 201) {
                                        // Code 201 is reported as success with an empty list, so
                                        // callers show no server codes rather than an error.
                                        completer.set(Result.success(reply.code, reply.message, ArrayList()))
                                    } else {
                                        completer.set(Result.error(reply.code, reply.message))
                                    }
                                }
                            } catch (ex: InvalidProtocolBufferException) {
                                // A corrupt record anywhere fails the whole query, reusing the
                                // reply's own code and message, for example code 0 for a malformed
                                // payload.
                                completer.set(Result.error(reply.code, reply.message))
                            }
                        }
                    }
                )
            )
            return Unit
        }

        /**
         * Follows the same lifecycle as the query helper but sends a single entrust request and
         * expects a single, not multi-record, response.
         */
        private fun doRequestVotingPwdServerEntrust(source: PwdManagerRPCDataSource, exchangeId: String, symbol: String, verifyCode: String, pwdServerType: String, completer: CallbackToFutureAdapter.Completer<Result<String>>): Any {
            val content: GeneratedMessageV3
            val fundAccountInfo = source.authService.queryOnlineFundAccount()
            if (fundAccountInfo == null) {
                return completer.set(Result.error(-1, "未查询到相关资金帐号"))
            }
            // Looks up the main shareholder account for the fund account in the market parsed from
            // exchangeId.
            val shareHolderAccount = source.getMainShareHolderAccount(fundAccountInfo.fund_account, VotingUtils.parseMarketType(exchangeId))
            // stock_holder is checked as well because protobuf builder setters throw
            // NullPointerException on null.
            if (shareHolderAccount == null || shareHolderAccount.stock_holder == null) {
                return completer.set(Result.error(-1, "未查询到相关股东帐号"))
            }
            // The pwdServerType string is converted to the protobuf enum, and exchangeId is parsed
            // a second time here for the request's exchange id.
            content = StockVote.VotePwdServerEntrustReq.newBuilder()
                .setUserId(source.connectionManager.getUserId())
                .setInvestorId(fundAccountInfo.investorId)
                .setFundAccount(fundAccountInfo.fund_account)
                .setStockHolder(shareHolderAccount.stock_holder)
                .setTradePassword(fundAccountInfo.password)
                .setSymbol(symbol)
                .setVerifyCode(verifyCode)
                .setPwdServerType(VotingUtils.parseVotePwdServerType(pwdServerType))
                .setExchangeId(VotingUtils.parseMarketType(exchangeId))
                .build()
            source.connectionManager.request(
                GRPCRequest(
                    1,
                    1,
                    "rpc.trade.stock.block",
                    "vote_pwd_server_entrust",
                    content.descriptorForType.fullName,
                    content.toByteArray(),
                    object : IResponse {
                        override fun onResponse(reply: GateWayReply) {
                            try {
                                // Unlike the query, code 201 gets no special case here and ends as
                                // an error like any other non-zero code.
                                if (reply.code == 0 && reply.serializeData.size != 0) {
                                    val rsp: StockVote.VotePwdServerEntrustRsp = StockVote.VotePwdServerEntrustRsp.parseFrom(reply.serializeData)
                                    // Reports code 1 with the fixed message 操作成功 and the fund
                                    // account from the response.
                                    completer.set(Result.success(1, "操作成功", rsp.fundAccount))
                                } else {
                                    completer.set(Result.error(reply.code, reply.message))
                                }
                            } catch (ex: InvalidProtocolBufferException) {
                                completer.set(Result.error(reply.code, reply.message))
                            }
                        }
                    }
                )
            )
            return Unit
        }
    }
}
