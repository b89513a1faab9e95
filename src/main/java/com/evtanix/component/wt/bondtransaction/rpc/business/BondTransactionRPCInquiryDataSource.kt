/*
 * Submits bond inquiry declarations, quotations and replies through a gRPC gateway. Each call
 * wraps its work in a Future through CallbackToFutureAdapter and first needs an online fund
 * account. The stored params are shared object state, one slot per kind, so a confirm must come
 * after its own prompt. A later prompt of the same kind replaces the earlier one. send completes
 * the Future from the gateway reply: a type-1 message with the order number, or an error Result.
 */
package com.evtanix.component.wt.bondtransaction.rpc.business

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryDeclaration
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryQuotation
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryReply
import com.evtanix.component.wt.bondtransaction.rpc.createTipMessage
import com.evtanix.component.wt.bondtransaction.rpc.toActionType
import com.evtanix.component.wt.bondtransaction.rpc.toResult
import com.evtanix.component.wt.bondtransaction.rpc.toStockMarketType
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfoHelper
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.ConvertUtils
import java.util.concurrent.Future
import stock.bond.StockBond
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * 询价成交：申报、报价、回复。
 * Like the click source, an unconfirmed call only builds the prompt and stores its param; the
 * confirmed call sends the stored one.
 */
object BondTransactionRPCInquiryDataSource : BondTransactionRPCBasicDataSource() {
    /**
     * Gateway method names that send uses for the three kinds of order.
     */
    const val declarationMethod = "bondspot_inquiry_trade"
    const val quotationMethod = "bondspot_inquiry_quote"
    const val replyMethod = "bondspot_inquiry_ans"

    /**
     * Set by the prompt call and read, then cleared, by the confirm call; with no prompt first,
     * the confirm builds its fields from null, so strings become empty and numbers fall back to
     * 0.0.
     */
    private var pendingDeclaration: ParamInquiryDeclaration? = null
    private var pendingQuotation: ParamInquiryQuotation? = null
    private var pendingReply: ParamInquiryReply? = null

    /**
     * 询价申报
     */
    fun submitDeclaration(param: ParamInquiryDeclaration): Future<Result<MessageInfo>> {
        // The Future is completed either inside this lambda (no account, or the prompt) or later
        // by send's callback; a missing fund account completes it at once with error -1 and the
        // no-account tip.
        return CallbackToFutureAdapter.getFuture { completer ->
            val account = authService.queryOnlineFundAccount()
                ?: return@getFuture completer.set(Result.error(-1, Constants.tipTitle, Constants.noFundAccountTip))
            // Prompt path: the param is stored before anything else so the confirmed call can read
            // it.
            if (!param.isConfirmValue) {
                pendingDeclaration = param
                // The holder account is looked up here only to show it in the prompt; if none is
                // found, the line shows an empty value.
                val stockHolder = authService.getMainShareHolderAccount(
                    account.fund_account, param.marketCodeValue.toStockMarketType()
                )?.stock_holder ?: ""
                return@getFuture completer.set(
                    confirmMessage(
                        "询价申报委托确认", """
                            证券账号：${stockHolder}
                            债券代码：${param.stockCodeValue}
                            债券名称：${param.stockNameValue}
                            委托方向：${if (param.directionValue == "B") "买入" else "卖出"}
                            申报价格：${param.priceValue}
                            申报数量：${param.amountValue}
                            是否确认以上委托？
                        """.trimIndent()
                    )
                )
            }
            // Order fields come from the stored param, but the own-side trader info index comes
            // from the confirmed param.
            val pending = pendingDeclaration
            // Market type and holder account are derived again from the stored param, so the
            // exchange and holder sent match those the prompt was built from.
            val marketType = pending?.marketCodeValue.toStockMarketType()
            val stockHolder = authService.getMainShareHolderAccount(account.fund_account, marketType)?.stock_holder ?: ""
            // parseDouble gets 0.0 as its fallback for price and quantity; the action is "zq_xj"
            // combined with the direction; each entry of oppoInfoOrigin becomes one counterparty
            // trader entry, none if the list is null; anonymous is true only for "1".
            val request = StockBond.BondSpotInquiryReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(account.investorId)
                .setFundAccount(account.fund_account)
                .setStockHolder(stockHolder)
                .setTradePassword(account.password)
                .setSymbol(pending?.stockCodeValue ?: "")
                .setExchangeId(marketType)
                .setPrice(ConvertUtils.parseDouble(pending?.priceValue, 0.0))
                .setQuantity(ConvertUtils.parseDouble(pending?.amountValue, 0.0))
                .setAction("zq_xj".toActionType(pending?.directionValue))
                .setTraderInfo(HXUIBondTradingOurInfoHelper.buildTraderInfo(param.ourInfoIndexValue))
                .addAllPropTraderInfo(pending?.oppoInfoOrigin.orEmpty().map {
                    traderInfo(it.dealerCode, it.traderCode, it.transactionCode, it.transactionType)
                })
                .setAnonymous(pending?.anonymousValue == "1")
                .setSettleType(pending?.settlementMethodValue ?: "")
                .build()
            // Cleared before sending, so a repeated confirm without a new prompt does not send the
            // same order again.
            pendingDeclaration = null
            send(declarationMethod, request, completer)
        }
    }

