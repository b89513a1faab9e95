/*
 * Serves the advance payment data-source contract by sending protobuf requests over a gateway
 * connection and turning each reply into a Result. Each public method wraps a companion helper in
 * CallbackToFutureAdapter.getFuture and passes it the completer. The helper sets the completer at
 * once, for a missing account or the confirmation text, or later from the IResponse callback.
 * Every helper first reads the online fund account from the auth service, and the predict and
 * entrust paths also need the main shareholder account for the market. Requests carry the
 * connection's user id and the account's credentials, and all go to the same RPC block.
 */
package com.evtanix.component.wt.onlinevoting.rpc.advancepayment

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.wt.onlinevoting.data.datasource.advancepayment.IAdvancePaymentDataSource
import com.evtanix.component.wt.onlinevoting.model.AdvancePaymentModel
import com.evtanix.component.wt.onlinevoting.query.data.PageModelWithHead
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryHeadBean
import com.evtanix.component.wt.onlinevoting.rpc.OnlineVotingRPCConstant.NO_FUND_ACCOUNT_MSG
import com.evtanix.component.wt.onlinevoting.rpc.OnlineVotingRPCConstant.NO_SHARE_HOLDER_MSG
import com.evtanix.component.wt.onlinevoting.rpc.OnlineVotingRPCConstant.PREDICT_AMOUNT_QUERY
import com.evtanix.component.wt.onlinevoting.rpc.OnlineVotingRPCConstant.REPARATION_ENTRUST
import com.evtanix.component.wt.onlinevoting.rpc.OnlineVotingRPCConstant.REPARATION_RESULT_QUERY
import com.evtanix.component.wt.onlinevoting.rpc.OnlineVotingRPCConstant.RPC_BLOCK_NAME
import com.evtanix.component.wt.onlinevoting.rpc.query.data.bean.RPCAdvanceQueryBean
import com.evtanix.component.wt.onlinevoting.rpc.query.data.bean.RPCAdvanceQueryHeadBean
import com.evtanix.component.wt.onlinevoting.rpc.query.data.toPageResult
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import stock.reparation.StockReparation
import stock.tag.StockEnum
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * Holds no state beyond the two injected services, so the account and the connection manager are
 * fetched again on every call.
 */
class AdvancePaymentRPCDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : IAdvancePaymentDataSource {
    /**
     * The helpers take the data source as a parameter and reach its private services and
     * getConnectionManager through source. Each one returns the resolver value that
     * CallbackToFutureAdapter uses only as a label for the future.
     */
    companion object {
        /**
         * Completes immediately without a network call. The text lists the fund account, stock
         * code, name and amount on separate lines and ends with a confirmation question.
         */
        private fun buildConfirmMessage(
            source: AdvancePaymentRPCDataSource,
            stockCode: String,
            stockName: String,
            amount: String,
            completer: CallbackToFutureAdapter.Completer<Result<String>>
        ): Any {
            val account = source.authService.queryOnlineFundAccount()
            // With no online fund account, the future resolves to error code -1 with the
            // missing-fund-account message.
            if (account == null) {
                return completer.set(Result.error(-1, NO_FUND_ACCOUNT_MSG))
            }
            // Example: code 600000, name ABC and amount 10.5 give four labelled lines, fund
            // account first, followed by the question line.
            val sbMsg = StringBuffer("证券账户：")
            sbMsg.append(account.fund_account)
                .append("\n证券代码：").append(stockCode)
                .append("\n证券名称：").append(stockName)
                .append("\n先行赔付金额：").append(amount)
                .append("\n是否确认以上委托？")
            return completer.set(Result.success(successMessage = sbMsg.toString()))
        }


        /**
         * Queries past reparation results between startTime and endTime. Unlike the other
         * requests, it sends the account's investorId and needs no shareholder account.
         */
        private fun requestQueryResult(
            source: AdvancePaymentRPCDataSource,
            startTime: String,
            endTime: String,
            callback: CallbackToFutureAdapter.Completer<Result<PageModelWithHead<AdvancePaymentQueryBean, AdvancePaymentQueryHeadBean>>>
        ): Any {
            val account = source.authService.queryOnlineFundAccount()
            if (account == null) {
                return callback.set(Result.error(-1, NO_FUND_ACCOUNT_MSG))
            }
            val bean = StockReparation.ReparationQueryResultReq.newBuilder()
                .setUserId(source.getConnectionManager().getUserId())
                .setInvestorId(account.investorId)
                .setFundAccount(account.fund_account)
                .setTradePassword(account.password)
                .setBeginTime(startTime)
                .setEndTime(endTime)
                .build()
            // The reply arrives later through IResponse.onResponse, so this method returns before
            // the future is complete.
            source.getConnectionManager().sendRequest(
                GRPCRequest(
                    1,
                    2,
                    RPC_BLOCK_NAME,
                    REPARATION_RESULT_QUERY,
                    bean.descriptorForType.fullName,
                    bean.toByteArray(),
                    object : IResponse {
                        override fun onResponse(reply: GateWayReply) {
                            // There are three outcomes. Code 0 with a payload is parsed into a
                            // page. Code 201 becomes an empty page with the default head. Anything
                            // else, including code 0 with an empty payload, becomes an error with
                            // the reply's code and message.
                            if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                                // toPageResult parses the raw bytes through method, which builds a
                                // ReparationQueryResultRsp and wraps it in RPCAdvanceQueryBean,
                                // and it builds the head through head.
                                val result = reply.toPageResult<AdvancePaymentQueryBean, AdvancePaymentQueryHeadBean>(
                                    method = { it ->
                                        val rsp = StockReparation.ReparationQueryResultRsp.parseFrom(it)
                                        RPCAdvanceQueryBean(rsp)
                                    },
                                    head = {
                                        RPCAdvanceQueryHeadBean()
                                    }
                                )
                                callback.set(result)
                            } else if (reply.code == 201) {
                                // 201：无数据，返回空列表
                                callback.set(
                                    Result.success(
                                        1,
                                        "数据为空",
                                        PageModelWithHead(
                                            listOf(),
                                            AdvancePaymentQueryHeadBean.defaultHead
                                        )
                                    )
                                )
                            } else {
                                callback.set(
                                    Result.error(reply.code, reply.message)
                                )
                            }
                        }
                    }
                )
            )
            // Unit only labels the future; the real result is set later in onResponse.
            return Unit
        }


