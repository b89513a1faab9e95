/*
 * Implements the voting data source by turning meeting and vote data into protobuf requests,
 * sending them through a connection manager, and wrapping the asynchronous gateway callbacks in
 * futures. Both operations first read the online fund account from the auth service. They then
 * build a request from its investor id, fund account and password plus meeting fields, send it,
 * and let the reply handler complete the future with a success or error Result. Proposal queries
 * unpack a MultiReply of records into a list of models. Entrust submission also needs the main
 * shareholder account for the meeting's market and parses a single response.
 */
package com.evtanix.component.wt.onlinevoting.rpc.vote

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.wt.onlinevoting.data.datasource.vote.IVoteDataSource
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel
import com.evtanix.component.wt.onlinevoting.model.VotingEntrustRspModel
import com.evtanix.component.wt.onlinevoting.model.VotingProposalInfoModel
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
import stock.standard.StockStandard.MultiReply
import stock.tag.StockEnum.MarketType
import stock.vote.StockVote.VoteEntrustReq
import stock.vote.StockVote.VoteEntrustRsp
import stock.vote.StockVote.VoteQueryProposalInfoReq
import stock.vote.StockVote.VoteQueryProposalInfoRsp

/**
 * Holds no state beyond the two injected services, so every result depends on what those services
 * return at call time.
 */
class VotingRPCDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : IVoteDataSource {

    /**
     * Looks up the manager on every call instead of keeping it in a field, so each request and its
     * user id come from whatever the connection service returns at that moment.
     */
    fun getConnectionManager(): IConnectionManager =
        connectionService.getConnectionManager(5)

    /**
     * 根据资金账号和市场获取当前用户股东信息
     *
     * @param fundAccount 资金账号
     * @param marketType 市场类型
     * @return 股东账号
     */
    fun getShareHolderAccount(
        fundAccount: String,
        marketType: MarketType = MarketType.MarketType_Undefine
    ): WtShareHolderAccount? {
        // Delegates directly to the auth service; a null result, or a null stock_holder inside it,
        // makes submitVotingEntrust fail before sending.
        return authService.getMainShareHolderAccount(fundAccount, marketType)
    }

