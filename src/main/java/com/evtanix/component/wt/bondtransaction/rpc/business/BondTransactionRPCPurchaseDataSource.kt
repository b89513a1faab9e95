/*
 * Sends three bond spot bidding purchase requests as Futures: booking, initiating and answering a
 * bid. Each works in two steps. A call with the confirm flag unset builds a type 2 confirmation
 * MessageInfo and keeps the parameters in a field of this singleton. A call with the flag set
 * reads that kept parameter, builds a StockBond.BondSpotBiddingReq and sends it to the bond
 * service. The reply callback clears the kept parameter and completes the Future with a type 1
 * message carrying the order number, or with an error. Both steps need an online fund account,
 * otherwise the Future fails at once with code -1.
 */
package com.evtanix.component.wt.bondtransaction.rpc.business

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseDoDeclare
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseOrderDeclare
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseResDeclare
import com.evtanix.component.wt.bondtransaction.rpc.createTipMessage
import com.evtanix.component.wt.bondtransaction.rpc.toActionType
import com.evtanix.component.wt.bondtransaction.rpc.toResult
import com.evtanix.component.wt.bondtransaction.rpc.toStockMarketType
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfoHelper
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.ConvertUtils
import stock.bond.StockBond
import stock.standard.StockStandard
import stock.tag.StockEnum
import java.util.concurrent.Future

/**
 * As an object it has one instance, so its three kept-parameter fields are shared by every caller.
 * The authService, connectionManager and bondService it uses are not declared here and come
 * through BondTransactionRPCBasicDataSource.
 */
object BondTransactionRPCPurchaseDataSource : BondTransactionRPCBasicDataSource() {

    /**
     * 预约申报
     */
    fun submitOrderDeclare(param: ParamPurchaseOrderDeclare): Future<Result<MessageInfo>> {
        // isConfirmAlias picks the step. False returns the confirmation text for the user. True
        // sends the order using the parameter kept by the earlier false call.
        return if (param.isConfirmAlias) {
            confirmOrderDeclare(param)
        } else {
            // The resolver returns the Boolean from completer.set. CallbackToFutureAdapter uses
            // that return value only as a debug tag, and the Future's value comes from the
            // completer.
            CallbackToFutureAdapter.getFuture {
                return@getFuture buildOrderDeclareMessage(param, it)
            }
        }
    }