    /**
     * 询价报价
     */
    fun submitQuotation(param: ParamInquiryQuotation): Future<Result<MessageInfo>> {
        // Same two-step flow as submitDeclaration, with the action "zq_xjbj".
        return CallbackToFutureAdapter.getFuture { completer ->
            val account = authService.queryOnlineFundAccount()
                ?: return@getFuture completer.set(Result.error(-1, Constants.tipTitle, Constants.noFundAccountTip))
            // Unlike the declaration prompt, this one shows no holder account, so no holder lookup
            // is made until the confirm path.
            if (!param.isConfirmValue) {
                pendingQuotation = param
                return@getFuture completer.set(
                    confirmMessage(
                        "询价报价委托确认", """
                            债券代码：${param.stockCodeValue}
                            债券名称：${param.stockNameValue}
                            报价方向：${if (param.directionValue == "B") "买入" else "卖出"}
                            报价价格：${param.priceValue}
                            报价数量：${param.amountValue}
                            是否确认以上委托？
                        """.trimIndent()
                    )
                )
            }
            // Counterparty codes come with the confirmed param; the order fields from the stored one.
            val pending = pendingQuotation
            val marketType = pending?.marketCodeValue.toStockMarketType()
            val stockHolder = authService.getMainShareHolderAccount(account.fund_account, marketType)?.stock_holder ?: ""
            // The inquiry id is the stored contract number and the quote id is taken from the
            // confirmed param; a null for either is sent as an empty string.
            val request = StockBond.BondSpotInquiryReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(account.investorId)
                .setFundAccount(account.fund_account)
                .setStockHolder(stockHolder)
                .setTradePassword(account.password)
                .setSymbol(pending?.stockCodeValue ?: "")
                .setExchangeId(marketType)
                .setPrice(ConvertUtils.parseDouble(pending?.priceValue, 0.0))
                .setQuantity(ConvertUtils.parseDouble(pending?.amountValue, 0.0))
                .setAction("zq_xjbj".toActionType(pending?.directionValue))
                .setTraderInfo(HXUIBondTradingOurInfoHelper.buildTraderInfo(param.ourInfoIndexValue))
                .addPropTraderInfo(
                    traderInfo(param.dealerCodeValue, param.traderCodeValue, param.transactionCodeValue, param.transactionTypeValue)
                )
                .setInquiryId(pending?.contractNumberValue ?: "")
                .setQuoteId(param.quoteId ?: "")
                .build()
            // Cleared before sending so a repeated confirm does not resend this quotation.
            pendingQuotation = null
            send(quotationMethod, request, completer)
        }
    }