    override fun queryVotingProposals(
        isXy: Boolean,
        shareHolderMeetingInfoModel: ShareHolderMeetingInfoModel
    ): Future<Result<List<VotingProposalInfoModel>>> {

        // getFuture runs this block at once on the calling thread; the future stays pending until
        // completer.set is called, either right away on a missing fund account or later inside the
        // response callback.
        return CallbackToFutureAdapter.getFuture { completer ->

            val fundAccountInfoModel = authService.queryOnlineFundAccount()
            if (fundAccountInfoModel == null) {
                // Completing early with code -1 means no request is sent; the Boolean returned by
                // set becomes the block's return value.
                return@getFuture completer.set(Result.error(-1, "未查询到相关资金帐号"))
            }

            // The meeting's exchange id is mapped to a MarketType so it can go into the request's
            // exchange id field.
            val loginMarketType = VotingUtils.parseMarketType(shareHolderMeetingInfoModel.exchangeId)

            // User id comes from the connection manager while the account fields and password come
            // from the fund account model, so the request carries both the session identity and
            // the account credentials.
            val req: GeneratedMessageV3 = VoteQueryProposalInfoReq
                .newBuilder()
                .setUserId(getConnectionManager().getUserId())
                .setInvestorId(
                    fundAccountInfoModel.investorId
                )
                .setFundAccount(
                    fundAccountInfoModel.fund_account
                )
                .setTradePassword(
                    fundAccountInfoModel.password
                )
                .setMeetingSeq(shareHolderMeetingInfoModel.meetingSeq)
                .setExchangeId(
                    loginMarketType
                )
                .build()

            // Targets the vote_query_proposal_info method of the named service, passing the
            // message's full type name alongside its serialized bytes.
            val request = GRPCRequest(
                1,
                2,
                "rpc.trade.stock.block",
                "vote_query_proposal_info",
                req.descriptorForType.fullName,
                req.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // Only a zero code with a non-empty payload is parsed; a zero code with an
                        // empty payload falls through to the last branch and yields an error
                        // Result carrying code 0.
                        if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                            try {

                                val replyList: MutableList<VoteQueryProposalInfoRsp> =
                                    ArrayList<VoteQueryProposalInfoRsp>()

                                // The payload is a MultiReply whose records each hold one
                                // serialized VoteQueryProposalInfoRsp, so three records give three
                                // proposals in record order.
                                val multiReply: MultiReply =
                                    MultiReply.parseFrom(reply.serializeData)
                                for (gwReply: ByteString in multiReply.getRecordList()) {
                                    replyList.add(VoteQueryProposalInfoRsp.parseFrom(gwReply))
                                }
                                val modelList = ArrayList<VotingProposalInfoModel>()
                                // Proposal type, vote relation and exchange id are converted
                                // through VotingUtils, while the other fields are copied as they
                                // arrive; enRefcode is stored as allowCode.
                                replyList.forEach { rsp ->

                                    modelList.add(
                                        VotingProposalInfoModel(
                                            userId = rsp.userId,
                                            investorId = rsp.investorId,
                                            fundAccount = rsp.fundAccount,
                                            stockHolder = rsp.stockHolder,
                                            proposalCode = rsp.proposalCode,
                                            proposalName = rsp.proposalName,
                                            voteNumControl = rsp.voteNumcontrol,
                                            proposalType = VotingUtils.getProposalTypeCode(
                                                rsp.proposalType
                                            ),
                                            voteRelation = VotingUtils.getVoteRelationCode(
                                                rsp.voteRelation
                                            ),
                                            exchangeId = VotingUtils.getExchangeIdByMarketType(
                                                rsp.exchangeId
                                            ),
                                            allowCode = rsp.enRefcode,
                                            meetingSeq = rsp.meetingSeq
                                        )
                                    )
                                }
                                // Success is reported with code 1 and an empty message, not with
                                // the gateway's code 0.
                                completer.set(Result.success(1, "", modelList))
                            } catch (e: InvalidProtocolBufferException) {
                                // A malformed MultiReply or any malformed record discards all
                                // records parsed so far and reports the gateway's own code and
                                // message.
                                completer.set(Result.error(reply.code, reply.message))
                            }
                        } else if (reply.code == 201) {
                            // Code 201 is treated as an empty result rather than a failure, so
                            // callers get a success holding an empty list and code 201.
                            completer.set(
                                Result.success(
                                    reply.code,
                                    "数据为空",
                                    ArrayList<VotingProposalInfoModel>()
                                )
                            )
                        } else {
                            completer.set(
                                Result.error(
                                    reply.code,
                                    reply.message
                                )
                            )
                        }
                    }
                }
            )
            // The returned future is completed only from the callback above, so it stays pending
            // until the connection manager calls onResponse.
            getConnectionManager().sendRequest(request)
            Unit
        }
    }

    override fun submitVotingEntrust(
        isXy: Boolean,
        shareHolderMeetingInfoModel: ShareHolderMeetingInfoModel,
        notAccumulationResult: String,
        accumulationResult: String
    ): Future<Result<VotingEntrustRspModel>> {

        return CallbackToFutureAdapter.getFuture { completer ->
            val fundAccountInfoModel = authService.queryOnlineFundAccount()
            if (fundAccountInfoModel == null) {
                return@getFuture completer.set(Result.error(-1, "未查询到相关资金帐号"))
            }

            val loginMarketType = VotingUtils.parseMarketType(shareHolderMeetingInfoModel.exchangeId)

            // Looks up the main shareholder account for this fund account in the meeting's market;
            // either a null account or a null stock_holder aborts with code -1 before anything is
            // sent.
            val stockHolderAccount = getShareHolderAccount(fundAccountInfoModel.fund_account, loginMarketType)
            if (stockHolderAccount?.stock_holder == null) {
                return@getFuture completer.set(Result.error(-1, "未查询到相关股东帐号"))
            }

            // Unlike the query, this request also carries the shareholder, the non-accumulation
            // result in FljResult, the accumulation result in LjResult, the symbol, the vote
            // market and the company code as stock symbol.
            val req: GeneratedMessageV3 = VoteEntrustReq
                .newBuilder()
                .setUserId(getConnectionManager().getUserId())
                .setInvestorId(
                    fundAccountInfoModel.investorId
                )
                .setFundAccount(
                    fundAccountInfoModel.fund_account
                )
                .setStockHolder(
                    stockHolderAccount.stock_holder
                )
                .setTradePassword(
                    fundAccountInfoModel.password
                )
                .setFljResult(notAccumulationResult)
                .setLjResult(accumulationResult)
                .setSymbol(shareHolderMeetingInfoModel.symbol)
                .setMeetingSeq(shareHolderMeetingInfoModel.meetingSeq)
                .setExchangeId(
                    loginMarketType
                )
                .setVoteMarket(shareHolderMeetingInfoModel.voteMarket)
                .setStockSymbol(shareHolderMeetingInfoModel.companyCode)
                .build()

            // Uses the same service as the query but the vote_entrust method, and its second
            // numeric argument differs from the query's.
            val request = GRPCRequest(
                1,
                1,
                "rpc.trade.stock.block",
                "vote_entrust",
                req.descriptorForType.fullName,
                req.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // The payload here is a single VoteEntrustRsp, not a MultiReply; orderNo
                        // becomes orderNum and the success and fail values are passed through
                        // unchanged.
                        if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                            try {

                                val rsp: VoteEntrustRsp =
                                    VoteEntrustRsp.parseFrom(reply.serializeData)
                                completer.set(
                                    Result.success(
                                        1,
                                        "",
                                        VotingEntrustRspModel(
                                            investorId = rsp.investorId,
                                            fundAccount = rsp.fundAccount,
                                            userId = rsp.userId,
                                            orderNum = rsp.orderNo,
                                            success = rsp.success,
                                            fail = rsp.fail,
                                            stockHolder = rsp.stockHolder
                                        )
                                    )
                                )
                            } catch (e: InvalidProtocolBufferException) {
                                // A payload that fails to parse is reported with the gateway's
                                // code, which is 0 on this path, and its message.
                                completer.set(
                                    Result.error(
                                        reply.code,
                                        reply.message
                                    )
                                )
                            }
                        } else {
                            // Every other code, including 201, is reported as an error here,
                            // unlike in queryVotingProposals.
                            completer.set(
                                Result.error(
                                    reply.code,
                                    reply.message
                                )
                            )
                        }
                    }
                }
            )
            // Sending is the last step, so any failure found earlier completes the future without
            // a network call.
            getConnectionManager().sendRequest(request)
            Unit
        }
    }

}
