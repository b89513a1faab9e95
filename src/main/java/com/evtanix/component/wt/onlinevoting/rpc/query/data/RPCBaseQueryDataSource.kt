/*
 * Fetches online-voting entrust records for the Shanghai and Shenzhen markets, and server-password
 * management data, over the gateway's RPC channel, returning each as a Future of a paged Result.
 * Each public query wraps a private worker in CallbackToFutureAdapter. The worker reads the online
 * fund account from the auth service, builds a StockVote protobuf request and sends a GRPCRequest
 * whose IResponse callback completes the future. A reply maps to a parsed page when the code is 0
 * with a payload, to an empty successful page on code 201, and otherwise to an error carrying the
 * reply's code and message.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.wt.onlinevoting.query.data.IBaseQueryDataSource
import com.evtanix.component.wt.onlinevoting.query.data.PageModelWithHead
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryHeadBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryHeadBean
import com.evtanix.component.wt.onlinevoting.rpc.query.data.bean.RPCBaseQueryBean
import com.evtanix.component.wt.onlinevoting.rpc.query.data.bean.RPCBaseQueryHeadBean
import com.evtanix.component.wt.onlinevoting.rpc.query.data.bean.RPCPwdManagerBean
import com.evtanix.component.wt.onlinevoting.rpc.query.data.bean.RPCPwdManagerHeadBean
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import java.util.concurrent.Future
import javax.inject.Inject
import stock.tag.StockEnum
import stock.vote.StockVote

/**
 * Holds no mutable state of its own; concurrent queries share only the two injected services.
 */
