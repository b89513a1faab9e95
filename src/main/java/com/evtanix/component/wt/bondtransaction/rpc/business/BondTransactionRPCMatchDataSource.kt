/*
 * Places bond match-trade orders through a two-step flow and exposes each step as a Future of a
 * Result carrying a MessageInfo. An unconfirmed request only builds a confirmation message from
 * the trade fields, with no network call. A confirmed request builds an OrderInsertReq and sends
 * it over gRPC. The Future is completed later from the gateway reply. Both paths first look up the
 * online fund account and the main shareholder account for the market, and fail early if there is
 * no fund account.
 */
package com.evtanix.component.wt.bondtransaction.rpc.business

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamMatchDealTrade
import com.evtanix.component.wt.bondtransaction.rpc.createTipMessage
import com.evtanix.component.wt.bondtransaction.rpc.toResult
import com.evtanix.component.wt.bondtransaction.rpc.toStockMarketType
import com.evtanix.component.wt.bondtransaction.toMessageInfo
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.ConvertUtils
import java.util.concurrent.Future
import stock.standard.StockStandard
import stock.tag.StockEnum

internal object BondTransactionRPCMatchDataSource : BondTransactionRPCBasicDataSource() {

    /**
     * Route name passed to GRPCRequest for every order insert sent by this object.
     */
    const val INSERT_ORDER_ROUTE = "bondspot_match_insert_order"

    /**
     * Submits the order directly when it is already confirmed, otherwise returns a confirmation message.
     */
    fun tradeMatchDeal(param: ParamMatchDealTrade): Future<Result<MessageInfo>> {
        if (param.isConfirmValue) {
            return tradeMatchDealConfirm(param)
        }
        // The completer is set inside the adapter lambda itself, so the returned Future is already
        // done when this method returns.
        return CallbackToFutureAdapter.getFuture<Result<MessageInfo>> { completer ->
            confirmMatchDeal(param, completer)
        }
    }

    fun tradeMatchDealConfirm(param: ParamMatchDealTrade): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture<Result<MessageInfo>> { completer ->
            submitMatchDealOrder(param, completer)
        }
    }

    /**
     * Returns Any because the early-exit branch yields the Boolean from future.set while the
     * normal path yields Unit; CallbackToFutureAdapter keeps this value only as a debug tag.
     */
    private fun submitMatchDealOrder(
        param: ParamMatchDealTrade,
        future: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
    ): Any {
        // Without an online fund account the Future completes with error code -1 and no request is
        // sent.
        val fundAccount =
            authService.queryOnlineFundAccount() ?: return future.set(
                Result.error(
                    -1,
                    Constants.tipTitle,
                    Constants.noFundAccountTip
                )
            )
        val marketType = param.marketCodeValue.toStockMarketType()
        // A missing shareholder account does not stop the order; an empty holder string is sent
        // instead.
        val shAccount =
            authService.getMainShareHolderAccount(
                fundAccount.fund_account,
                marketType
            )?.stock_holder ?: ""
        // Direction "B" maps to a bond match buy; any other value, including lowercase "b" or an
        // empty string, becomes a sell.
        val body =
            StockStandard.OrderInsertReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setStockHolder(shAccount)
                .setTradePassword(fundAccount.password)
                .setSymbol(param.stockCodeValue)
                .setExchangeId(marketType)
                .setPrice(ConvertUtils.a(param.priceValue, 0.0))
                .setQuantity(ConvertUtils.a(param.amountValue, 0.0))
                .setAction(
                    if (param.directionValue == "B") StockEnum.ActionType.ActionType_BOND_MATCH_TRADE_BUY
                    else StockEnum.ActionType.ActionType_BOND_MATCH_TRADE_SELL
                ).build()
        // The call returns before any reply arrives, so the Future stays pending until onResponse
        // sets it.
        connectionManager.request(
            GRPCRequest(
                1,
                1,
                bondService,
                INSERT_ORDER_ROUTE,
                body.descriptorForType.fullName,
                body.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // Success needs both code 0 and a non-empty payload; a code-0 reply with
                        // empty data goes to the error branch through toResult.
                        if (reply.code == 0
                            && reply.serializeData.isNotEmpty()
                        ) {
                            try {
                                val rsp =
                                    StockStandard.OrderInsertRsp.parseFrom(
                                        reply.serializeData
                                    )
                                // Type 1 marks a completed order message whose content carries the
                                // order number from the response.
                                future.set(
                                    Result.success(
                                        data = MessageInfo.Builder().apply {
                                            setTitle("系统消息")
                                            setContent("委托成功，合同编号：${rsp.orderNo}")
                                            setType(1)
                                        }.build()
                                    )
                                )
                            } catch (e: InvalidProtocolBufferException) {
                                // A payload that fails to parse as OrderInsertRsp yields the
                                // generic tip message rather than the gateway's own error text.
                                future.set(
                                    Result.error(
                                        data = createTipMessage()
                                    )
                                )
                            }
                        } else {
                            future.set(
                                Result.error(
                                    data = reply.toResult<MessageInfo>().toMessageInfo()
                                )
                            )
                        }
                    }
                }
            )
        )
        // Unit is only the tag value for the adapter, not the order result.
        return Unit
    }

    /**
     * Mirrors the account lookups in submitMatchDealOrder but only formats the trade details;
     * nothing reaches the server here.
     */
    private fun confirmMatchDeal(
        param: ParamMatchDealTrade,
        future: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
    ): Any {
        val fundAccount =
            authService.queryOnlineFundAccount() ?: return future.set(
                Result.error(
                    -1,
                    Constants.tipTitle,
                    Constants.noFundAccountTip
                )
            )
        val marketType = param.marketCodeValue.toStockMarketType()
        val shAccount =
            authService.getMainShareHolderAccount(
                fundAccount.fund_account,
                marketType
            )?.stock_holder ?: ""
        // trimIndent strips the shared leading indentation, so each labelled field starts at
        // column zero in the shown message.
        val content = """
                    证券账号：$shAccount
                    债券代码：${param.stockCodeValue}
                    债券名称：${param.stockNameValue}
                    委托方向：${if (param.directionValue == "B") "买入" else "卖出"}
                    委托价格：${param.priceValue}
                    委托数量：${param.amountValue}
                    是否确认以上委托？
                """.trimIndent()
        // Type 2 separates this confirmation prompt from the type 1 message produced after a
        // submitted order.
        return future.set(
            Result.success(
                data = MessageInfo.Builder()
                    .apply {
                        setTitle("委托确认")
                        setContent(content)
                        setType(2)
                    }
                    .build()
            )
        )
    }
}
