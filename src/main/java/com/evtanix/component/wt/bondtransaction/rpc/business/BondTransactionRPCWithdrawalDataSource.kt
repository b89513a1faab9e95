/*
 * Produces bond spot withdrawal (order cancel) results as futures of Result<MessageInfo>, using
 * the auth and connection services from the basic data source. showWithdrawalConfirm only builds a
 * local confirmation message. withdrawalConfirm sends the bondspot_cancel_order gRPC request and
 * completes its future from the reply callback. Both paths look up the online fund account first
 * and complete with error code -1 and the no-fund-account tip when it is missing.
 */
package com.evtanix.component.wt.bondtransaction.rpc.business

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.TradeMarketTypeUtils
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamWithdrawal
import com.evtanix.component.wt.bondtransaction.rpc.toBondSpotBusinessType
import com.evtanix.component.wt.bondtransaction.rpc.toBusinessType
import com.evtanix.component.wt.bondtransaction.rpc.toMarketType
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import stock.bond.StockBond
import java.util.concurrent.Future

object BondTransactionRPCWithdrawalDataSource : BondTransactionRPCBasicDataSource() {

    /**
     * 确认撤单显示
     */
    fun showWithdrawalConfirm(param: ParamWithdrawal): Future<Result<MessageInfo>> {
        // The lambda returns the Boolean from Completer.set, which serves only as the future's
        // debug tag; the future is completed synchronously inside buildWithdrawalConfirmMessage.
        return CallbackToFutureAdapter.getFuture<Result<MessageInfo>> { completer ->
            val resultOfBuildMsg = buildWithdrawalConfirmMessage(param, completer)
            resultOfBuildMsg
        }
    }

    /**
     * 撤单委托
     */
    fun withdrawalConfirm(param: ParamWithdrawal): Future<Result<MessageInfo>> {
        // Unless no fund account is online, in which case the error is set at once, this future
        // completes only when the gateway reply callback runs.
        return CallbackToFutureAdapter.getFuture { completer ->
            sendWithdrawalRequest(param, completer)
        }
    }

    /**
     * 构造撤单消息
     */
    private fun buildWithdrawalConfirmMessage(
        param: ParamWithdrawal,
        future: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
    ): Boolean {
        val fundAccount = authService.queryOnlineFundAccount()
        // Uses the main shareholder account for the market derived from tradeMarketValue. The
        // result falls back to an empty string when there is no online fund account or no main
        // account for that market, so that dialog line is blank rather than failing.
        val shareHolderAccountStr = fundAccount?.run {
            val marketType = TradeMarketTypeUtils.findMarketType(param.tradeMarketValue).toMarketType()
            val mainShareHolderAccount = authService.getMainShareHolderAccount(fund_account, marketType)
            mainShareHolderAccount?.stock_holder
        } ?: ""
        // Returns true when this call completed the future.
        return if (fundAccount == null) {
            future.set(
                Result.error(
                    -1, Constants.TIP_TITLE, Constants.noFundAccountTip
                )
            )
        } else {
            val content = """
                    证券账号：$shareHolderAccountStr
                    债券代码：${param.stockCodeValue}
                    债券名称：${param.stockNameValue}
                    委托方向：${if (param.directionValue?.contains("买") == true) "买入" else "卖出"}
                    委托价格：${param.priceValue}
                    委托数量：${param.amountValue}
                    是否确认撤单？
                """.trimIndent()
            val msg = MessageInfo.Builder()
            msg.setTitle("撤单委托确认")
            msg.setContent(content)
            msg.setType(10)
            future.set(Result.success(data = msg.build()))
        }
    }

    /**
     * Remote method name passed to GRPCRequest to cancel a bond spot order.
     */
    const val cancelOrderMethod: String = "bondspot_cancel_order"

    private fun sendWithdrawalRequest(
        param: ParamWithdrawal,
        future: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
    ): Any {
        val fundAccount = authService.queryOnlineFundAccount()
        return if (fundAccount == null) {
            future.set(
                Result.error(
                    -1, Constants.TIP_TITLE, Constants.noFundAccountTip
                )
            )
        } else {
            //建立请求信息
            val request = StockBond.BondSpotOrderCancelReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setOrderNo(param.withdrawalIdValue)
                .setBusinessType(param.typeValue.toBusinessType())
                .setBsBusinessType(param.typeValue.toBondSpotBusinessType())
                .build()
            //发起请求
            val grpcRequest = GRPCRequest(
                1,
                1,
                bondService,
                cancelOrderMethod,
                request.descriptorForType.fullName,
                request.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // Success needs both code 0 and a non-empty payload. A code-0 reply with
                        // empty data takes the error branch with id 0.
                        if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                            try {
                                val result =
                                    StockBond.BondSpotOrderCancelRsp.parseFrom(reply.serializeData)
                                val messageInfo = MessageInfo.Builder()
                                messageInfo.setTitle("系统消息")
                                messageInfo.setContent(
                                    "委托撤单已提交，合同号：${
                                        result.orderNo.takeIf { it.isNotEmpty() } ?: param.withdrawalIdValue
                                    }"
                                )
                                messageInfo.setType(1)
                                future.set(Result.success(data = messageInfo.build()))
                            } catch (e: InvalidProtocolBufferException) {
                                val messageInfo = MessageInfo.Builder()
                                messageInfo.setId(-1)
                                messageInfo.setTitle(Constants.TIP_TITLE)
                                messageInfo.setContent(Constants.dataParseFailTip)
                                future.set(Result.error(data = messageInfo.build()))
                            }
                        } else {
                            val messageInfo = MessageInfo.Builder()
                            messageInfo.setId(reply.code)
                            messageInfo.setTitle(Constants.TIP_TITLE)
                            // Prefers the gateway's own message, and uses the request-fail tip
                            // when it is null or empty.
                            messageInfo.setContent(
                                reply.message?.takeIf { it.isNotEmpty() }
                                    ?: Constants.requestFailTip
                            )
                            future.set(Result.error(data = messageInfo.build()))
                        }
                    }
                })
            connectionManager.request(grpcRequest)
        }
    }
}
