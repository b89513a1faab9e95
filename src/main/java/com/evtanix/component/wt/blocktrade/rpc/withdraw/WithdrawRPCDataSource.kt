/*
 * Turns three withdrawal operations into futures that a completer finishes later. The query path
 * sends a cancellable-order request and converts each returned record into a table row, the
 * prepare path builds a dialog message without any request, and the submit path sends a cancel
 * request and turns the reply into a message. Each path first reads the online fund account and
 * ends at once with an error result when there is none. Requests carry that account's investor id,
 * fund account and password.
 */
package com.evtanix.component.wt.blocktrade.rpc.withdraw

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.data.WithdrawalDataBean
import com.evtanix.component.wt.blocktrade.rpc.RPCConstants
import com.evtanix.component.wt.blocktrade.rpc.data.WithdrawalDetailRpc
import com.evtanix.component.wt.blocktrade.rpc.data.WithdrawalDetailRpcTableConvertorFactory
import com.evtanix.component.wt.blocktrade.rpc.expand.parsePagedReply
import com.evtanix.component.wt.blocktrade.rpc.expand.parseReply
import com.evtanix.component.wt.blocktrade.rpc.expand.sendGrpcRequest
import com.evtanix.component.wt.blocktrade.withdrawal.IWithdrawDataSource
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.log.Logger
import com.evtanix.tableconvertor.compact.toQueryModel

import java.util.concurrent.Future

import javax.inject.Inject

import stock.blocktrade.StockBlocktrade
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * Data source for blocktrade withdrawals over gRPC. It lists orders that can be cancelled, builds
 * the confirmation text, and sends the cancel request. Every call needs an online fund account
 * first; without one the future completes with Result.error().
 */
class WithdrawRPCDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : IWithdrawDataSource {

    companion object {
        /**
         * Method keys passed to sendGrpcRequest, the first for the order query and the second for
         * the cancel request.
         */
        const val queryOrderKey = "blocktrade_query_order"
        const val cancelOrderKey = "blocktrade_cancel_order"
    }

    /**
     * A getter, not a stored field, so each access asks the connection service again; the query
     * path reads it twice, once to send and once for userId.
     */
    private val connectionManager: IConnectionManager get() = connectionService.getConnectionManager(5)


    /**
     * The future finishes only when queryWithdrawAsync calls the completer, either at once for a
     * missing account or later in the reply callback.
     */
    override fun queryWithdrawals(
        isRzrq: Boolean,
        userId: String,
        investorId: String
    ): Future<Result<PageModel<QueryData<WithdrawalDataBean>>>> = CallbackToFutureAdapter.getFuture { completer ->
        queryWithdrawAsync(completer)
    }

    /**
     * 查询对应的未成交条目
     */
    private fun queryWithdrawAsync(completer: CallbackToFutureAdapter.Completer<Result<PageModel<QueryData<WithdrawalDataBean>>>>) {
        // The account is read on every call, so a logout between calls makes the next one fail
        // with Result.error().
        val onlineFundAccount = authService.queryOnlineFundAccount()
        if (onlineFundAccount == null) {
            completer.set(Result.error())
            return
        }
        connectionManager.sendGrpcRequest(
            1,
            2,
            RPCConstants.btServiceName,
            queryOrderKey,
            StockStandard.QueryOrderReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(onlineFundAccount.investorId)
                .setFundAccount(onlineFundAccount.fund_account)
                .setTradePassword(onlineFundAccount.password)
                .setQueryType(StockEnum.QueryOrderType.QueryOrderType_CANCEL)// 查询可撤单
                .build()
        ) { gateWayReply ->
            val pageModel = PageModel<QueryData<WithdrawalDataBean>>(
                emptyList(),
                null,
                0
            )
            // An empty page with an empty "rowData" query model is handed to parsePagedReply along
            // with the parser lambda.
            pageModel.queryModel =
                WithdrawalDetailRpcTableConvertorFactory().toQueryModel(emptyList<WithdrawalDetailRpc>(), "rowData")

            // Whatever parsePagedReply returns, success or error, is what the future completes
            // with.
            completer.set(
                gateWayReply.parsePagedReply(pageModel) { bytes ->
                    val converterDataList = mutableListOf<WithdrawalDetailRpc>()
                    val formatList = mutableListOf<WithdrawalDetailRpc>()
                    // Each record in the MultiReply is a serialized OrderInfo; a record that fails
                    // to parse is logged and skipped, so three records with one bad one give two
                    // rows.
                    for (bytesItem in StockStandard.MultiReply.parseFrom(bytes).recordList) {
                        try {

                            val stockStandard = StockStandard.OrderInfo.parseFrom(bytesItem)
                            val bean = WithdrawalDetailRpc(stockStandard)
                            // Both lists get the same bean in the same order, so the row list and
                            // the converted table stay aligned.
                            formatList.add(bean)
                            converterDataList.add(bean)
                        } catch (e: InvalidProtocolBufferException) {
                            Logger.error(
                                e
                            )
                        }
                    }
                    // Uses the same "rowData" key as the empty model, so filled and empty results
                    // have the same shape.
                    val convertedModel =
                        WithdrawalDetailRpcTableConvertorFactory().toQueryModel(converterDataList, "rowData")
                    // The count argument is the number of parsed rows, e.g. 2 when one of three
                    // records failed.
                    val pageModel =
                        PageModel<QueryData<WithdrawalDataBean>>(
                            formatList,
                            null,
                            formatList.size
                        )

                    pageModel.queryModel = convertedModel

                    pageModel
                }
            )
        }
    }

