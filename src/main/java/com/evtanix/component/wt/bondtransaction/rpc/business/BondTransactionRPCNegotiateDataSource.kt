/*
 * Runs negotiated bond trades in two steps, with one path for declarations and one for replies. A
 * first call without the confirm flag checks that a fund account is online, stores the parameter
 * in a pending field and completes its future at once with a confirmation text; no request is
 * sent. A call with the confirm flag reads most request fields from that stored pending object,
 * sends a BondSpotConferReq through the connection manager on the declaration or reply topic, and
 * clears the pending field when the response arrives. The preview call therefore has to come
 * before the matching confirm call.
 */
package com.evtanix.component.wt.bondtransaction.rpc.business

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamNegotiateDeclaration
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamNegotiateReply
import com.evtanix.component.wt.bondtransaction.rpc.createTipMessage
import com.evtanix.component.wt.bondtransaction.rpc.toResult
import com.evtanix.component.wt.bondtransaction.rpc.toStockMarketType
import com.evtanix.component.wt.bondtransaction.rpc.toActionType
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfoHelper
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.ConvertUtils

import java.util.concurrent.Future

import kotlin.text.trimIndent

import stock.bond.StockBond
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * As a singleton object, each pending field is one process-wide slot: a second preview before
 * confirming replaces the first, while declarations and replies keep separate slots.
 */
object BondTransactionRPCNegotiateDataSource : BondTransactionRPCBasicDataSource() {

    /**
     * Topic passed to GRPCRequest by the declaration confirm call; the reply topic below is used
     * only by the reply confirm call.
     */
    const val declarationTopic = "bondspot_confer_trade"
    const val replyTopic = "bondspot_confer_ans"

    /**
     * Written by the declaration preview and read by the declaration confirm to fill the request.
     * It is cleared only in the response callback, so it stays set when the confirm call fails its
     * account check or no response arrives.
     */
    private var pendingDeclaration: ParamNegotiateDeclaration? = null

    /**
     * Reply counterpart of the pending declaration: written by the reply preview, read by the
     * reply confirm, and cleared only when a gateway response arrives.
     */
    private var pendingReply: ParamNegotiateReply? = null

    /**
     * Routes on isConfirmValue: true goes straight to the confirm request, and false builds the
     * preview. In the preview branch the future is completed synchronously, either with the
     * no-fund-account error or with the confirmation message.
     */
    fun tradeNegotiateDeclaration(param: ParamNegotiateDeclaration): Future<Result<MessageInfo>> {
        return if (param.isConfirmValue) {
            tradeNegotiateDeclarationConfirm(param)
        } else {
            CallbackToFutureAdapter.getFuture { completer ->
                // 查询资金账号，判断是否已登录
                if (authService.queryOnlineFundAccount() == null) {
                    completer.set(
                        Result.error(-1, Constants.tipTitle, Constants.noFundAccountTip)
                    )
                } else {
                    // Stored only after the account check passes, so a failed preview leaves any
                    // earlier pending declaration in place.
                    pendingDeclaration = param
                    // Only a direction of exactly "B" is shown as buy; any other value, including
                    // null, is shown as sell. trimIndent strips the shared leading indentation of
                    // the template lines.
                    val messageContent = """
                        债券代码：${param.getStockCodeValue()}
                        债券名称：${param.getStockNameValue()}
                        申报方向：${if (param.getDirectionValue() == "B") "买入" else "卖出"}
                        申报价格：${param.getPriceValue()}
                        申报数量：${param.getAmountValue()}
                        对手方交易商代码：${param.getDealerCodeValue()}
                        对手方交易员代码：${param.getTraderCodeValue()}
                        对手方交易主体代码：${param.getSubjectCodeValue()}
                        对手方交易主体类型：${param.getSubjectTypeValue()}
                        约定号：${param.getDealCodeValue()}
                        是否确认以上委托？
                    """.trimIndent()
                    // The preview result is a MessageInfo of type 2, as in the reply preview,
                    // while both confirm paths report success with type 1.
                    completer.set(
                        Result.success(
                            data = MessageInfo.Builder().apply {
                                setTitle("成交申报确认")
                                setContent(messageContent)
                                setType(2)
                            }.build()
                        )
                    )
                }
            }
        }
    }