    /**
     * 询价回复
     */
    fun submitReply(param: ParamInquiryReply): Future<Result<MessageInfo>> {
        // Same two-step flow again, with the action "zq_xjbjhf".
        return CallbackToFutureAdapter.getFuture { completer ->
            val account = authService.queryOnlineFundAccount()
                ?: return@getFuture completer.set(Result.error(-1, Constants.tipTitle, Constants.noFundAccountTip))
            if (!param.isConfirmValue) {
                pendingReply = param
                return@getFuture completer.set(
                    confirmMessage(
                        "询价回复委托确认", """
                            债券代码：${param.stockCodeValue}
                            债券名称：${param.stockNameValue}
                            委托方向：${if (param.directionValue == "B") "买入" else "卖出"}
                            回复价格：${param.priceValue}
                            回复数量：${param.amountValue}
                            报价编号：${param.quotationNumberValue}
                            是否确认以上委托？
                        """.trimIndent()
                    )
                )
            }
            // Unlike the other two requests, the reply sets no holder account, exchange or
            // counterparty; it names the quote through the stored quotation number.
            val pending = pendingReply
            val request = StockBond.BondSpotInquiryReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(account.investorId)
                .setFundAccount(account.fund_account)
                .setTradePassword(account.password)
                .setSymbol(pending?.stockCodeValue ?: "")
                .setPrice(ConvertUtils.parseDouble(pending?.priceValue, 0.0))
                .setQuantity(ConvertUtils.parseDouble(pending?.amountValue, 0.0))
                .setAction("zq_xjbjhf".toActionType(pending?.directionValue))
                .setTraderInfo(HXUIBondTradingOurInfoHelper.buildTraderInfo(param.ourInfoIndexValue))
                .setQuoteId(pending?.quotationNumberValue ?: "")
                .build()
            // Cleared before sending so a repeated confirm does not resend this reply.
            pendingReply = null
            send(replyMethod, request, completer)
        }
    }

    /**
     * The prompt is returned as a success Result, so only its message type tells it apart from the
     * message of a sent order.
     */
    private fun confirmMessage(title: String, content: String): Result<MessageInfo> {
        val messageInfo = MessageInfo.Builder().apply {
            setTitle(title)
            setContent(content)
            // Prompts use type 2, the result messages type 1.
            setType(2)
        }.build()
        return Result.success(data = messageInfo)
    }

    /**
     * Builds one counterparty entry with null codes sent as empty strings; investorType is parsed
     * to an int with 0 as the fallback, and a number with no InvestorType value maps to
     * InvestorType_UNDEFINED.
     */
    private fun traderInfo(
        agencyCode: String?,
        traderCode: String?,
        investorCode: String?,
        investorType: String?
    ): StockBond.BondSpotTraderInfo {
        return StockBond.BondSpotTraderInfo.newBuilder()
            .setAgencyCode(agencyCode ?: "")
            .setTraderCode(traderCode ?: "")
            .setInvestorCode(investorCode ?: "")
            .setInvestorType(
                StockEnum.InvestorType.forNumber(ConvertUtils.parseInt(investorType, 0))
                    ?: StockEnum.InvestorType.InvestorType_UNDEFINED
            )
            .build()
    }

    /**
     * Sends the serialized request to bondService under the given method, naming the payload type
     * by its descriptor's full name, and completes the Future from the response callback.
     */
    private fun send(
        method: String,
        request: StockBond.BondSpotInquiryReq,
        completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
    ): Any {
        connectionManager.request(
            GRPCRequest(
                1,
                1,
                bondService,
                method,
                request.descriptorForType.fullName,
                request.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // Success needs code 0 and a non-empty payload.
                        if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                            try {
                                // The payload is read as an OrderInsertRsp, and its orderNo
                                // becomes the contract number in the type-1 success message.
                                val rsp = StockStandard.OrderInsertRsp.parseFrom(reply.serializeData)
                                completer.set(
                                    Result.success(
                                        data = MessageInfo.Builder().apply {
                                            setTitle("系统消息")
                                            setContent("委托成功，合同编号：${rsp.orderNo}")
                                            setType(1)
                                        }.build()
                                    )
                                )
                            } catch (e: InvalidProtocolBufferException) {
                                // A payload that fails to parse still completes the Future, with a
                                // generic tip error, so this branch never leaves the caller
                                // waiting.
                                completer.set(Result.error(data = createTipMessage()))
                            }
                        } else {
                            // Any non-zero code or empty payload is converted to a Result by
                            // toResult.
                            completer.set(reply.toResult())
                        }
                    }
                })
        )
        // Unit is the lambda's return value, which getFuture keeps only as a debug tag.
        return Unit
    }
}