    /**
     * 生成撤单确认信息
     */
    override fun prepareWithdrawal(isRzrq: Boolean, withdrawalDataBean: WithdrawalDataBean?): Future<Result<MessageInfo>> {
        // This only builds local confirmation text. Nothing is sent until submitWithdrawal.
        return CallbackToFutureAdapter.getFuture { completer ->
            showConfirmWithdraw(withdrawalDataBean, completer)
        }
    }

    /**
     * 执行撤单
     */
    override fun submitWithdrawal(isRzrq: Boolean, withdrawalDataBean: WithdrawalDataBean?): Future<Result<MessageInfo>> {
        // This is the only method that sends the cancel request; it needs the bean's contract
        // number as the order number.
        return CallbackToFutureAdapter.getFuture { completer ->
            cancelWithdraw(withdrawalDataBean, completer)
        }
    }


    private fun cancelWithdraw(
        withdrawalDataBean: WithdrawalDataBean?,
        completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
    ) {
        // Checked before anything is sent, so no request goes out without an online account.
        val onlineFundAccount = authService.queryOnlineFundAccount()
        if (onlineFundAccount == null) {
            completer.set(Result.error())
            return
        }
        // 执行撤单操作
        connectionManager.sendGrpcRequest(
            1,
            1,
            RPCConstants.btServiceName,
            cancelOrderKey,
            StockBlocktrade.BlockOrderCancelReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(onlineFundAccount.investorId)
                .setFundAccount(onlineFundAccount.fund_account)
                .setTradePassword(onlineFundAccount.password)
                .setBusinessType(StockEnum.BusinessType.BusinessType_BLOCKTRADE)
                .setOrderNo(withdrawalDataBean?.getContractNumber2())
                .build()
        ) {
            completer.set(it.parseReply { bytes ->
                val stockBlocktrade = StockBlocktrade.BlockOrderCancelRsp.parseFrom(bytes)
                MessageInfo.build {
                    // Message value and label are joined, with a null part treated as empty; only
                    // when both are null or empty is the default text used.
                    val replyMessage = (it.messageValue ?: "") + (it.label ?: "")
                    // The order number from the cancel response is preferred; a null or blank one
                    // falls back to the bean's contract number, e.g. response "" and bean "A1"
                    // give "A1".
                    val realOrderNo = if (stockBlocktrade.orderNo.isNullOrBlank() == false) {
                        stockBlocktrade.orderNo
                    } else {
                        withdrawalDataBean?.getContractNumber2()
                    }
                    // When neither source has an order number the suffix is empty, so the default
                    // content is just the submitted sentence.
                    val orderNoText = if (!realOrderNo.isNullOrBlank()) {
                        "，合同号：$realOrderNo"
                    } else ""
                    // 网关未返回提示时使用默认提示
                    content = if (replyMessage.isEmpty()) "委托撤单已提交$orderNoText" else replyMessage
                }
            })
        }
    }

    /**
     * 撤单确认弹窗内容
     */
    private fun showConfirmWithdraw(
        withdrawalDataBean: WithdrawalDataBean?,
        completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
    ) {

        // Even though no request is sent here, the dialog is refused with an error when no account
        // is online.
        val onlineFundAccount = authService.queryOnlineFundAccount()
        if (onlineFundAccount == null) {
            completer.set(Result.error())
            return
        }

        val result: Result<MessageInfo> = Result.success(
            data = MessageInfo.build {
                // Each field comes straight from the bean's getters; with a null bean every field
                // shows the text null, since string templates print null that way.
                content = ("股票代码：${withdrawalDataBean?.getCode2()}\n" + "股票名称：${withdrawalDataBean?.getName2()}\n" + "委托价格：${withdrawalDataBean?.getCommissionPrice2()}\n" + "委托数量：${withdrawalDataBean?.getCommissionQuantity2()}\n" + "是否确认以上撤单？")
                title = "撤单委托确认"
                type = 2
                id = 3024
            })
        completer.set(result)
    }


}
