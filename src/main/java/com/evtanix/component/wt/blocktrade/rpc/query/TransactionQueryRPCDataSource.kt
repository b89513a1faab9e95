/*
 * Fetches block-trade transaction (trade report) records for the online fund account over a gRPC
 * gateway and returns them as a paged model inside a Future. queryTransactions resolves the online
 * account and builds a QueryReportReq from it and the caller's time range. It sends the request to
 * the block-trade service and, in the reply callback, decodes each record into a
 * TransactionQueryDetailRpc used for both the row list and the table model. The Future completes
 * with an error when no account is online; otherwise it completes once the reply callback has run.
 */
package com.evtanix.component.wt.blocktrade.rpc.query

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.data.TransactionDataBean
import com.evtanix.component.wt.blocktrade.query.ITransactionQueryDataSource
import com.evtanix.component.wt.blocktrade.rpc.RPCConstants
import com.evtanix.component.wt.blocktrade.rpc.data.TransactionQueryDetailRpc
import com.evtanix.component.wt.blocktrade.rpc.data.TransactionQueryDetailRpcTableConvertorFactory
import com.evtanix.component.wt.blocktrade.rpc.expand.parsePagedReply
import com.evtanix.component.wt.blocktrade.rpc.expand.sendGrpcRequest
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.log.Logger
import com.evtanix.tableconvertor.compact.toQueryModel
import com.google.protobuf.InvalidProtocolBufferException
import java.util.concurrent.Future
import javax.inject.Inject
import stock.standard.StockStandard
import stock.tag.StockEnum

class TransactionQueryRPCDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : ITransactionQueryDataSource {

    /**
     * The getter runs on each access, so every use in a call asks connectionService for the
     * manager again.
     */
    private val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    override fun queryTransactions(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        isRzrq: Boolean
    ): Future<Result<PageModel<QueryData<TransactionDataBean>>>> {
        // The Future stays pending until completer.set runs, either right away on the error branch
        // or later from the reply callback.
        return CallbackToFutureAdapter.getFuture { completer ->
            // query the online fund account
            val account = authService.queryOnlineFundAccount()
            // Without an online account, the method skips the request entirely and resolves with
            // Result.error().
            if (account == null) {
                completer.set(Result.error())
            } else {
                // The request carries the session user id and the account's investor id, fund
                // account and password, plus the non-null startTime and endTime.
                val req = StockStandard.QueryReportReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setInvestorId(account.investorId)
                    .setFundAccount(account.fund_account)
                    .setTradePassword(account.password)
                    .setBeginTime(startTime)
                    .setEndTime(endTime)
                    .setAction(StockEnum.ActionType.ActionType_UNDEFINED)
                    .build()

                // The Future is completed inside the reply lambda, after the gateway answers,
                // rather than on return from sendGrpcRequest.
                connectionManager.sendGrpcRequest(
                    1,
                    2,
                    RPCConstants.btServiceName,
                    QUERY_TRADE_FUNCTION,
                    req
                ) { gateWayReply ->
                    val pageModel =
                        PageModel<QueryData<TransactionDataBean>>(emptyList(), totalRowCount = 0)

                    // This empty table model is attached before parsing, so the page given to
                    // parsePagedReply has a zero-row model under "rowData".
                    val emptyTableModel =
                        TransactionQueryDetailRpcTableConvertorFactory().toQueryModel(emptyList(), "rowData")

                    pageModel.queryModel = emptyTableModel

                    // The lambda gets the reply payload bytes as it and must return the populated
                    // page.
                    completer.set(gateWayReply.parsePagedReply(pageModel) {
                        val rawRecordList = ArrayList<TransactionQueryDetailRpc>()
                        val recordList = ArrayList<TransactionQueryDetailRpc>()

                        val bgResReplyBytes = it
                        // Decoding errors in this outer MultiReply escape the lambda; only the
                        // per-record errors below are caught.
                        val tmpReply = StockStandard.MultiReply.parseFrom(bgResReplyBytes)
                        tmpReply.recordList.forEach { v ->
                            try {
                                // Each record is a separately encoded TradeReportInfo; an
                                // undecodable one is logged and dropped without stopping the loop.
                                val reply = StockStandard.TradeReportInfo.parseFrom(v)
                                val stockPositionReply = TransactionQueryDetailRpc(reply)
                                recordList.add(stockPositionReply)
                                // Both lists hold the same objects, one feeding rowDataList and
                                // the other the table conversion.
                                rawRecordList.add(stockPositionReply)
                            } catch (e: InvalidProtocolBufferException) {
                                Logger.printStackTrace(e)
                            }
                        }

                        val tableModel =
                            TransactionQueryDetailRpcTableConvertorFactory().toQueryModel(rawRecordList, "rowData")

                        // totalRowCount equals the number of decoded records; for example, three
                        // records with none malformed give totalRowCount 3, and an empty record
                        // list gives 0.
                        PageModel<QueryData<TransactionDataBean>>(
                            rowDataList = recordList,
                            totalRowCount = recordList.size
                        ).apply {
                            queryModel = tableModel
                        }
                    })
                }
            }
        }
    }

    companion object {
        /**
         * This is the function name that selects the trade query on the block-trade service.
         */
        private const val QUERY_TRADE_FUNCTION = "blocktrade_query_trade"
    }
}