        /**
         * Looks up the estimated reparation amount for one stock and resolves it as an
         * AdvancePaymentModel.
         */
        private fun requestPredictAmount(
            source: AdvancePaymentRPCDataSource,
            marketId: String,
            stockCode: String,
            completer: CallbackToFutureAdapter.Completer<Result<AdvancePaymentModel>>
        ): Any {
            val account = source.authService.queryOnlineFundAccount()
            if (account == null) {
                return completer.set(Result.error(-1, NO_FUND_ACCOUNT_MSG))
            }
            val fundAccount = account.fund_account
            // marketId is first mapped to an exchange id and then to a MarketType, which selects
            // the shareholder account for that market.
            val marketType =
                VotingUtils.parseMarketType(VotingUtils.getExchangeIdByHqMarket(marketId))

            val shareHolderAccount = source.queryShareHolderAccount(fundAccount, marketType)
            val stockHolder = shareHolderAccount?.stock_holder
            // A missing shareholder account and one without stock_holder both end here with -1 and
            // the missing-shareholder message, before any request is sent.
            if (stockHolder == null) {
                return completer.set(Result.error(-1, NO_SHARE_HOLDER_MSG))
            }
            val bean = StockReparation.QueryPredictAmountReq.newBuilder()
                .setUserId(source.getConnectionManager().getUserId())
                .setInvestorId(account.fund_account)
                .setFundAccount(account.fund_account)
                .setTradePassword(account.password)
                .setStockHolder(stockHolder)
                .setSymbol(stockCode)
                .setExchangeId(VotingUtils.parseMarketType(marketId))
                .build()
            // Goes to the same RPC block as the other requests; only the method name and the
            // serialized bytes with their type name differ.
            source.getConnectionManager().sendRequest(
                GRPCRequest(
                    1,
                    1,
                    RPC_BLOCK_NAME,
                    PREDICT_AMOUNT_QUERY,
                    bean.descriptorForType.fullName,
                    bean.toByteArray(),
                    object : IResponse {
                        override fun onResponse(reply: GateWayReply) {
                            // Success needs both code 0 and non-empty data. An empty payload with
                            // code 0 falls to the else branch and resolves as an error with code
                            // 0.
                            if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                                try {
                                    val rsp =
                                        StockReparation.QueryPredictAmountRsp.parseFrom(reply.serializeData)
                                    // predictAmount is turned into text with toString, so the
                                    // model carries the reference amount as a string.
                                    val referenceAmount = rsp.predictAmount.toString()
                                    val model = AdvancePaymentModel(stockCode, referenceAmount = referenceAmount)
                                    completer.set(
                                        Result.success(1, "", model)
                                    )
                                } catch (e: InvalidProtocolBufferException) {
                                    // A payload that fails to parse is reported with the reply's
                                    // own code and message, which in this branch means code 0.
                                    completer.set(
                                        Result.error(reply.code, reply.message)
                                    )
                                }
                            } else {
                                completer.set(
                                    Result.error(reply.code, reply.message)
                                )
                            }
                        }
                    }
                )
            )
            return Unit
        }


        /**
         * Submits the reparation order and resolves with the order number from the reply. The same
         * fund account and shareholder checks as in requestPredictAmount run first.
         */
        private fun requestEntrust(
            source: AdvancePaymentRPCDataSource,
            marketId: String,
            stockCode: String,
            amount: String,
            completer: CallbackToFutureAdapter.Completer<Result<String>>
        ): Any {
            val account = source.authService.queryOnlineFundAccount()
            if (account == null) {
                return completer.set(Result.error(-1, NO_FUND_ACCOUNT_MSG))
            }
            val fundAccount = account.fund_account
            val marketType =
                VotingUtils.parseMarketType(VotingUtils.getExchangeIdByHqMarket(marketId))

            val shareHolderAccount = source.queryShareHolderAccount(fundAccount, marketType)
            val stockHolder = shareHolderAccount?.stock_holder
            if (stockHolder == null) {
                return completer.set(Result.error(-1, NO_SHARE_HOLDER_MSG))
            }
            val bean = StockReparation.ReparationEntrustReq.newBuilder()
                .setUserId(source.getConnectionManager().getUserId())
                .setInvestorId(account.fund_account)
                .setFundAccount(account.fund_account)
                .setTradePassword(account.password)
                .setStockHolder(stockHolder)
                .setSymbol(stockCode)
                .setExchangeId(VotingUtils.parseMarketType(marketId))
                .setAmount(amount.toDouble())
                .build()
            source.getConnectionManager().sendRequest(
                GRPCRequest(
                    1,
                    1,
                    RPC_BLOCK_NAME,
                    REPARATION_ENTRUST,
                    bean.descriptorForType.fullName,
                    bean.toByteArray(),
                    object : IResponse {
                        override fun onResponse(reply: GateWayReply) {
                            // Handles the reply the same way as the predict request: a parsed
                            // orderNo on success, otherwise the reply's code and message.
                            if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                                try {
                                    val rsp =
                                        StockReparation.ReparationEntrustRsp.parseFrom(reply.serializeData)
                                    completer.set(
                                        Result.success(1, "", rsp.orderNo)
                                    )
                                } catch (e: InvalidProtocolBufferException) {
                                    completer.set(
                                        Result.error(reply.code, reply.message)
                                    )
                                }
                            } else {
                                completer.set(
                                    Result.error(reply.code, reply.message)
                                )
                            }
                        }
                    }
                )
            )
            return Unit
        }

    }

    /**
     * Fetches the connection manager on every call, so each request reads the current user id and
     * is sent through whatever manager the service returns at that moment.
     */
    private fun getConnectionManager(): IConnectionManager = connectionService.getConnectionManager(5)


    /**
     * marketType defaults to MarketType_Undefine, but both callers pass a type derived from
     * marketId. A null result makes the caller stop with the shareholder error.
     */
    private fun queryShareHolderAccount(
        fundAccount: String,
        marketType: StockEnum.MarketType = StockEnum.MarketType.MarketType_Undefine
    ): WtShareHolderAccount? {
        return authService.getMainShareHolderAccount(fundAccount, marketType)
    }

    /**
     * The future completes when requestPredictAmount sets the completer, either right away for a
     * missing account or shareholder, or in the reply callback.
     */
    override fun queryAdvancePaymentModel(stockCode: String, marketId: String, isXy: Boolean): Future<Result<AdvancePaymentModel>> {
        return CallbackToFutureAdapter.getFuture {
            requestPredictAmount(this, marketId, stockCode, it)
        }
    }

    /**
     * Has the same shape as queryAdvancePaymentModel but resolves with the order number string
     * from the entrust reply.
     */
    override fun submitAdvancePayment(stockCode: String, marketId: String, amount: String, isXy: Boolean): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture {
            requestEntrust(this, marketId, stockCode, amount, it)
        }
    }

    override fun queryAdvancePaymentList(
        isXy: Boolean,
        startTime: String,
        endTime: String,
        startRow: String,
        rowCount: String
    ): Future<Result<PageModelWithHead<AdvancePaymentQueryBean, AdvancePaymentQueryHeadBean>>> {
        // Resolves to a page of result beans with a head; a 201 reply gives an empty list with
        // success code 1 rather than an error.
        return CallbackToFutureAdapter.getFuture {
            requestQueryResult(this, startTime, endTime, it)
        }
    }

    /**
     * 根据股票代码、名称和金额生成委托确认提示
     */
    override fun submitAdvancePaymentByName(
        stockCode: String,
        stockName: String,
        amount: String,
        isXy: Boolean
    ): Future<Result<String>> {
        // Unlike submitAdvancePayment, nothing is sent. The future is already complete when
        // returned and holds either the confirmation text or the missing-account error.
        return CallbackToFutureAdapter.getFuture {
            buildConfirmMessage(this, stockCode, stockName, amount, it)
        }
    }
}