    /**
     * Besides gating the request, the account lookup supplies the fund account, investor id and
     * trade password that are sent. Only our own trader info comes from param, through its
     * our-info index; symbol, price, quantity, direction, counterparty, deal code and settlement
     * come from pendingDeclaration. Unless no account is online, the future completes later, from
     * the network callback.
     */
    fun tradeNegotiateDeclarationConfirm(param: ParamNegotiateDeclaration): Future<Result<MessageInfo>> =
        CallbackToFutureAdapter.getFuture { completer ->
            val account = authService.queryOnlineFundAccount()
            if (account == null) {
                completer.set(Result.error(-1, Constants.tipTitle, Constants.noFundAccountTip))
            } else {
                // The market type from the pending declaration serves twice: to look up the main
                // shareholder account and as the exchange id of the request.
                val marketType = pendingDeclaration?.getMarketCodeValue().toStockMarketType()

                val stockHolderAccount =
                    authService.getMainShareHolderAccount(account.fund_account, marketType)
                // With no shareholder account for that market, an empty stock holder string is
                // sent.
                val stockHolder = stockHolderAccount?.stock_holder ?: ""

                // 本方信息
                val ourTraderInfo = HXUIBondTradingOurInfoHelper
                    .buildTraderInfo(param.getOurInfoIndexValue())

                // Counterparty block built from the pending declaration. The subject type text is
                // parsed as an int with 0 as the fallback: for example, "abc" becomes 0, and any
                // number with no InvestorType constant falls back to InvestorType_UNDEFINED.
                val bondSpotTraderInfo = StockBond.BondSpotTraderInfo.newBuilder().apply {
                    setAgencyCode(pendingDeclaration?.getDealerCodeValue())
                    setTraderCode(pendingDeclaration?.getTraderCodeValue())
                    setInvestorCode(pendingDeclaration?.getSubjectCodeValue())
                    setInvestorType(
                        StockEnum.InvestorType.forNumber(
                            ConvertUtils.parseInt(pendingDeclaration?.getSubjectTypeValue(), 0)
                        )
                            ?: StockEnum.InvestorType.InvestorType_UNDEFINED
                    )
                }.build()

                // Price and quantity text is parsed with 0.0 as the fallback passed to
                // ConvertUtils, so "100.5" is sent as 100.5 and unparseable text as 0.0. The
                // action is derived from the pending direction.
                val msg =
                    StockBond.BondSpotConferReq.newBuilder().setUserId(connectionManager.userId)
                        .setInvestorId(
                            account.investorId
                        )
                        .setFundAccount(account.fund_account).setStockHolder(stockHolder)
                        .setTradePassword(account.password)
                        .setSymbol(pendingDeclaration?.getStockCodeValue())
                        .setExchangeId(marketType) // 证券市场
                        .setPrice(ConvertUtils.parseDouble(pendingDeclaration?.getPriceValue(), 0.0))
                        .setQuantity(ConvertUtils.parseDouble(pendingDeclaration?.getAmountValue(), 0.0))
                        .setAction(
                            "zq_xscj".toActionType(pendingDeclaration?.getDirectionValue())
                        )
                        .setTraderInfo(ourTraderInfo)
                        .setPropTraderInfo(bondSpotTraderInfo)
                        .setConventionalNumber(pendingDeclaration?.getDealCodeValue()) // 约定号
                        .setSettleType(pendingDeclaration?.getSettlementMethodValue())
                        .build()

                // The request carries the message's full descriptor name together with its
                // serialized bytes, and the IResponse callback completes the future.
                connectionManager.request(
                    GRPCRequest(
                        1,
                        1,
                        bondService,
                        declarationTopic,
                        msg.descriptorForType.fullName, msg.toByteArray(),
                        object : IResponse {
                            override fun onResponse(reply: GateWayReply) {
                                // Cleared before the result is examined, so any response, success
                                // or failure, ends this pending declaration and the next confirm
                                // needs a new preview.
                                pendingDeclaration = null
                                // Success needs both code 0 and a non-empty payload; code 0 with
                                // an empty payload takes the toResult branch.
                                if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                                    try {
                                        val rsp =
                                            StockStandard.OrderInsertRsp.parseFrom(reply.serializeData)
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
                                        // A payload that does not parse as OrderInsertRsp yields
                                        // an error carrying the generic tip message.
                                        completer.set(
                                            Result.error(
                                                data = createTipMessage()
                                            )
                                        )
                                    }
                                } else {
                                    // Any other code, or an empty payload, is converted by
                                    // toResult.
                                    completer.set(reply.toResult())
                                }
                            }
                        })
                )
            }
        }

    /**
     * Same flow as the declaration confirm, but sent on the reply topic; the request carries an
     * order number and a trade report type instead of counterparty and settlement fields. Only the
     * our-info index is read from param; every other order field comes from pendingReply.
     */
    fun tradeNegotiateReplyConfirm(param: ParamNegotiateReply): Future<Result<MessageInfo>> =
        CallbackToFutureAdapter.getFuture { completer ->
            val account = authService.queryOnlineFundAccount()
            if (account == null) {
                completer.set(Result.error(-1, Constants.tipTitle, Constants.noFundAccountTip))
            } else {
                val marketType =
                    pendingReply?.getMarketCodeValue().toStockMarketType()

                val stockHolderAccount =
                    authService.getMainShareHolderAccount(account.fund_account, marketType)
                val stockHolder = stockHolderAccount?.stock_holder ?: ""

                // 本方信息
                val ourTraderInfo = HXUIBondTradingOurInfoHelper
                    .buildTraderInfo(param.getOurInfoIndexAlias())

                // The direction is "B" when isBuyAlias is true and "S" otherwise, or null without
                // a pending reply. The accept flag passed to toActionType defaults to true when
                // pendingReply or its accept value is null. The report type is REJECT only when
                // accept is explicitly false, so null and true both give ACCEPT.
                val msg =
                    StockBond.BondSpotConferReq.newBuilder().setUserId(connectionManager.userId)
                        .setInvestorId(
                            account.investorId
                        )
                        .setFundAccount(account.fund_account).setStockHolder(stockHolder)
                        .setTradePassword(account.password)
                        .setSymbol(pendingReply?.getStockCodeAlias())
                        .setExchangeId(marketType) // 证券市场
                        .setPrice(ConvertUtils.parseDouble(pendingReply?.getPriceAlias(), 0.0))
                        .setQuantity(ConvertUtils.parseDouble(pendingReply?.getAmountAlias(), 0.0))
                        .setAction(
                            "zq_xscjhf".toActionType(
                                pendingReply?.let { if (it.isBuyAlias()) "B" else "S" },
                                pendingReply?.getAcceptAlias() ?: true
                            )
                        )
                        .setTraderInfo(ourTraderInfo)
                        .setOrderNo(pendingReply?.getDealCodeAlias()) // 合同编号
                        .setTradereportType(
                            if (pendingReply?.getAcceptAlias() == false) StockEnum.TradeReportType.TradeReportType_REJECT else StockEnum.TradeReportType.TradeReportType_ACCEPT
                        )
                        .build()

                // Sent on replyTopic, with the same descriptor name and byte encoding as the
                // declaration request.
                connectionManager.request(
                    GRPCRequest(
                        1,
                        1,
                        bondService,
                        replyTopic,
                        msg.descriptorForType.fullName, msg.toByteArray(),
                        object : IResponse {
                            override fun onResponse(reply: GateWayReply) {
                                // As in the declaration path, any response clears the pending
                                // reply before its code is checked.
                                pendingReply = null
                                // Code 0 with a parseable payload gives the order-number message;
                                // a parse failure gives the generic tip; other replies go through
                                // toResult.
                                if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                                    try {
                                        val rsp =
                                            StockStandard.OrderInsertRsp.parseFrom(reply.serializeData)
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
                                        completer.set(
                                            Result.error(
                                                data = createTipMessage()
                                            )
                                        )
                                    }
                                } else {
                                    completer.set(reply.toResult())
                                }
                            }
                        })
                )
            }
        }

    /**
     * Routes on isConfirmAlias: true sends the reply at once, and false builds the preview and
     * stores param as the pending reply.
     */
    fun tradeNegotiateReply(param: ParamNegotiateReply): Future<Result<MessageInfo>> {
        return if (param.isConfirmAlias) {
            tradeNegotiateReplyConfirm(param)
        } else {
            CallbackToFutureAdapter.getFuture { completer ->
                // 查询资金账号，判断是否已登录
                if (authService.queryOnlineFundAccount() == null) {
                    completer.set(
                        Result.error(-1, Constants.tipTitle, Constants.noFundAccountTip)
                    )
                } else {
                    // Stored only after the account check succeeds, replacing any earlier pending
                    // reply.
                    pendingReply = param
                    // The reply type text reads as accept only when getAcceptAlias() returns true;
                    // false and null both show the reject text. Direction text follows isBuyAlias.
                    val messageContent = """
                        债券代码：${param.getStockCodeAlias()}
                        债券名称：${param.getStockNameAlias()}
                        申报方向：${if (param.isBuyAlias()) "买入" else "卖出"}
                        回复类型：${if (param.getAcceptAlias() == true) "接受成交" else "拒绝成交"}
                        申报价格：${param.getPriceAlias()}
                        申报数量：${param.getAmountAlias()}
                        对手方交易商代码：${param.getDealerCodeAlias()}
                        对手方交易员代码：${param.getTraderCodeAlias()}
                        对手方交易主体代码：${param.getSubjectCodeAlias()}
                        对手方交易主体类型：${param.getSubjectTypeAlias()}
                        约定号：${param.getDealCodeAlias()}
                        是否确认以上委托？
                    """.trimIndent()

                    // The preview completes immediately with a type 2 MessageInfo titled for reply
                    // confirmation.
                    completer.set(
                        Result.success(
                            data = MessageInfo.Builder().apply {
                                setTitle("成交回复确认")
                                setContent(messageContent)
                                setType(2)
                            }.build()
                        )
                    )
                }
            }
        }
    }
}
