/*
 * Fetches shareholder meeting notices over the gateway and converts them into
 * ShareHolderMeetingInfoModel values. queryShareholderMeetings returns a Future at once. Inside,
 * it reads the online fund account, then builds and sends a protobuf request, and the response
 * callback later completes the Future with a Result. The reply is parsed as a multi-record
 * envelope in which each record holds one meeting.
 */
package com.evtanix.component.wt.onlinevoting.rpc.shareholder

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.wt.onlinevoting.data.datasource.shareholder.IShareholderDataSource
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import stock.standard.StockStandard
import stock.vote.StockVote
import java.util.concurrent.Future
import javax.inject.Inject

class ShareHolderMeetingRPCDataSource @Inject constructor(private val connectionService: IConnectionService, private val authService: IWtAuthService) : IShareholderDataSource {

    override fun queryShareholderMeetings(isXy: Boolean, isLoginQuery: Boolean): Future<Result<List<ShareHolderMeetingInfoModel>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val onlineFundAccount = authService.queryOnlineFundAccount()
            // Without a fund account no request is sent, and the Future completes immediately with
            // error -1.
            if (onlineFundAccount == null) {
                return@getFuture completer.set(Result.error(-1, "未查询到相关资金帐号"))
            }

            val request = StockVote.VoteQueryGeneralMeetingInfoReq.newBuilder()
                    .setUserId(getConnectionManager().getUserId())
                    .setInvestorId(onlineFundAccount.investorId)
                    .setFundAccount(onlineFundAccount.fund_account)
                    .setFilterByPosition(isLoginQuery)
                    .setTradePassword(onlineFundAccount.password)
                    .setMeetingSeq("")
                    .build()
            // The request goes out with its descriptor's full type name and serialized bytes, and
            // the Future is completed only inside onResponse.
            getConnectionManager().sendRequest(GRPCRequest(1,2, "rpc.trade.stock.block", "vote_query_general_meeting_info",
                    request.descriptorForType.fullName, request.toByteArray(), object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    // Code 0 with an empty body is not treated as success. It falls through to the
                    // final branch and yields an error carrying code 0.
                    if (reply.codeValue == 0 && reply.serializeBytes.isNotEmpty()) {
                        try {
                            val responseList = ArrayList<StockVote.VoteQueryGeneralMeetingInfoRsp>()
                            // Each record is a separately serialized meeting reply. One unparsable
                            // record sends the whole reply to the catch, so no partial list is
                            // returned.
                            StockStandard.MultiReply.parseFrom(reply.serializeBytes).recordList.forEach {
                                responseList.add(StockVote.VoteQueryGeneralMeetingInfoRsp.parseFrom(it))
                            }
                            val list = ArrayList<ShareHolderMeetingInfoModel>()
                            responseList.forEach {
                                val userId = it.userId
                                val investorId = it.investorId
                                val fundAccount = it.fundAccount
                                val stockHolder = it.stockHolder
                                val companyCode = it.companyCode
                                val companyName = it.companyName
                                val beginDate = it.beginDate
                                val endDate = it.endDate
                                val meetingName = it.meetingName
                                val meetingSeq = it.meetingSeq
                                val symbol = it.symbol
                                val symbolName = it.symbolName
                                val registerDate = it.registerDate
                                // Only meeting type and exchange id are translated, and the other
                                // fields are copied as received.
                                val meetingType = VotingUtils.getMeetingTypeCode(it.meetingType)
                                val exchangeId = VotingUtils.getExchangeIdByMarketType(it.exchangeId)
                                val voteMarket = it.voteMarket
                                // A reply with filterByPosition true is tagged direct_notice, and
                                // any other reply is tagged filter_notice.
                                val meetingDataSource = if (it.filterByPosition) "direct_notice" else "filter_notice"
                                val jsonMeetingModel = ShareHolderMeetingInfoModel(userId, investorId, fundAccount,
                                        stockHolder, companyCode, companyName, beginDate, endDate, meetingName,
                                        meetingSeq, symbol, symbolName, registerDate, meetingType, exchangeId,
                                        voteMarket, "", "", meetingDataSource)
                                list.add(jsonMeetingModel)
                            }
                            // Success carries code 1 and an empty message, even when the list is
                            // empty.
                            completer.set(Result.success(1, "", list))
                        } catch (e: InvalidProtocolBufferException) {
                            completer.set(Result.error(reply.codeValue, reply.messageValue))
                        }
                    } else if (reply.codeValue == 201) {
                        // Code 201 counts as success with an empty list rather than as an error.
                        completer.set(Result.success(reply.codeValue, "数据为空", arrayListOf<ShareHolderMeetingInfoModel>()))
                    } else {
                        completer.set(Result.error(reply.codeValue, reply.messageValue))
                    }
                }
            }))

            // The resolver's return value only serves as a debug tag for the Future. The real
            // result arrives later through completer.
            return@getFuture Unit
        }
    }

    private fun getConnectionManager(): IConnectionManager {
        // The manager is looked up afresh on every call, and the request above uses it for both
        // the user id and the send.
        return connectionService.getConnectionManager(5)
    }
}