    /**
     * Goes straight to sending. orderDeclareParam must already hold the values stored by
     * buildOrderDeclareMessage, because only the trader info index is read from param itself.
     */
    fun confirmOrderDeclare(param: ParamPurchaseOrderDeclare): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture {
            return@getFuture sendOrderDeclare(param, it)
        }
    }

    /**
     * 发起申报
     */
    fun confirmDoDeclare(param: ParamPurchaseDoDeclare): Future<Result<MessageInfo>> {
        // Sends the initiating request at once. It reads doDeclareParam, so submitDoDeclare must
        // have run first with isConfirm false.
        return CallbackToFutureAdapter.getFuture {
            return@getFuture sendDoDeclare(param, it)
        }
    }

    /**
     * 应价申报
     */
    fun confirmResDeclare(param: ParamPurchaseResDeclare): Future<Result<MessageInfo>> {
        // Reads resDeclareParam for every order field except the trader info index, so a prior
        // submitResDeclare call with isConfirmValue false is needed.
        return CallbackToFutureAdapter.getFuture {
            return@getFuture sendResDeclare(param, it)
        }
    }

    fun submitDoDeclare(param: ParamPurchaseDoDeclare): Future<Result<MessageInfo>> {
        // True skips the confirmation text and sends. False only builds the text and stores param
        // for the later send.
        if (param.isConfirm) {
            return confirmDoDeclare(param)
        }
        return CallbackToFutureAdapter.getFuture {
            return@getFuture buildDoDeclareMessage(param, it)
        }
    }

    fun submitResDeclare(param: ParamPurchaseResDeclare): Future<Result<MessageInfo>> {
        // Same two-step switch as the other flows, keyed on isConfirmValue.
        if (param.isConfirmValue) {
            return confirmResDeclare(param)
        }
        return CallbackToFutureAdapter.getFuture {
            return@getFuture buildResDeclareMessage(param, it)
        }
    }

    /**
     * Each field is set by the matching build method and read by the matching send method. It is
     * cleared to null when the gateway replies. A failed account check leaves the old value in
     * place. Each field holds one pending flow for all callers.
     */
    private var orderDeclareParam: ParamPurchaseOrderDeclare? = null
    private var doDeclareParam: ParamPurchaseDoDeclare? = null
    private var resDeclareParam: ParamPurchaseResDeclare? = null


    /**
     * Method names passed to GRPCRequest; each send method uses exactly one of them.
     */
    private const val bidBookingRpc = "bondspot_bidding_booking"
    private const val bidAskRpc = "bondspot_bidding_ask"
    private const val bidAnswerRpc = "bondspot_bidding_ans"

    private fun buildOrderDeclareMessage(
        param: ParamPurchaseOrderDeclare,
        completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
    ): Boolean {
        val tool = this
        val fundAccount = tool.authService.queryOnlineFundAccount()
        // Without an online fund account the Future completes right away with code -1 and nothing
        // is stored, so a later confirm sees whatever was kept before.
        if (fundAccount == null) {
            return completer.set(Result.error<MessageInfo>(-1, Constants.noAccountTitle, Constants.noAccountMessage))
        }

        // Stored only after the account check, so sendOrderDeclare rebuilds the request from the
        // same values shown in the confirmation text.
        orderDeclareParam = param

        val marketType = param.marketCodeAlias.toStockMarketType()
        // Falls back to an empty string when no main shareholder account exists for this market,
        // so the text shows a blank account line instead of failing.
        val holder = tool.authService
            .getMainShareHolderAccount(fundAccount.fund_account, marketType)?.stock_holder ?: ""
        val stockCode = param.stockCodeAlias
        val stockName = param.stockNameAlias
        // A missing bound prints as "--". For example, min "100.00" with no max gives "100.00~--".
        val minPrice = param.minPriceAlias ?: "--"
        val maxPrice = param.maxPriceAlias ?: "--"
        // Maps methodAlias to a label. "2" and "3" are the two multi-party variants, and any other
        // value, null included, reads as single party.
        val method: String = when (param.methodAlias) {
            "2" -> {
                "多主体单一价格中标"
            }

            "3" -> {
                "多主体多重价格中标"
            }

            else -> {
                "单一主体中标"
            }
        }

        // trimIndent strips the shared leading spaces so each field sits on its own line.
        // anonymousAlias "1" shows 是 and anything else shows 否.
        val content = """
                    证券账号：$holder
                    债券代码：$stockCode
                    债券名称：$stockName
                    成交方式：$method
                    价格区间：$minPrice~$maxPrice
                    竞买数量：${param.amountAlias}
                    竞买时间：${param.dateAlias}
                    是否匿名：${if (param.anonymousAlias == "1") "是" else "否"}
                    是否确认以上委托？
                """.trimIndent()
        // Every confirmation prompt in this file uses type 2 and every success notice uses type 1,
        // which lets the caller tell the two steps apart.
        val messageInfo = MessageInfo.Builder()
            .setTitle("预约申报确认")
            .setContent(content)
            .setType(2)
            .build()
        // Completes the Future synchronously; this step makes no network call.
        return completer.set(Result.success(data = messageInfo))
    }

    /**
     * Returns Unit once the request is handed to the connection manager, because the completer is
     * set later inside the reply callback. The early account failure returns the Boolean from
     * completer.set instead.
     */
    private fun sendOrderDeclare(
        param: ParamPurchaseOrderDeclare,
        completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
    ): Any {
        val tool = this
        val fundAccount = tool.authService.queryOnlineFundAccount()
        if (fundAccount == null) {
            return completer.set(Result.error<MessageInfo>(-1, Constants.noAccountTitle, Constants.noAccountMessage))
        }

        // All order fields come from orderDeclareParam, stored by buildOrderDeclareMessage; only
        // ourInfoIndexAlias is taken from the confirm-call param.
        val marketType = orderDeclareParam?.marketCodeAlias.toStockMarketType()
        val holder = tool.authService
            .getMainShareHolderAccount(fundAccount.fund_account, marketType)?.stock_holder ?: ""
        // Trader info is built from the index selected in the confirm call's parameters.
        val traderInfo = HXUIBondTradingOurInfoHelper.buildTraderInfo(param.ourInfoIndexAlias)
        // Numeric strings are parsed by ConvertUtils with 0.0 passed as the fallback. methodAlias
        // is parsed with fallback 0 before BidTradeType.forNumber, so "3" asks for enum number 3.
        // Anonymous is true only for "1".
        val spotBiddingReq =
            StockBond.BondSpotBiddingReq.newBuilder()
                .setUserId(tool.connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setStockHolder(holder)
                .setTradePassword(fundAccount.password)
                .setSymbol(orderDeclareParam?.stockCodeAlias)
                .setExchangeId(marketType)
                .setQuantity(
                    ConvertUtils.parseDouble(
                        orderDeclareParam?.amountAlias,
                        0.0
                    )
                )
                .setUpperPrice(
                    ConvertUtils.parseDouble(
                        orderDeclareParam?.maxPriceAlias,
                        0.0
                    )
                )
                .setLowerPrice(
                    ConvertUtils.parseDouble(
                        orderDeclareParam?.minPriceAlias,
                        0.0
                    )
                )
                .setLowerAmount(
                    ConvertUtils.parseDouble(
                        orderDeclareParam?.minAmountAlias,
                        0.0
                    )
                )
                .setAction("zq_jmcjyy".toActionType())
                .setTraderInfo(traderInfo)
                .setInsertDate(orderDeclareParam?.dateAlias)
                .setAnonymous(orderDeclareParam?.anonymousAlias == "1")
                .setBidTradeType(
                    StockEnum.BidTradeType.forNumber(
                        ConvertUtils.parseInt(
                            orderDeclareParam?.methodAlias,
                            0
                        )
                    )
                )
                .setSettleType(orderDeclareParam?.settlementMethodAlias)
                .build()
        // Sends asynchronously with the request's full descriptor name and serialized bytes. The
        // Future stays pending until onResponse runs.
        tool.connectionManager.sendRequest(
            GRPCRequest(
                1, 1, tool.bondService, bidBookingRpc,
                spotBiddingReq.descriptorForType.fullName, spotBiddingReq.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // Cleared before anything else, so every reply, success or error, ends the
                        // pending booking. Another confirm then needs a new build call.
                        orderDeclareParam = null
                        val bytes = reply.serializeData
                        // Success needs both code 0 and a non-empty payload. Code 0 with empty
                        // bytes falls through to reply.toResult().
                        if (reply.code == 0 && bytes.isNotEmpty()) {
                            try {
                                // The payload is decoded as OrderInsertRsp, and its order number
                                // is shown as the contract number.
                                val rsp = StockStandard.OrderInsertRsp.parseFrom(bytes)
                                val messageInfo = MessageInfo.Builder()
                                    .setTitle("系统消息")
                                    .setContent("委托成功，合同编号：" + rsp.getOrderNo())
                                    .setType(1)
                                    .build()
                                completer.set(Result.success(data = messageInfo))
                            } catch (e: InvalidProtocolBufferException) {
                                // An undecodable payload still completes the Future, with an error
                                // carrying createTipMessage, so it is not left pending.
                                completer.set(Result.error(data = createTipMessage()))
                            }
                        } else {
                            // Non-zero codes and empty payloads are turned into a Result by
                            // toResult.
                            completer.set(reply.toResult())
                        }
                    }
                })
        )
        // Unit serves only as the debug tag for CallbackToFutureAdapter.
        return Unit
    }

    /**
     * Builds the confirmation for initiating a bid and stores param in doDeclareParam after the
     * account check. Unlike the booking text, it lists the minimum deal quantity and has no method
     * line.
     */
    private fun buildDoDeclareMessage(
        param: ParamPurchaseDoDeclare,
        completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
    ): Boolean {
        val tool = this
        val fundAccount = tool.authService.queryOnlineFundAccount()
        if (fundAccount == null) {
            return completer.set(Result.error<MessageInfo>(-1, Constants.noAccountTitle, Constants.noAccountMessage))
        }

        // Kept for sendDoDeclare, which reads the time and contract number from this stored copy.
        doDeclareParam = param

        val marketType = param.marketCodeAlias.toStockMarketType()
        val holder = tool.authService
            .getMainShareHolderAccount(fundAccount.fund_account, marketType)?.stock_holder ?: ""
        val stockCode = param.stockCodeAlias
        val stockName = param.stockNameAlias
        val minPrice = param.minPriceAlias ?: "--"
        val maxPrice = param.maxPriceAlias ?: "--"

        val content = """
                    证券账号：$holder
                    债券代码：$stockCode
                    债券名称：$stockName
                    价格区间：$minPrice~$maxPrice
                    竞买数量：${param.amountAlias}
                    最低成交数量：${param.minAmountAlias}
                    竞买时间：${param.timeAlias}
                    是否匿名：${if (param.anonymousAlias == "1") "是" else "否"}
                    是否确认以上委托？
                """.trimIndent()

        val messageInfo = MessageInfo.Builder()
            .setTitle("发起申报确认")
            .setContent(content)
            .setType(2)
            .build()
        return completer.set(Result.success(data = messageInfo))
    }

    private fun sendDoDeclare(
        param: ParamPurchaseDoDeclare,
        completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
    ): Any {
        val tool = this
        val fundAccount = tool.authService.queryOnlineFundAccount()
        if (fundAccount == null) {
            return completer.set(Result.error<MessageInfo>(-1, Constants.noAccountTitle, Constants.noAccountMessage))
        }

        // Only account data, trader info, time and contract number are sent; no symbol, price or
        // quantity is set. The order is identified by contractNumberAlias from doDeclareParam.
        val marketType = doDeclareParam?.marketCodeAlias.toStockMarketType()
        val holder = tool.authService
            .getMainShareHolderAccount(fundAccount.fund_account, marketType)?.stock_holder ?: ""
        // As in the booking flow, only the trader info index comes from the confirm-call param.
        val traderInfo = HXUIBondTradingOurInfoHelper.buildTraderInfo(param.ourInfoIndexAlias)
        val spotBiddingReq =
            StockBond.BondSpotBiddingReq.newBuilder()
                .setUserId(tool.connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setStockHolder(holder)
                .setTradePassword(fundAccount.password)
                .setTraderInfo(traderInfo)
                .setAction("zq_jmcjfq".toActionType())
                .setInsertDate(doDeclareParam?.timeAlias)
                .setOrderNo(doDeclareParam?.contractNumberAlias)
                .build()
        // Uses bidAskRpc; the reply handling below matches sendOrderDeclare.
        tool.connectionManager.sendRequest(
            GRPCRequest(
                1, 1, tool.bondService, bidAskRpc,
                spotBiddingReq.descriptorForType.fullName, spotBiddingReq.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // Clears the pending initiation on any reply, whether it succeeded or
                        // failed.
                        doDeclareParam = null
                        val bytes = reply.serializeData
                        if (reply.code == 0 && bytes.isNotEmpty()) {
                            try {
                                val rsp = StockStandard.OrderInsertRsp.parseFrom(bytes)
                                val messageInfo = MessageInfo.Builder()
                                    .setTitle("系统消息")
                                    .setContent("委托成功，合同编号：" + rsp.getOrderNo())
                                    .setType(1)
                                    .build()
                                completer.set(Result.success(data = messageInfo))
                            } catch (e: InvalidProtocolBufferException) {
                                completer.set(Result.error(data = createTipMessage()))
                            }
                        } else {
                            completer.set(reply.toResult())
                        }
                    }
                })
        )
        return Unit
    }

    /**
     * The confirmation for answering a bid uses the *Value fields, shows price and quantity
     * instead of a price range, and maps methodValue like the booking text.
     */
    private fun buildResDeclareMessage(
        param: ParamPurchaseResDeclare,
        completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
    ): Boolean {
        val tool = this
        val fundAccount = tool.authService.queryOnlineFundAccount()
        if (fundAccount == null) {
            return completer.set(Result.error<MessageInfo>(-1, Constants.noAccountTitle, Constants.noAccountMessage))
        }

        // Stored for sendResDeclare, which reads all request fields from this copy.
        resDeclareParam = param
        val marketType = param.marketCodeValue.toStockMarketType()
        val holder = tool.authService
            .getMainShareHolderAccount(fundAccount.fund_account, marketType)?.stock_holder ?: ""
        val stockCode = param.stockCodeValue
        val stockName = param.stockNameValue
        // Same mapping as the booking text: "2", then "3", then anything else as single party.
        val method: String = if (param.methodValue == "2") {
            "多主体单一价格中标"
        } else if (param.methodValue == "3") {
            "多主体多重价格中标"
        } else {
            "单一主体中标"
        }

        val content = """
                    证券账号：$holder
                    债券代码：$stockCode
                    债券名称：$stockName
                    成交方式：$method
                    应价价格：${param.priceValue}
                    应价数量：${param.amountValue}
                    是否匿名：${if (param.anonymousValue == "1") "是" else "否"}
                    是否确认以上委托？
                """.trimIndent()

        val messageInfo = MessageInfo.Builder()
            .setTitle("应价申报确认")
            .setContent(content)
            .setType(2)
            .build()
        return completer.set(Result.success(data = messageInfo))
    }

    private fun sendResDeclare(
        param: ParamPurchaseResDeclare,
        completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
    ): Any {
        val tool = this
        val fundAccount = tool.authService.queryOnlineFundAccount()
        if (fundAccount == null) {
            return completer.set(Result.error<MessageInfo>(-1, Constants.noAccountTitle, Constants.noAccountMessage))
        }

        // Besides symbol, price and quantity, the answer carries contractNumberValue and
        // channelNoValue, all taken from resDeclareParam. For example, priceValue "99.5" is sent
        // as 99.5, and an unparsable one as the 0.0 fallback.
        val marketType = resDeclareParam?.marketCodeValue.toStockMarketType()
        val holder = tool.authService
            .getMainShareHolderAccount(fundAccount.fund_account, marketType)?.stock_holder ?: ""
        // The trader info index is read from the confirm-call param, not the stored one.
        val traderInfo = HXUIBondTradingOurInfoHelper.buildTraderInfo(param.ourInfoIndexValue)
        val spotBiddingReq =
            StockBond.BondSpotBiddingReq.newBuilder()
                .setUserId(tool.connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setStockHolder(holder)
                .setTradePassword(fundAccount.password)
                .setSymbol(resDeclareParam?.stockCodeValue)
                .setExchangeId(marketType)
                .setPrice(ConvertUtils.parseDouble(resDeclareParam?.priceValue, 0.0))
                .setQuantity(
                    ConvertUtils.parseDouble(
                        resDeclareParam?.amountValue,
                        0.0
                    )
                )
                .setAction("zq_jmcjyj".toActionType())
                .setTraderInfo(traderInfo)
                .setAnonymous(resDeclareParam?.anonymousValue == "1")
                .setOrderNo(resDeclareParam?.contractNumberValue)
                .setChannelNo(resDeclareParam?.channelNoValue)
                .build()
        // Goes to bidAnswerRpc and completes through the same success, parse-error and toResult
        // branches as the other flows.
        tool.connectionManager.sendRequest(
            GRPCRequest(
                1, 1, tool.bondService, bidAnswerRpc,
                spotBiddingReq.descriptorForType.fullName, spotBiddingReq.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // Cleared on any reply, as in the other two flows.
                        resDeclareParam = null
                        val bytes = reply.serializeData
                        if (reply.code == 0 && bytes.isNotEmpty()) {
                            try {
                                val rsp = StockStandard.OrderInsertRsp.parseFrom(bytes)
                                val messageInfo = MessageInfo.Builder()
                                    .setTitle("系统消息")
                                    .setContent("委托成功，合同编号：" + rsp.getOrderNo())
                                    .setType(1)
                                    .build()
                                completer.set(Result.success(data = messageInfo))
                            } catch (e: InvalidProtocolBufferException) {
                                completer.set(Result.error(data = createTipMessage()))
                            }
                        } else {
                            completer.set(reply.toResult())
                        }
                    }
                })
        )
        // Returned synchronously; the result reaches the Future only through the callback above.
        return Unit
    }
}