class RPCBaseQueryDataSource @Inject constructor(
        private val connectionService: IConnectionService,
        private val authService: IWtAuthService
) : IBaseQueryDataSource {
    /**
     * A getter, not a stored field: each read calls getConnectionManager(5) again, so one query
     * does two lookups, one for the user id and one to send.
     */
    private val connectionManager19: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    companion object {
        const val MOBILE_AUTH_TAG = "RPC_WT_MOBILE_AUTH"
        const val EMPTY_VALUE_FIRST = ""
        const val EMPTY_VALUE_SECOND = ""
    }

    /**
     * The worker's return value becomes the future's debug tag under CallbackToFutureAdapter. The
     * future stays pending until completer.set runs, either at once when no fund account exists or
     * later from the reply callback.
     */
    override fun queryShData(isXy: Boolean, startTime: String, endTime: String): Future<Result<PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>>> {
        return CallbackToFutureAdapter.getFuture { completer: CallbackToFutureAdapter.Completer<Result<PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>>> ->
            queryShEntrust(startTime, endTime, completer)
        }
    }

    //查询深圳数据
    override fun querySzData(isXy: Boolean, startTime: String, endTime: String): Future<Result<PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>>> {
        // Same flow as the Shanghai query; the worker differs only in the exchange id it puts in
        // the request.
        return CallbackToFutureAdapter.getFuture { completer: CallbackToFutureAdapter.Completer<Result<PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>>> ->
            querySzEntrust(startTime, endTime, completer)
        }
    }

    /**
     * 查询密码管理数据
     */
    override fun queryPwdManagerData(): Future<Result<PageModelWithHead<BasePwdManagerQueryBean, BasePwdManagerQueryHeadBean>>> {
        // Takes no time range, because the password-server request carries only identity and
        // account fields.
        return CallbackToFutureAdapter.getFuture { completer: CallbackToFutureAdapter.Completer<Result<PageModelWithHead<BasePwdManagerQueryBean, BasePwdManagerQueryHeadBean>>> ->
            queryPwdServerEntrust(completer)
        }
    }

    /**
     * 查询沪市委托信息
     * @param startTime       起始时间
     * @param endTime
     */
    private fun queryShEntrust(startTime: String, endTime: String, completer: CallbackToFutureAdapter.Completer<Result<PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>>>): Any {
        // Without an online fund account nothing is sent and the future completes at once with
        // error -1. The function then returns completer.set's Boolean instead of Unit, which is
        // why the return type is Any.
        val onlineFundAccount = authService.queryOnlineFundAccount()
                ?: return completer.set(
                        Result.error(
                                -1, "未查询到相关资金帐号"
                        ))
        // Identity fields come from the fund account plus the connection manager's user id. The
        // time strings pass through unchanged, so their format is whatever the caller supplies.
        // MarketType_SHA selects Shanghai.
        val req: StockVote.VoteQueryEntrustReq = StockVote.VoteQueryEntrustReq.newBuilder()
                .setUserId(connectionManager19.getUserId())
                .setInvestorId(onlineFundAccount.investorId)
                .setFundAccount(onlineFundAccount.fund_account)
                .setTradePassword(onlineFundAccount.password)
                .setBeginTime(startTime)
                .setEndTime(endTime)
                .setExchangeId(StockEnum.MarketType.MarketType_SHA)
                .build()

        //创建rpc请求
        val grpcRequest = GRPCRequest(
                1,
                2,
                "rpc.trade.stock.block",
                "vote_query_entrust",
                req.descriptorForType.fullName,
                req.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // Success needs both conditions. A reply with code 0 but an empty
                        // serializeData drops to the else branch and, not being 201, yields
                        // Result.error(0, reply.message).
                        if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                            // toPageResult gets two builders: method wraps a parsed
                            // VoteQueryEntrustRsp in RPCBaseQueryBean, and head creates an
                            // RPCBaseQueryHeadBean.
                            val result = reply.toPageResult<AbsBaseQueryBean, AbsBaseQueryHeadBean>(
                                    method = {
                                        RPCBaseQueryBean(StockVote.VoteQueryEntrustRsp.parseFrom(it))
                                    },
                                    head = {
                                        RPCBaseQueryHeadBean()
                                    }
                            )
                            completer.set(result)
                        } else {
                            // Code 201 is reported as success rather than failure. Reply code 201
                            // becomes Result.success(1, ...) with an empty list and
                            // AbsBaseQueryHeadBean.defaultHead.
                            if (reply.code == 201) {
                                completer.set(
                                        Result.success(
                                                1,
                                                "数据为空",
                                                PageModelWithHead(
                                                        emptyList<AbsBaseQueryBean>(),
                                                        AbsBaseQueryHeadBean.defaultHead
                                                )
                                        )
                                )
                            } else {
                                // Any other code passes the gateway's code and message through
                                // unchanged; for example, code 500 gives Result.error(500,
                                // reply.message).
                                completer.set(
                                        Result.error(
                                                reply.code,
                                                reply.message
                                        )
                                )

                            }
                        }

                    }
                })
        // Sending happens last, after the callback object is built into the request, so a reply
        // always has the completer to write to.
        connectionManager19.sendRequest(grpcRequest)
        // Returned as the debug tag once the request is out; the actual result arrives only
        // through the callback.
        return Unit
    }


    /**
     * 查询深市委托信息
     * @param startTime       起始时间
     * @param endTime
     */
    private fun querySzEntrust(
            startTime: String, endTime: String,
            completer: CallbackToFutureAdapter.Completer<Result<PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>>>
    ): Any {
        // Same short circuit as the Shanghai path: error -1 and no request when the fund account
        // is missing.
        val onlineFundAccount = authService.queryOnlineFundAccount()
                ?: return completer.set(
                        Result.error(
                                -1, "未查询到相关资金帐号"
                        )
                )
        // Identical to the Shanghai request except for MarketType_SZA.
        val req: StockVote.VoteQueryEntrustReq = StockVote.VoteQueryEntrustReq.newBuilder()
                .setUserId(connectionManager19.getUserId())
                .setInvestorId(onlineFundAccount.investorId)
                .setFundAccount(onlineFundAccount.fund_account)
                .setTradePassword(onlineFundAccount.password)
                .setBeginTime(startTime)
                .setEndTime(endTime)
                .setExchangeId(StockEnum.MarketType.MarketType_SZA)
                .build()

        //创建rpc请求
        val grpcRequest = GRPCRequest(
                1,
                2,
                "rpc.trade.stock.block",
                "vote_query_entrust",
                req.descriptorForType.fullName,
                req.toByteArray(),
                object : IResponse {
                    // This reply handling duplicates queryShEntrust's. A change to the mapping
                    // must be made in both places to keep the two markets consistent.
                    override fun onResponse(reply: GateWayReply) {
                        // As in the Shanghai callback, code 0 with an empty payload ends up as
                        // Result.error(0, reply.message).
                        if (reply.code == 0 && reply.serializeData.isNotEmpty()) {

                            val result = reply.toPageResult<AbsBaseQueryBean, AbsBaseQueryHeadBean>(
                                    method = {
                                        RPCBaseQueryBean(StockVote.VoteQueryEntrustRsp.parseFrom(it))
                                    },
                                    head = {
                                        RPCBaseQueryHeadBean()
                                    }
                            )
                            completer.set(result)

                        } else {
                            // Code 201 again maps to an empty successful page with result code 1
                            // and the default head.
                            if (reply.code == 201) {
                                completer.set(
                                        Result.success(
                                                1,
                                                "数据为空",
                                                PageModelWithHead(
                                                        emptyList<AbsBaseQueryBean>(),
                                                        AbsBaseQueryHeadBean.defaultHead
                                                )
                                        )
                                )
                            } else {
                                // Pass-through of the gateway's failure code and message.
                                completer.set(
                                        Result.error(
                                                reply.code,
                                                reply.message
                                        )
                                )
                            }
                        }
                    }
                })
        // Sends the Shenzhen request; the future completes only when onResponse above is called.
        connectionManager19.sendRequest(grpcRequest)
        return Unit

    }

    /**
     * 查询个人服务器密码
     */
    private fun queryPwdServerEntrust( completer: CallbackToFutureAdapter.Completer<Result<PageModelWithHead<BasePwdManagerQueryBean, BasePwdManagerQueryHeadBean>>>
    ): Any {
        // A missing account ends the query immediately with error -1.
        val onlineFundAccount = authService.queryOnlineFundAccount()
                ?: return completer.set(
                        Result.error(-1, "未查询到相关资金帐号")
                )
        // Unlike the entrust queries, this request sets no time range or exchange id.
        val req: StockVote.VoteQueryPwdServerEntrustReq = StockVote.VoteQueryPwdServerEntrustReq.newBuilder()
                .setUserId(connectionManager19.getUserId())
                .setInvestorId(onlineFundAccount.investorId)
                .setFundAccount(onlineFundAccount.fund_account)
                .setTradePassword(onlineFundAccount.password)
                .build()


        //创建rpc请求
        val grpcRequest = GRPCRequest(
                1,
                2,
                "rpc.trade.stock.block",
                "vote_query_pwd_server_entrust",
                req.descriptorForType.fullName,
                req.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                            try {

                                // The method builder parses the payload as
                                // VoteQueryPwdServerEntrustRsp and wraps it in RPCPwdManagerBean;
                                // the head is a fresh RPCPwdManagerHeadBean.
                                val result = reply.toPageResult<BasePwdManagerQueryBean, BasePwdManagerQueryHeadBean>(
                                        method = {
                                            RPCPwdManagerBean(StockVote.VoteQueryPwdServerEntrustRsp.parseFrom(it))
                                        },
                                        head = {
                                            RPCPwdManagerHeadBean()
                                        }
                                )
                                completer.set(result)
                            } catch (e: InvalidProtocolBufferException) {
                                // Because this branch requires code 0, a payload that fails to
                                // parse yields Result.error(0, reply.message). Callers can
                                // therefore see an error whose code is 0.
                                completer.set(Result.error(reply.code, reply.message))
                            }

                        } else {
                            // Code 201 yields an empty password list with
                            // BasePwdManagerQueryHeadBean.defaultHead and success code 1.
                            if (reply.code == 201) {
                                completer.set(
                                        Result.success(
                                                1,
                                                "数据为空",
                                                PageModelWithHead(
                                                        emptyList<BasePwdManagerQueryBean>(),
                                                        BasePwdManagerQueryHeadBean.defaultHead
                                                )
                                        )
                                )
                            } else {
                                // Other codes pass through as Result.error with the reply's code
                                // and message.
                                completer.set(
                                        Result.error(
                                                reply.code,
                                                reply.message
                                        )
                                )
                            }
                        }
                    }
                })
        // Sends the password-server request; as in the entrust queries, Unit is returned as the
        // tag and the result comes through the callback.
        connectionManager19.sendRequest(grpcRequest)
        return Unit
    }
}
